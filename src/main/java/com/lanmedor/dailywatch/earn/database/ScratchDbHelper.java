/*
 * Keeps user rows in one SQLite table, scratchtable, inside scratch.db at schema version 1.
 * insertUser adds a row. updateImpression and updateCoin each rewrite one column through a raw
 * UPDATE statement. queryAll reads every row back as Db_model objects, newest first. Each method
 * opens the writable database itself, so callers need nothing beyond constructing the helper.
 */
package com.lanmedor.dailywatch.earn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ScratchDbHelper extends SQLiteOpenHelper {

    public ScratchDbHelper(Context context) {
        // A null CursorFactory means SQLite's default cursors are used. Raising the version above
        // 1 makes onUpgrade run the next time the database is opened.
        super(context, "scratch.db", (SQLiteDatabase.CursorFactory)null, 1);

    }

    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table scratchtable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT,mob TEXT,county_name TEXT,county_number TEXT,coin INTEGER,impression INTEGER)");
    }

    /**
     * Drops and recreates the table, so any version change discards every stored row, coins and
     * impressions included.
     */
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS scratchtable");
        db.execSQL("create table scratchtable (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT,mob TEXT,county_name TEXT,county_number TEXT,coin INTEGER,impression INTEGER)");
    }

    /**
     * Each call adds a new row with a fresh autoincrement id, even when a row with the same mob
     * already exists. The name is always Guest User and both county columns are left blank.
     */
    public final void insertUser(String mob, Integer coin, Integer impression) {
        SQLiteDatabase database = this.getWritableDatabase();
        android.content.ContentValues contentValues = new android.content.ContentValues();

        contentValues.put("name", "Guest User");
        contentValues.put("mob", mob);
        contentValues.put("county_name", "");
        contentValues.put("county_number", "");
        contentValues.put("coin", coin);
        contentValues.put("impression", impression);

        database.insert("scratchtable", null, contentValues);
    }



    public final void updateImpression(String phone, int impression) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        android.content.ContentValues contentValues = new android.content.ContentValues();
        contentValues.put("impression", impression);
        // The int is concatenated into the SQL while phone is bound to the ?. Every row whose mob
        // equals phone gets the new count; if no row matches, nothing changes.
        sqLiteDatabase.execSQL("UPDATE " + "scratchtable" + " SET " + "impression" + " = " + impression + " WHERE mob = ?", new Object[]{phone});
    }


    public final void updateCoin(int coin) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        android.content.ContentValues contentValues = new android.content.ContentValues();
        contentValues.put("coin", coin);
        // The condition mob = mob is true for every row whose mob is not NULL, so all such rows
        // receive the same coin value.
        sqLiteDatabase.execSQL("UPDATE " + "scratchtable" + " SET " + "coin" + " = " + coin + " WHERE mob = mob");
    }

    public final ArrayList<com.lanmedor.dailywatch.earn.model.Db_model> queryAll() {
        android.database.Cursor cursor = null;
        ArrayList<com.lanmedor.dailywatch.earn.model.Db_model> arrayList;

        try {
            arrayList = new ArrayList<>();
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

            // select * returns columns in table order, so indexes 0 to 6 line up with id, name,
            // mob, county_name, county_number, coin and impression as the constructor takes them.
            // An empty table yields an empty list.
            String selectQuery = "select * from " + "scratchtable" + " ORDER BY " + "id" + " DESC";
            cursor = sqLiteDatabase.rawQuery(selectQuery, null);

            while (cursor.moveToNext()) {
                com.lanmedor.dailywatch.earn.model.Db_model user = new com.lanmedor.dailywatch.earn.model.Db_model(
                        cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getInt(6));
                arrayList.add(user);


            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }
}
