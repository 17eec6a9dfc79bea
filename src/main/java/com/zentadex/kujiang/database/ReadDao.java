/*
 * Keeps reading state in the r_ tables and search history in s_history. For each book it stores
 * one last-read chapter, one book detail and one chapter menu as JSON text keyed by the book id.
 * Saves use replaceOrThrow, so saving again for the same key replaces the row, and failures come
 * back as FAILURE rather than as exceptions. Reads parse the stored JSON with fastjson, and the
 * single-object reads return null when nothing is stored. Every public method is synchronized on
 * the DAO instance.
 */
package com.zentadex.kujiang.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.SearchWord;

import java.util.ArrayList;
import java.util.List;

public class ReadDao {
	
	public static final int SUCCESS=1;
	public static final int FAILURE=2;
	private DatabaseHelper dbHelper;
	private static final String BOOK_TABLE="r_book";
	private static final String CHAPTER_TABLE="r_chapter";
	private static final String MENU_TABLE="r_menu";
	private static final String HISTORY_TABLE="s_history";
	
	public ReadDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	public synchronized int saveReadChapter(String book,String chapter,String readtime){
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				ContentValues values=new ContentValues();
				values.put("book", book);
				values.put("chapter", chapter);
				values.put("readtime", readtime);
				// book is unique in r_chapter, so this overwrites the chapter saved earlier for
				// the same book. The readers parse the chapter value as Chapter JSON.
				db.replaceOrThrow(CHAPTER_TABLE, null, values);
			}
		} catch (Exception e) {
			state=FAILURE;
			return state;
		}finally {  
            db.close();
        }
		return state;
	}
	
	public synchronized int saveReadBook(String book,String bookDetail){
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				ContentValues values=new ContentValues();
				values.put("book", book);
				values.put("bookdetail", bookDetail);
				db.replaceOrThrow(BOOK_TABLE, null, values);
			}
		} catch (Exception e) {
			state=FAILURE;
			return state;
		}finally {  
            db.close();
        }
		return state;
	}
	
	
	public synchronized int saveSearchWord(String word,String searchtime){
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				ContentValues values=new ContentValues();
				values.put("v_book", word);
				values.put("searchtime", searchtime);
				// v_book is unique, so searching the same word again replaces its row and moves it
				// up by the new searchtime.
				db.replaceOrThrow(HISTORY_TABLE, null, values);
			}
		} catch (Exception e) {
			state=FAILURE;
			return state;
		}finally {  
			db.close();
		}
		return state;
	}
	
	public synchronized void clearSearchHistory(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				String sql="delete from "+HISTORY_TABLE;
				// Any error is ignored, so callers get no signal that the delete failed.
				db.execSQL(sql);
			}
		} catch (Exception e) {
		}
	}
	
	
	public synchronized BookDetail getBookDetail(String bookid){
		BookDetail detail = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if(db.isOpen()){
			try {
				// detail stays null when the book has no row.
				cursor = db.rawQuery("select * from r_book where book=?",new String[]{bookid});
				if (cursor.moveToNext()) {
					String bookdetail = cursor.getString(cursor.getColumnIndex("bookdetail"));
					detail = JSON.parseObject(bookdetail, BookDetail.class);
				}
			} finally{
				cursor.close();
			}
		}
		return detail;
	}
	
	public synchronized List<Chapter> getRecentChapters(){
		List<Chapter> chapters = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if (db.isOpen()) {
			try {
				// readtime is varchar, so the ordering is textual. It matches time order only when
				// all readtime values share one length and format.
				cursor = db.rawQuery("select * from "+CHAPTER_TABLE+" order by readtime desc limit 20", null);
				// The list is empty when there are no rows; null is returned only if the database
				// is not open.
				chapters = new ArrayList<Chapter>();
				while (cursor.moveToNext()) {
					String chapterJson = cursor.getString(cursor.getColumnIndex("chapter"));
					String readtime = cursor.getString(cursor.getColumnIndex("readtime"));
					Chapter chapter = JSON.parseObject(chapterJson, Chapter.class);
					chapter.setChapter_time(readtime);
					// Content is blanked, so callers get the chapter's other fields plus its read
					// time in chapter_time.
					chapter.setContent("");
					chapters.add(chapter);
				}
			} finally{
				cursor.close();
			}
		}
		return chapters;
	}
	
	public synchronized Chapter getLastReadChapter(){
		Chapter chapter = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if (db.isOpen()) {
			try {
				// The first row in readtime-descending order is the chapter read most recently,
				// across all books.
				cursor = db.rawQuery("select * from "+CHAPTER_TABLE+" order by readtime desc",null);
				if (cursor.moveToNext()) {
					String chapterJson = cursor.getString(cursor.getColumnIndex("chapter"));
					chapter = JSON.parseObject(chapterJson, Chapter.class);
				}
			} finally{
				cursor.close();
			}
		}
		return chapter;
	}
	
	public synchronized List<SearchWord> getSearchHistory(){
		List<SearchWord> words = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if (db.isOpen()) {
			try {
				// "limit 0,10" means offset 0 and at most ten rows: the ten latest searches.
				cursor = db.rawQuery("select * from "+HISTORY_TABLE+" order by searchtime desc limit 0,10", null);
				words = new ArrayList<SearchWord>();
				while (cursor.moveToNext()) {
					String searchWord = cursor.getString(cursor.getColumnIndex("v_book"));
					SearchWord word = new SearchWord();
					word.setSearch_word(searchWord);
					words.add(word);
				}
			} finally{
				cursor.close();
			}
		}
		return words;
	}
	
	public synchronized void deleteReadChapters(String book){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Removes the book's single r_chapter row; errors are ignored.
			db.delete(CHAPTER_TABLE,"book=?", new String[]{book});
		} catch (Exception e) {
		} finally{
			db.close();
		}
	}
	
	public synchronized Chapter getReadChapter(String book){
		Chapter chapter = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if (db.isOpen()) {
			try {
				// At most one row exists per book, because book is unique in r_chapter.
				cursor = db.rawQuery("select * from "+CHAPTER_TABLE+" where book=?",new String[]{book});
				if (cursor.moveToNext()) {
					String chapterJson = cursor.getString(cursor.getColumnIndex("chapter"));
					chapter = JSON.parseObject(chapterJson, Chapter.class);
				}
			} finally{
				cursor.close();
			}
		}
		return chapter;
	}
	
	public synchronized int saveMenu(String book,String menu){
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				ContentValues values=new ContentValues();
				values.put("book", book);
				values.put("menu", menu);
				db.replaceOrThrow(MENU_TABLE, null, values);
			}
		} catch (Exception e) {
			state=FAILURE;
			return state;
		}finally {  
            db.close();
        }
		return state;
	}
	
	public synchronized List<Chapter> getMenu(String book){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from "+MENU_TABLE+" where book=?", new String[]{book});
			try {
				if (cursor.moveToNext()) {
					String menu = cursor.getString(cursor.getColumnIndex("menu"));
					// menu holds a JSON array, parsed into a list of Chapter. null comes back when
					// the book has no stored menu.
					return JSON.parseArray(menu,Chapter.class);
				}
			} finally {
				cursor.close();
			}
		}
		return null;
	}
	

}
