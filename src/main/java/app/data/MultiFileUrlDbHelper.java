/*
 * Caches response strings in one SQLite table, keyed by a cid and a category name. Callers test
 * for an existing pair with allRowsMatchCategory, then add a row with insertRow or rewrite it with
 * updateRow. getRowsByCid reads back a cid's rows across all categories.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MultiFileUrlDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "multi_file_url.db";
    private static final String TABLE_NAME = "multi_file_url_tbl";

    private static final int DATABASE_VERSION = 1;

    public MultiFileUrlDbHelper(Context context){super(context,DATABASE_NAME,null,DATABASE_VERSION);}
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, cid, cat_name, response, so cursor index 2 is cat_name and 3 is
        // response; nothing in the schema makes a cid and category pair unique.
        db.execSQL("create table "+TABLE_NAME+" (id integer primary key autoincrement, cid LONGTEXT, cat_name LONGTEXT, response LONGTEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the installed version; every cached
        // response is dropped and the table is rebuilt empty.
        db.execSQL("drop table if exists "+ TABLE_NAME);
        onCreate(db);
    }

    public boolean insertRow(String cid, String catName, String response) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValue = new ContentValues();
        contentValue.put("cid",cid);
        contentValue.put("cat_name",catName);
        contentValue.put("response", response);
        long r = db.insert(TABLE_NAME,null,contentValue);
        // SQLiteDatabase.insert returns -1 on failure, so any row id of zero or more counts as
        // success.
        return r >= 0;

    }
    public boolean updateRow(String cid, String catName, String response) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cid", cid);
        contentValues.put("cat_name", catName);
        contentValues.put("response", response);
        // Every row with this cid and category is rewritten; zero matches returns false and inserts
        // nothing.
        int r = db.update(TABLE_NAME, contentValues, "cid = ? and cat_name = ?", new String[]{cid, catName});
        return r > 0;

    }
    public boolean allRowsMatchCategory(String category, String cid) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor crs = db.rawQuery("Select * from " + TABLE_NAME + " where cid = ? and cat_name = ?", new String[]{String.valueOf(cid), category});
        // The where clause already requires cat_name to equal category, so the method is true
        // exactly when at least one row has this cid and category.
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
     * The caller owns the returned open cursor and must close it; rows of every category for the
     * cid are included.
     */
    public Cursor getRowsByCid(String cid) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME + " where cid = ?", new String[]{String.valueOf(cid)});
    }

}
