package com.ZenveVo.TTSTekaTekiSilangOffline2019.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.DatabaseHelper;

/**
 * Progress of each puzzle in tbl_progress, under the keys the screens build ("TTS#n",
 * "TTSHARIAN#n", "TTS<file>#n"). Callers open the database before a call and close it after.
 */
public class DailyDao {
    private final DatabaseHelper helper;
    private SQLiteDatabase database;

    public DailyDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void openDatabase() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * Adds the puzzle once: 0 percent, 100 points, no hint.
     */
    public void insertRow(String key) {
        ContentValues values = new ContentValues();
        values.put("kunci", key);
        values.put("persen", 0);
        values.put("hint1", 0);
        values.put("hint2", 100);
        values.put("nilai", 0);
        database.insertWithOnConflict("tbl_progress", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The player's letters, one per cell, or null when nothing is stored.
     */
    public Character[] getRowCharacters(String key) {
        String letters = getString(key, "huruf");
        if (letters == null) {
            return null;
        }
        Character[] result = new Character[letters.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = letters.charAt(i);
        }
        return result;
    }

    public void setRowCharacters(String key, Character[] letters) {
        StringBuilder builder = new StringBuilder();
        for (Character letter : letters) {
            builder.append(letter == null ? ' ' : letter);
        }
        update(key, "huruf", builder.toString());
    }

    public int getPercent(String key) {
        return getInt(key, "persen");
    }

    public void updatePercent(String key, int percent) {
        update(key, "persen", percent);
    }

    public boolean isHint1(String key) {
        return getInt(key, "hint1") == 1;
    }

    public void setHint1(String key, boolean used) {
        update(key, "hint1", used ? 1 : 0);
    }

    /**
     * The points the puzzle still gives: 100, or 100 minus the hint's cost.
     */
    public int getHint2(String key) {
        return getInt(key, "hint2");
    }

    public void setHint2(String key, int points) {
        update(key, "hint2", points);
    }

    /**
     * The points the finished puzzle earned.
     */
    public void updateValue(String key, int points) {
        update(key, "nilai", points);
    }

    private String getString(String key, String column) {
        Cursor cursor = database.rawQuery("SELECT " + column + " FROM tbl_progress WHERE kunci = ?", new String[]{key});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private int getInt(String key, String column) {
        String value = getString(key, column);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private void update(String key, String column, Object value) {
        database.execSQL("UPDATE tbl_progress SET " + column + " = ? WHERE kunci = ?", new Object[]{value, key});
    }
}
