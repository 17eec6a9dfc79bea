/*
 * Opens the app's SQLite database at schema version 6 and defines its eight tables: d_ tables for
 * downloaded books and chapters, r_ tables for reading state, and s_history for searches. Every
 * table has one unique key column, which lets the DAOs save with replace: a second write for the
 * same key overwrites the existing row. onCreate uses create-if-not-exists, and onUpgrade runs one
 * fixed block chosen by the exact old version.
 */
package com.zentadex.kujiang.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "kujiang.db";

	public DatabaseHelper(Context context) {
		// Version 6 here makes SQLiteOpenHelper call onUpgrade for databases stored at versions 1
		// through 5.
		super(context, DB_NAME, null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// DownloadDao writes d_book.lastchapter under the name "lastChapter". SQLite column names
		// are case-insensitive, so both names refer to the same column.
		String sql_books = "create table if not exists d_book(book varchar(255) not null unique,sync_from integer not null,v_book varchar(255) not null,lastchapter varchar(255) not null)";
		String sql_volumns = "create table if not exists d_volumn(volumn varchar(255) not null unique,book varchar(255) not null,v_volumn varchar(255) not null,morder varchar(255) not null,status char(1))";
		// download defaults to '0'. DownloadDao.getChapters returns only rows marked '1'.
		String sql_chapters = "create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
		// book is unique, so r_chapter keeps one row per book: the chapter last saved for it, with
		// its readtime.
		String sql_r_chapter = "create table if not exists r_chapter(book varchar(255) not null unique,chapter text not null,readtime varchar(255) not null)";
		String sql_r_menu = "create table if not exists r_menu(book varchar(255) not null unique,menu text not null)";
		String sql_r_book = "create table if not exists r_book(book varchar(255) not null unique,bookdetail text not null)";
		String sql_r_r_book = "create table if not exists r_r_book(book varchar(255) not null unique,readtime varchar(255) not null)";
		String sql_s_history = "create table if not exists s_history(v_book varchar(255) not null unique,searchtime varchar(255) not null)";
		
		db.execSQL(sql_books);
		db.execSQL(sql_volumns);
		db.execSQL(sql_chapters);
		db.execSQL(sql_r_chapter);
		db.execSQL(sql_r_menu);
		db.execSQL(sql_r_book);
		db.execSQL(sql_r_r_book);
		db.execSQL(sql_s_history);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each branch tests for equality, so at most one block runs per upgrade. Each block must
		// therefore bring its version all the way to 6 by itself.
		if (oldVersion == 1) {
			// Dropping d_chapter discards every downloaded chapter; the table is then recreated
			// empty with the current columns.
			String sql_drop="drop table d_chapter";
			String sql_dr_chapter="create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
			// SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Rows
			// already present get '0' as their readtime.
			String sql_add_chapter="ALTER TABLE r_chapter ADD COLUMN readtime varchar(255) not null default '0';";
			String sql_s_history = "create table if not exists s_history(v_book varchar(255) not null unique,searchtime varchar(255) not null)";
			db.execSQL(sql_drop);
			db.execSQL(sql_dr_chapter);
			db.execSQL(sql_add_chapter);
			db.execSQL(sql_s_history);
		}
		if (oldVersion == 2) {
			String sql_drop="drop table d_chapter";
			String sql_dr_chapter="create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
			String sql_add_chapter="ALTER TABLE r_chapter ADD COLUMN readtime varchar(255) not null default '0';";
			String sql_s_history = "create table if not exists s_history(v_book varchar(255) not null unique,searchtime varchar(255) not null)";
			db.execSQL(sql_drop);
			db.execSQL(sql_dr_chapter);
			db.execSQL(sql_add_chapter);
			db.execSQL(sql_s_history);
		}
		if (oldVersion == 3) {
			String sql_drop="drop table d_chapter";
			String sql_dr_chapter="create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
			String sql_add_chapter="ALTER TABLE r_chapter ADD COLUMN readtime varchar(255) not null default '0';";
			String sql_s_history = "create table if not exists s_history(v_book varchar(255) not null unique,searchtime varchar(255) not null)";
			db.execSQL(sql_drop);
			db.execSQL(sql_dr_chapter);
			db.execSQL(sql_add_chapter);
			db.execSQL(sql_s_history);
		}
		if (oldVersion == 4) {
			String sql_drop="drop table d_chapter";
			String sql_dr_chapter="create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
			String sql_add_chapter="ALTER TABLE r_chapter ADD COLUMN readtime varchar(255) not null default '0';";
			db.execSQL(sql_drop);
			db.execSQL(sql_dr_chapter);
			db.execSQL(sql_add_chapter);
		}
		// Runs the same statements as the version-4 branch but adds the column before rebuilding
		// d_chapter.
		if (oldVersion == 5) {
			String sql_add_chapter="ALTER TABLE r_chapter ADD COLUMN readtime varchar(255) not null default '0';";
			String sql_drop="drop table d_chapter";
			String sql_dr_chapter="create table if not exists d_chapter(chapter varchar(255) not null unique,book varchar(255) not null,content text not null,download char(1) default '0')";
			db.execSQL(sql_add_chapter);
			db.execSQL(sql_drop);
			db.execSQL(sql_dr_chapter);
		}
	}

}
