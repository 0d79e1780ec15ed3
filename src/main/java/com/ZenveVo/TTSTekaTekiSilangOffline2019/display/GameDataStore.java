package com.ZenveVo.TTSTekaTekiSilangOffline2019.display;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.DatabaseHelper;

public class GameDataStore {
	// character codes of the puzzle data key
	public static int codes[] = {0,0,0,0,0,0,0,0,0,0};
	/**
	 * Only goes two levels deep: direct children and their children. Views nested further keep
	 * their enabled state.
	 */
	public static void setLayoutEnabled(LinearLayout layout, boolean enable) {
		if (layout == null) return; // no grid yet: no puzzle was loaded
		int viewCount = layout.getChildCount();
		for (int i = 0; i < viewCount; i++) {
			View v = layout.getChildAt(i);
			v.setEnabled(enable);
			if (v instanceof ViewGroup) {
				ViewGroup group = (ViewGroup)v;
				int childCount = group.getChildCount();
				for (int j=0;j<childCount;j++) {
					View childView = group.getChildAt(j);
					childView.setEnabled(enable);
				}
			}
		}
	}
	/**
	 * Reads column 8 of the first tbl_data row. Falls back to 16 if there is no row, or if the
	 * value is null or not a number, because parseInt then throws.
	 */
	public static int getClueTextSize(Context context){
		int result = 16;
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM tbl_data", null);
		if (cursor != null) {
			try {
				if(cursor.moveToNext()){
					result = Integer.parseInt(cursor.getString(8));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.close();
		}
		dbHelper.close();
		return result;
	}
	/**
	 * Reads column 7 of the first tbl_data row. Falls back to 20 under the same conditions as
	 * getClueTextSize.
	 */
	public static int getCellTextSize(Context context){
		int result = 20;
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM tbl_data", null);
		if (cursor != null) {
			try {
				if(cursor.moveToNext()){
					result = Integer.parseInt(cursor.getString(7));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.close();
		}
		dbHelper.close();
		return result;
	}
	/**
	 * cellSize is written to huruf_2 and clueSize to huruf_3. Only rows whose nama is 'Player' change;
	 * with no such row, nothing changes.
	 */
	public static void updateTextSizes(Context context, String cellSize,String clueSize){
		DatabaseHelper db = new DatabaseHelper(context);
		String sql = "Update tbl_data set huruf_2=?, huruf_3=? WHERE nama = 'Player'";
		db.getWritableDatabase().execSQL(sql, new Object[]{cellSize, clueSize});
	}
}
