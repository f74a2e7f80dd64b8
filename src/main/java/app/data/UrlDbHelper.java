/*
 * Caches response strings in a table of the multi_url.db SQLite database, keyed by a cid and a
 * category name. allRowsMatchCategory tells a caller whether to insertRow a new pair or updateRow
 * the existing one. getRowsByCid returns every row stored for a cid.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UrlDbHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "multi_url.db";
        private static final String TABLE_NAME = "multi_url_tbl";

        private static final int DATABASE_VERSION = 1;

        public UrlDbHelper(Context context){super(context,DATABASE_NAME,null,DATABASE_VERSION);}
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Columns are id, cid, cat_name, response, so cursor index 2 is cat_name; nothing in
            // the schema makes a cid and category pair unique.
            db.execSQL("create table "+TABLE_NAME+" (id integer primary key autoincrement, cid LONGTEXT, cat_name LONGTEXT, response LONGTEXT) ");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reached only after DATABASE_VERSION is raised; the old cache is dropped rather than
            // migrated.
            db.execSQL("drop table if exists "+ TABLE_NAME);
            onCreate(db);
        }

        public boolean insertRow(String cid, String catName, String response){
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValue = new ContentValues();
            contentValue.put("cid",cid);
            contentValue.put("cat_name",catName);
            contentValue.put("response", response);
            long r = db.insert(TABLE_NAME,null,contentValue);
            // insert yields -1 when the row could not be written, so zero or more means success.
            return r >= 0;
        }

        public boolean updateRow(String cid, String catName, String response) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", cid);
            contentValues.put("cat_name", catName);
            contentValues.put("response", response);
            // Matches by cid and category and rewrites every matching row; returns false, without
            // inserting, when no row has this pair.
            int r = db.update(TABLE_NAME, contentValues, "cid = ? and cat_name = ?", new String[]{cid, catName});
            return r > 0;

        }

        public boolean allRowsMatchCategory(String category, String cid) {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor crs = db.rawQuery("Select * from " + TABLE_NAME + " where cid = ? and cat_name = ?", new String[]{String.valueOf(cid), category});
            // The where clause already requires cat_name to equal category, so the result is true
            // exactly when one or more rows hold this cid and category. For example, a cid stored
            // only under coi gives false when asked about hci.
            if (crs.getCount() <= 0) {
                // No rows found
                crs.close();
                return false;
            }

            // Check that every row has the given category
            while (crs.moveToNext()) {
                if (!crs.getString(2).equals(category)) {
                    // Found a row with different category
                    crs.close();
                    return false;
                }
            }

            // All rows have the given category
            crs.close();
            return true;

        }
        /**
         * Returns an open cursor over all categories for the cid; the caller must close it.
         */
        public Cursor getRowsByCid(String cid) {
            SQLiteDatabase db = this.getWritableDatabase();
            return db.rawQuery("select * from " + TABLE_NAME + " where cid = ?", new String[]{String.valueOf(cid)});
        }
}
