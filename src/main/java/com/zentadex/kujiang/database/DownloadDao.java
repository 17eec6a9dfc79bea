/*
 * Stores downloaded books and chapters in d_book and d_chapter and reads them back for offline
 * reading. Each chapter row keeps the whole Chapter serialized with fastjson in its content
 * column, so readers get back the same object that insertChapters wrote. Write methods report
 * SUCCESS or FAILURE instead of throwing, and each call fetches the helper's writable database
 * itself. Most public methods are synchronized on the DAO instance. That orders calls made through
 * one DAO, but not calls across separate instances.
 */
package com.zentadex.kujiang.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	
	/**
	 * Status codes returned by the write methods; FAILURE means an exception was caught.
	 */
	public static final int SUCCESS=1;
	public static final int FAILURE=2;
	
	private DatabaseHelper dbHelper;
	private static final String BOOK_TABLE="d_book";
	private static final String CHAPTER_TABLE="d_chapter";
	
	public DownloadDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	public synchronized int saveBook(String book,String v_book,long sync_from,String lastChapter) {
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();  
        db.beginTransaction();  
        try {
            ContentValues values=new ContentValues();
            values.put("book", book);
            values.put("v_book", v_book);
            values.put("sync_from",sync_from);
            values.put("lastChapter", lastChapter);
            	// replaceOrThrow throws on a constraint error (replace would only return -1), so
            	// such a row reports FAILURE.
            	db.replaceOrThrow(BOOK_TABLE,null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        	state=FAILURE;
        	// Returning here still runs the finally block. The transaction ends without being
        	// marked successful, so it rolls back, and the database is closed.
        	return state;
        } finally {  
            db.endTransaction();
            db.close();
        }  
		
        return state;
	}
		
	public synchronized int saveChapter(String book,String chapter,String content,String download) {
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();  
        db.beginTransaction();  
        try {
            ContentValues values=new ContentValues();
            values.put("book", book);
            values.put("chapter", chapter);
            values.put("content", content);
            values.put("download", download);
            // Unlike replaceOrThrow in saveBook, replace does not throw on a constraint conflict;
            // it returns -1, which this method does not check.
            db.replace(CHAPTER_TABLE, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        	state=FAILURE;
        	return state;
        } finally {  
            db.endTransaction();
            db.close();
        }  
		
        return state;
	}
	
	/**
	 * Stores every chapter as downloaded and moves the book's sync_from to syncTime, in one
	 * transaction. singleBuy has no column and is not kept.
	 */
	public synchronized int insertChapters(String book,List<Chapter> chapters,String syncTime,String singleBuy) {
		int state=SUCCESS;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Chapter chapter : chapters) {
				ContentValues values=new ContentValues();
				values.put("book", book);
				values.put("chapter", chapter.getChapter());
				// The whole chapter goes into content as JSON; getChapters and getChapter parse it
				// back into a Chapter.
				values.put("content", JSON.toJSONString(chapter));
				// '1' marks the row as downloaded, which is the value getChapters filters on.
				values.put("download", "1");
				db.replace(CHAPTER_TABLE, null, values);
			}
			ContentValues values=new ContentValues();
			// syncTime is bound as text into an integer column. SQLite's integer affinity stores
			// numeric text as a number, so the descending order in getAllBooks stays numeric.
			values.put("sync_from", syncTime);
			// If the book has no d_book row, this update changes nothing, and the chapters are
			// still committed.
			db.update(BOOK_TABLE, values, "book=?", new String[]{book});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			state=FAILURE;
		} finally {
			db.endTransaction();
			db.close();
		}
		return state;
	}

	public synchronized List<BookDetail> getAllBooks(){
		Cursor cursor = null;
		List<BookDetail> bookDetails = new ArrayList<BookDetail>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (db.isOpen()) {
				// Books come back with the most recent sync_from first.
				cursor = db.rawQuery("select * from "+BOOK_TABLE+" order by sync_from desc ",null);
				while (cursor.moveToNext()) {
					BookDetail bookDetail=new BookDetail();
					String v_book=cursor.getString(cursor.getColumnIndex("v_book"));
					String book=cursor.getString(cursor.getColumnIndex("book"));
					String lastChapter=cursor.getString(cursor.getColumnIndex("lastchapter"));
					bookDetail.setV_book(v_book);
					bookDetail.setBook(book);
					bookDetail.setLastChapter(lastChapter);
					bookDetails.add(bookDetail);
				}
			}
		} finally {
			cursor.close();
		}
		return bookDetails;
	}
	
	
	public synchronized List<Chapter> getChapters(String book){
		List<Chapter> chapters = new ArrayList<Chapter>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		if (db.isOpen()) {
			try {
				// Casting the chapter id to int sorts numerically, so "9" comes before "10"; text
				// order would put "10" first.
				cursor = db.rawQuery("select * from "+CHAPTER_TABLE+" where book=? and download=? order BY cast(chapter as int) ASC",new String[]{book,"1"});
				while (cursor.moveToNext()) {
					String content = cursor.getString(cursor.getColumnIndex("content"));
					chapters.add(JSON.parseObject(content, Chapter.class));
				}
			} finally {
				cursor.close();
			}
		}
		return chapters;
	}
	
	
	public boolean hasBook(String book){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from "+BOOK_TABLE+" where book=?",new String[]{book});
		try {
			// Any matching row counts; book is unique, so there is at most one.
			if (cursor.moveToFirst()) {
				return true;
			}else {
				return false;
			}
		} finally {
			cursor.close();
			db.close();
		}
	}
	
	public synchronized Chapter getChapter(String chapter_id){
		Chapter chapter = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor chapterCursor = db.rawQuery("select * from "+CHAPTER_TABLE+" where chapter=?",new String[]{chapter_id});
			try {
				// chapter stays null when no row matches; chapter is unique, so there is at most
				// one match.
				if (chapterCursor.moveToNext()) {
					String content = chapterCursor.getString(chapterCursor.getColumnIndex("content"));
					chapter = JSON.parseObject(content, Chapter.class);
				}
			} finally{
					chapterCursor.close();
					db.close();
				}
			}
		return chapter;
	}
	
	
	public int deleteBook(String bookId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Removes the book row and then every chapter row carrying the same book id.
			db.delete(BOOK_TABLE,"book=?", new String[]{bookId});
			db.delete(CHAPTER_TABLE, "book=?", new String[]{bookId});
		} catch (Exception e) {
			return FAILURE;
		} finally{
			db.close();
		}
		return SUCCESS;
	}
	
	public int deleteChapter(String chapterId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.delete(CHAPTER_TABLE, "chapter=?", new String[]{chapterId});
		} catch (Exception e) {
			return FAILURE;
		} finally{
			db.close();
		}
		return SUCCESS;
	}
	
	public String getSyncTime(String bookId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor=db.rawQuery("select * from "+BOOK_TABLE+" where book=?",new String[]{bookId});
			try {
				if (cursor.moveToNext()) {
					// sync_from is returned as text; null is returned when the book has no row.
					return cursor.getString(cursor.getColumnIndex("sync_from"));
				}
			} finally {
				cursor.close();
				db.close();
			}
		}
		return null;
	}
	

}
