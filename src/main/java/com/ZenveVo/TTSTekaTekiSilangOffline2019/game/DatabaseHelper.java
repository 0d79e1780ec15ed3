package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's database: tbl_data holds the player row (column 4 the old level, 7 huruf_2 the
 * cell and key text size, 8 huruf_3 the clue text size), tbl_progress one row per puzzle key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tts.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, score TEXT,"
                + " huruf_1 TEXT, level TEXT, coin TEXT, hint TEXT, huruf_2 TEXT, huruf_3 TEXT)");
        db.execSQL("INSERT INTO tbl_data (nama, score, huruf_1, level, coin, hint, huruf_2, huruf_3)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"Player", "0", "", "1", "0", "0", "20", "16"});
        db.execSQL("CREATE TABLE tbl_progress (kunci TEXT PRIMARY KEY, huruf TEXT, persen INTEGER,"
                + " hint1 INTEGER, hint2 INTEGER, nilai INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
