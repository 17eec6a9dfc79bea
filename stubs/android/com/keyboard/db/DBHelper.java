// Small replacement for XhsEmoticonsKeyboard (com.keyboard, not served): keeps the emoticon sets
// and their emoticons in SQLite.
package com.keyboard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.keyboard.bean.EmoticonBean;
import com.keyboard.bean.EmoticonSetBean;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "emoticons.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE emoticon_set (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, line INTEGER, row INTEGER,"
                + " icon_uri TEXT, item_padding INTEGER, vertical_spacing INTEGER, show_del_btn INTEGER)");
        db.execSQL("CREATE TABLE emoticon (_id INTEGER PRIMARY KEY AUTOINCREMENT, set_id INTEGER, event_type INTEGER,"
                + " icon_uri TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the set and its emoticons; returns the set's row id, or -1 when it was not stored. */
    public long insertEmoticonSet(EmoticonSetBean set) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("name", set.getName());
            values.put("line", set.getLine());
            values.put("row", set.getRow());
            values.put("icon_uri", set.getIconUri());
            values.put("item_padding", set.getItemPadding());
            values.put("vertical_spacing", set.getVerticalSpacing());
            values.put("show_del_btn", set.isShowDelBtn() ? 1 : 0);
            long id = db.insert("emoticon_set", null, values);
            if (set.getEmoticonList() != null) {
                for (EmoticonBean bean : set.getEmoticonList()) {
                    ContentValues row = new ContentValues();
                    row.put("set_id", id);
                    row.put("event_type", bean.getEventType());
                    row.put("icon_uri", bean.getIconUri());
                    row.put("content", bean.getContent());
                    db.insert("emoticon", null, row);
                }
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    public void cleanup() {
        close();
    }
}
