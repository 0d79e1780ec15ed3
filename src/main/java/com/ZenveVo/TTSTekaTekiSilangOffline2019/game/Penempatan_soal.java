/*
 * Builds and shows a 10-by-10 crossword grid on Android from fixed clue strings. onCreate binds
 * one TextView per cell. hideAllBoxes blanks the ten per-row letter arrays and hides every cell,
 * then loadPuzzleData fills the clue table. parseEntry runs once per clue: it writes the answer's
 * letters into the row arrays and refreshes the grid through showBoxes and setAllTexts. The parse
 * state lives in instance fields (entry, wordIndex, row, column, direction, word), so onCreate
 * must set entry and wordIndex before each parseEntry call; a cell view passed to pilih_kotak
 * repaints backgrounds through resetBoxBackgrounds and highlightWord.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

// Format tiap entri soal: "BB|KK|A|JAWABAN`petunjuk"
//
// Artinya BB == nomor baris awal
//         KK == nomor kolom awal
//         A  == arah: D mengisi sepanjang baris BB mulai kolom KK,
//               T mengisi kolom KK mulai baris BB ke baris berikutnya
//         JAWABAN adalah kata yang ditempatkan, setelah tanda ` adalah petunjuknya


public class Penempatan_soal extends Activity
{
	/**
	 * 1-based grid row of the clue being parsed, read from the first two characters of entry; for
	 * "07|03|D|PAYUNG..." it becomes 7, and parseEntry's switch places letters only for rows 1 to
	 * 10.
	 */
	int row;
	/**
	 * 1-based starting column, read from characters 3 and 4 of entry; it is also the index into
	 * the row arrays, so "07|03|..." puts its first letter at row7Letters[3].
	 */
	int column;
	/**
	 * One-character placement code taken from character 6 of entry; only "D" and "T" place
	 * anything, and any other letter leaves the grid unchanged.
	 */
	String direction;
	/**
	 * Position of the last backtick in entry, where the answer ends; the field keeps its value
	 * between calls, so an entry with no backtick would reuse the position found for the previous
	 * entry.
	 */
	int separatorIndex;
	/**
	 * Index of the clue currently being placed; onCreate uses this field itself as its loop
	 * counter, which is how parseEntry knows the clue number without a parameter.
	 */
	int wordIndex;
	/**
	 * Answer text of the current clue, from character 8 up to, but not including, the backtick.
	 */
	String word;
	/**
	 * Raw clue string handed to parseEntry; onCreate copies it from puzzleData just before each
	 * call.
	 */
	String entry;

	/**
	 * One field per grid cell, named textbox_<row>_<column>; each is bound in onCreate from the
	 * layout id of the same name and is null until then, so every method here that touches cells
	 * must run after that binding.
	 */
	TextView textbox_8_1;
	TextView textbox_8_2;
	TextView textbox_8_3;
	TextView textbox_8_4;
	TextView textbox_8_5;
	TextView textbox_8_6;
	TextView textbox_8_7;
	TextView textbox_8_8;
	TextView textbox_8_9;
	TextView textbox_8_10;
	TextView textbox_9_1;
	TextView textbox_9_2;
	TextView textbox_9_3;
	TextView textbox_9_4;
	TextView textbox_9_5;
	TextView textbox_9_6;
	TextView textbox_9_7;
	TextView textbox_9_8;
	TextView textbox_9_9;
	TextView textbox_9_10;
	TextView textbox_10_1;
	TextView textbox_10_2;
	TextView textbox_10_3;
	TextView textbox_10_4;
	TextView textbox_10_5;
	TextView textbox_10_6;
	TextView textbox_10_7;
	TextView textbox_10_8;
	TextView textbox_10_9;
	TextView textbox_10_10;
	TextView textbox_1_1;
	TextView textbox_1_2;
	TextView textbox_1_3;
	TextView textbox_1_4;
	TextView textbox_1_5;
	TextView textbox_1_6;
	TextView textbox_1_7;
	TextView textbox_1_8;
	TextView textbox_1_9;
	TextView textbox_1_10;
	TextView textbox_2_1;
	TextView textbox_2_2;
	TextView textbox_2_3;
	TextView textbox_2_4;
	TextView textbox_2_5;
	TextView textbox_2_6;
	TextView textbox_2_7;
	TextView textbox_2_8;
	TextView textbox_2_9;
	TextView textbox_2_10;
	TextView textbox_3_1;
	TextView textbox_3_2;
	TextView textbox_3_3;
	TextView textbox_3_4;
	TextView textbox_3_5;
	TextView textbox_3_6;
	TextView textbox_3_7;
	TextView textbox_3_8;
	TextView textbox_3_9;
	TextView textbox_3_10;
	TextView textbox_4_1;
	TextView textbox_4_2;
	TextView textbox_4_3;
	TextView textbox_4_4;
	TextView textbox_4_5;
	TextView textbox_4_6;
	TextView textbox_4_7;
	TextView textbox_4_8;
	TextView textbox_4_9;
	TextView textbox_4_10;
	TextView textbox_5_1;
	TextView textbox_5_2;
	TextView textbox_5_3;
	TextView textbox_5_4;
	TextView textbox_5_5;
	TextView textbox_5_6;
	TextView textbox_5_7;
	TextView textbox_5_8;
	TextView textbox_5_9;
	TextView textbox_5_10;
	TextView textbox_6_1;
	TextView textbox_6_2;
	TextView textbox_6_3;
	TextView textbox_6_4;
	TextView textbox_6_5;
	TextView textbox_6_6;
	TextView textbox_6_7;
	TextView textbox_6_8;
	TextView textbox_6_9;
	TextView textbox_6_10;
	TextView textbox_7_1;
	TextView textbox_7_2;
	TextView textbox_7_3;
	TextView textbox_7_4;
	TextView textbox_7_5;
	TextView textbox_7_6;
	TextView textbox_7_7;
	TextView textbox_7_8;
	TextView textbox_7_9;
	TextView textbox_7_10;
	

	/**
	 * Letters for grid row 1, indexed by column: slots 1 to 10 feed textbox_1_1 to textbox_1_10
	 * and slot 0 is never shown. An empty string means the cell has no letter and its box stays
	 * hidden; the arrays hold null until hideAllBoxes fills them, and the other nine arrays follow
	 * the same layout for their rows.
	 */
	String[] row1Letters =new String[11];
	String[] row2Letters =new String[11];
	String[] row3Letters =new String[11];
	String[] row4Letters =new String[11];
	String[] row5Letters =new String[11];
	String[] row6Letters =new String[11];
	String[] row7Letters =new String[11];
	String[] row8Letters =new String[11];
	String[] row9Letters =new String[11];
	String[] row10Letters =new String[11];


	/**
	 * Clue table in the format described above; loadPuzzleData fills only slots 1 to 15, slot 0
	 * stays null, and onCreate reads exactly slots 1 through 15.
	 */
	String[] puzzleData = new String[100];

	/**
	 * Letters of each answer joined in order, indexed by clue number; parseEntry fills a slot only
	 * for across answers on row 1, so slot 1 becomes "UGD" and the others stay "". Slots up to 19
	 * exist, so wordIndex must stay below 20.
	 */
	String[] wordLetters = new String[20];
	/**
	 * Maps a column number to the clue that last wrote an across letter in row 1; after clue 1
	 * (UGD at columns 1 to 3), slots 1, 2 and 3 hold 1.
	 */
	int[] letterIds = new int[94];

	/**
	 * Copies the ten row-1 letters into their cells, and a slot holding "" gives empty text;
	 * setRow2Text to setRow10Text do the same for their own rows.
	 */
	public void setRow1Text() {
		textbox_1_1.setText(row1Letters[1]);
		textbox_1_2.setText(row1Letters[2]);
		textbox_1_3.setText(row1Letters[3]);
		textbox_1_4.setText(row1Letters[4]);
		textbox_1_5.setText(row1Letters[5]);
		textbox_1_6.setText(row1Letters[6]);
		textbox_1_7.setText(row1Letters[7]);
		textbox_1_8.setText(row1Letters[8]);
		textbox_1_9.setText(row1Letters[9]);
		textbox_1_10.setText(row1Letters[10]);
	}

	public void setRow2Text() {
		textbox_2_1.setText(row2Letters[1]);
		textbox_2_2.setText(row2Letters[2]);
		textbox_2_3.setText(row2Letters[3]);
		textbox_2_4.setText(row2Letters[4]);
		textbox_2_5.setText(row2Letters[5]);
		textbox_2_6.setText(row2Letters[6]);
		textbox_2_7.setText(row2Letters[7]);
		textbox_2_8.setText(row2Letters[8]);
		textbox_2_9.setText(row2Letters[9]);
		textbox_2_10.setText(row2Letters[10]);
	}

	public void setRow3Text() {
		textbox_3_1.setText(row3Letters[1]);
		textbox_3_2.setText(row3Letters[2]);
		textbox_3_3.setText(row3Letters[3]);
		textbox_3_4.setText(row3Letters[4]);
		textbox_3_5.setText(row3Letters[5]);
		textbox_3_6.setText(row3Letters[6]);
		textbox_3_7.setText(row3Letters[7]);
		textbox_3_8.setText(row3Letters[8]);
		textbox_3_9.setText(row3Letters[9]);
		textbox_3_10.setText(row3Letters[10]);
	}

	public void setRow4Text() {
		textbox_4_1.setText(row4Letters[1]);
		textbox_4_2.setText(row4Letters[2]);
		textbox_4_3.setText(row4Letters[3]);
		textbox_4_4.setText(row4Letters[4]);
		textbox_4_5.setText(row4Letters[5]);
		textbox_4_6.setText(row4Letters[6]);
		textbox_4_7.setText(row4Letters[7]);
		textbox_4_8.setText(row4Letters[8]);
		textbox_4_9.setText(row4Letters[9]);
		textbox_4_10.setText(row4Letters[10]);
	}

	public void setRow5Text() {
		textbox_5_1.setText(row5Letters[1]);
		textbox_5_2.setText(row5Letters[2]);
		textbox_5_3.setText(row5Letters[3]);
		textbox_5_4.setText(row5Letters[4]);
		textbox_5_5.setText(row5Letters[5]);
		textbox_5_6.setText(row5Letters[6]);
		textbox_5_7.setText(row5Letters[7]);
		textbox_5_8.setText(row5Letters[8]);
		textbox_5_9.setText(row5Letters[9]);
		textbox_5_10.setText(row5Letters[10]);
	}

	public void setRow6Text() {
		textbox_6_1.setText(row6Letters[1]);
		textbox_6_2.setText(row6Letters[2]);
		textbox_6_3.setText(row6Letters[3]);
		textbox_6_4.setText(row6Letters[4]);
		textbox_6_5.setText(row6Letters[5]);
		textbox_6_6.setText(row6Letters[6]);
		textbox_6_7.setText(row6Letters[7]);
		textbox_6_8.setText(row6Letters[8]);
		textbox_6_9.setText(row6Letters[9]);
		textbox_6_10.setText(row6Letters[10]);
	}

	public void setRow7Text() {
		textbox_7_1.setText(row7Letters[1]);
		textbox_7_2.setText(row7Letters[2]);
		textbox_7_3.setText(row7Letters[3]);
		textbox_7_4.setText(row7Letters[4]);
		textbox_7_5.setText(row7Letters[5]);
		textbox_7_6.setText(row7Letters[6]);
		textbox_7_7.setText(row7Letters[7]);
		textbox_7_8.setText(row7Letters[8]);
		textbox_7_9.setText(row7Letters[9]);
		textbox_7_10.setText(row7Letters[10]);
	}

	public void setRow8Text() {
		textbox_8_1.setText(row8Letters[1]);
		textbox_8_2.setText(row8Letters[2]);
		textbox_8_3.setText(row8Letters[3]);
		textbox_8_4.setText(row8Letters[4]);
		textbox_8_5.setText(row8Letters[5]);
		textbox_8_6.setText(row8Letters[6]);
		textbox_8_7.setText(row8Letters[7]);
		textbox_8_8.setText(row8Letters[8]);
		textbox_8_9.setText(row8Letters[9]);
		textbox_8_10.setText(row8Letters[10]);
	}

	public void setRow9Text() {
		textbox_9_1.setText(row9Letters[1]);
		textbox_9_2.setText(row9Letters[2]);
		textbox_9_3.setText(row9Letters[3]);
		textbox_9_4.setText(row9Letters[4]);
		textbox_9_5.setText(row9Letters[5]);
		textbox_9_6.setText(row9Letters[6]);
		textbox_9_7.setText(row9Letters[7]);
		textbox_9_8.setText(row9Letters[8]);
		textbox_9_9.setText(row9Letters[9]);
		textbox_9_10.setText(row9Letters[10]);
	}

	public void setRow10Text() {
		textbox_10_1.setText(row10Letters[1]);
		textbox_10_2.setText(row10Letters[2]);
		textbox_10_3.setText(row10Letters[3]);
		textbox_10_4.setText(row10Letters[4]);
		textbox_10_5.setText(row10Letters[5]);
		textbox_10_6.setText(row10Letters[6]);
		textbox_10_7.setText(row10Letters[7]);
		textbox_10_8.setText(row10Letters[8]);
		textbox_10_9.setText(row10Letters[9]);
		textbox_10_10.setText(row10Letters[10]);
	}

	/**
	 * Writes column 1 top to bottom from the same row arrays. The row methods have already set
	 * these cells, so this and the other column methods assign each cell the value it already
	 * holds.
	 */
	public void setColumn1Texts() {
		textbox_1_1.setText(row1Letters[1]);
		textbox_2_1.setText(row2Letters[1]);
		textbox_3_1.setText(row3Letters[1]);
		textbox_4_1.setText(row4Letters[1]);
		textbox_5_1.setText(row5Letters[1]);
		textbox_6_1.setText(row6Letters[1]);
		textbox_7_1.setText(row7Letters[1]);
		textbox_8_1.setText(row8Letters[1]);
		textbox_9_1.setText(row9Letters[1]);
		textbox_10_1.setText(row10Letters[1]);
	}

	public void setColumn2Texts() {
		textbox_1_2.setText(row1Letters[2]);
		textbox_2_2.setText(row2Letters[2]);
		textbox_3_2.setText(row3Letters[2]);
		textbox_4_2.setText(row4Letters[2]);
		textbox_5_2.setText(row5Letters[2]);
		textbox_6_2.setText(row6Letters[2]);
		textbox_7_2.setText(row7Letters[2]);
		textbox_8_2.setText(row8Letters[2]);
		textbox_9_2.setText(row9Letters[2]);
		textbox_10_2.setText(row10Letters[2]);
	}

	public void setColumn3Texts() {
		textbox_1_3.setText(row1Letters[3]);
		textbox_2_3.setText(row2Letters[3]);
		textbox_3_3.setText(row3Letters[3]);
		textbox_4_3.setText(row4Letters[3]);
		textbox_5_3.setText(row5Letters[3]);
		textbox_6_3.setText(row6Letters[3]);
		textbox_7_3.setText(row7Letters[3]);
		textbox_8_3.setText(row8Letters[3]);
		textbox_9_3.setText(row9Letters[3]);
		textbox_10_3.setText(row10Letters[3]);
	}

	public void setColumn4Texts() {
		textbox_1_4.setText(row1Letters[4]);
		textbox_2_4.setText(row2Letters[4]);
		textbox_3_4.setText(row3Letters[4]);
		textbox_4_4.setText(row4Letters[4]);
		textbox_5_4.setText(row5Letters[4]);
		textbox_6_4.setText(row6Letters[4]);
		textbox_7_4.setText(row7Letters[4]);
		textbox_8_4.setText(row8Letters[4]);
		textbox_9_4.setText(row9Letters[4]);
		textbox_10_4.setText(row10Letters[4]);
	}

	public void setColumn5Texts() {
		textbox_1_5.setText(row1Letters[5]);
		textbox_2_5.setText(row2Letters[5]);
		textbox_3_5.setText(row3Letters[5]);
		textbox_4_5.setText(row4Letters[5]);
		textbox_5_5.setText(row5Letters[5]);
		textbox_6_5.setText(row6Letters[5]);
		textbox_7_5.setText(row7Letters[5]);
		textbox_8_5.setText(row8Letters[5]);
		textbox_9_5.setText(row9Letters[5]);
		textbox_10_5.setText(row10Letters[5]);
	}

	public void setColumn6Texts() {
		textbox_1_6.setText(row1Letters[6]);
		textbox_2_6.setText(row2Letters[6]);
		textbox_3_6.setText(row3Letters[6]);
		textbox_4_6.setText(row4Letters[6]);
		textbox_5_6.setText(row5Letters[6]);
		textbox_6_6.setText(row6Letters[6]);
		textbox_7_6.setText(row7Letters[6]);
		textbox_8_6.setText(row8Letters[6]);
		textbox_9_6.setText(row9Letters[6]);
		textbox_10_6.setText(row10Letters[6]);
	}

	public void setColumn7Texts() {
		textbox_1_7.setText(row1Letters[7]);
		textbox_2_7.setText(row2Letters[7]);
		textbox_3_7.setText(row3Letters[7]);
		textbox_4_7.setText(row4Letters[7]);
		textbox_5_7.setText(row5Letters[7]);
		textbox_6_7.setText(row6Letters[7]);
		textbox_7_7.setText(row7Letters[7]);
		textbox_8_7.setText(row8Letters[7]);
		textbox_9_7.setText(row9Letters[7]);
		textbox_10_7.setText(row10Letters[7]);
	}

	public void setColumn8Texts() {
		textbox_1_8.setText(row1Letters[8]);
		textbox_2_8.setText(row2Letters[8]);
		textbox_3_8.setText(row3Letters[8]);
		textbox_4_8.setText(row4Letters[8]);
		textbox_5_8.setText(row5Letters[8]);
		textbox_6_8.setText(row6Letters[8]);
		textbox_7_8.setText(row7Letters[8]);
		textbox_8_8.setText(row8Letters[8]);
		textbox_9_8.setText(row9Letters[8]);
		textbox_10_8.setText(row10Letters[8]);
	}

	public void setColumn9Texts() {
		textbox_1_9.setText(row1Letters[9]);
		textbox_2_9.setText(row2Letters[9]);
		textbox_3_9.setText(row3Letters[9]);
		textbox_4_9.setText(row4Letters[9]);
		textbox_5_9.setText(row5Letters[9]);
		textbox_6_9.setText(row6Letters[9]);
		textbox_7_9.setText(row7Letters[9]);
		textbox_8_9.setText(row8Letters[9]);
		textbox_9_9.setText(row9Letters[9]);
		textbox_10_9.setText(row10Letters[9]);
	}

	public void setColumn10Texts() {
		textbox_1_10.setText(row1Letters[10]);
		textbox_2_10.setText(row2Letters[10]);
		textbox_3_10.setText(row3Letters[10]);
		textbox_4_10.setText(row4Letters[10]);
		textbox_5_10.setText(row5Letters[10]);
		textbox_6_10.setText(row6Letters[10]);
		textbox_7_10.setText(row7Letters[10]);
		textbox_8_10.setText(row8Letters[10]);
		textbox_9_10.setText(row9Letters[10]);
		textbox_10_10.setText(row10Letters[10]);
	}


	/**
	 * Resets the grid to empty: every slot of every row array becomes "", and every cell is made
	 * INVISIBLE. It must run before showBoxes or any showRowN method, because those call equals on
	 * each slot, and a fresh array still holds null, which would throw NullPointerException.
	 */
	public void hideAllBoxes() {
		//
		// ::::::: Hide allBoxes :::::::::
		//

		for(int i = 0; i < 11; i++) {
			// The loop runs over indices 0 to 10, so all 11 slots are set, including slot 0, which
			// no cell displays.
			row1Letters[i] = "";
			row2Letters[i] = "";
			row3Letters[i] = "";
			row4Letters[i] = "";
			row5Letters[i] = "";
			row6Letters[i] = "";
			row7Letters[i] = "";
			row8Letters[i] = "";
			row9Letters[i] = "";
			row10Letters[i] = "";

		}

		textbox_1_1.setVisibility(View.INVISIBLE);
		// INVISIBLE read through textbox_1_1 is the static View constant, the same value as
		// View.INVISIBLE above; invisible cells keep their layout space, unlike GONE.
		textbox_1_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_1_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_2_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_3_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_4_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_5_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_6_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_7_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_8_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_9_10.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_1.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_2.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_3.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_4.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_5.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_6.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_7.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_8.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_9.setVisibility(textbox_1_1.INVISIBLE);
		textbox_10_10.setVisibility(textbox_1_1.INVISIBLE);


	}

	/**
	 * Fills puzzleData slots 1 to 15, mostly in across/down pairs that share cells. An across
	 * answer must end by column 10, because parseEntry writes to rowNLetters[column + i] and slot
	 * 11 does not exist. Where two answers cross they must agree, since a later entry overwrites
	 * the earlier letter: GITAR at row 1 column 2 starts with the G that UGD has already placed
	 * there.
	 */
	public void loadPuzzleData() {
		puzzleData[1] = "01|01|D|UGD`Unit Gawat Darurat";
		puzzleData[2] = "01|02|T|GITAR`Alat musik";

		// JERAPAH on row 2 spans columns 4 to 10, the widest across answer that still fits. Its
		// letters at columns 5 and 8, E and P, are the second letter of BEDAK and the first letter
		// of PELANGI.
		puzzleData[3] = "02|04|D|JERAPAH`Hewan berleher panjang";
		puzzleData[4] = "01|05|T|BEDAK`Ditabur di ketek";

		// AQUA on row 4, columns 2 to 5, meets GITAR's fourth letter A at column 2 and BEDAK's
		// fourth letter A at column 5.
		puzzleData[5] = "04|02|D|AQUA`Merk air mineral";
		puzzleData[6] = "02|08|T|PELANGI`Warna-warni";

		// KUDA on row 5, columns 5 to 8, starts on BEDAK's last letter K and ends on PELANGI's
		// fourth letter A.
		puzzleData[7] = "05|05|D|KUDA`Hewan penarik delman";
		// JERUK runs down column 10 from row 4 to row 8, the last column an answer can use.
		puzzleData[8] = "04|10|T|JERUK`Buah bervitamin C";

		// PAYUNG on row 7, columns 3 to 8, shares its A, U and G with the down answers ARGO, UANG
		// and PELANGI at columns 4, 6 and 8.
		puzzleData[9] = "07|03|D|PAYUNG`Sedia ... sebelum hujan";
		// IBU goes down column 1 from row 8, so its U lands on row 10, the last row any switch
		// case in parseEntry covers.
		puzzleData[10] = "08|01|T|IBU`Wanita yang memiliki anak";

		// BAYGON on row 9 crosses IBU at column 1, ARGO at column 4 and UANG at column 6, taking
		// B, G and N from them.
		puzzleData[11] = "09|01|D|BAYGON`Merk obat nyamuk";
		puzzleData[12] = "07|04|T|ARGO`Ada di dalam taksi";

		puzzleData[13] = "08|08|D|ILK`Indonesia Lawak Klub";
		puzzleData[14] = "07|06|T|UANG`Alat tukar";

		// GARAM fills row 10 from column 6 to 10, ending on the last slot of row10Letters, and its
		// G is the last letter of UANG.
		puzzleData[15] = "10|06|D|GARAM`Rasanya asin";


	}

	/**
	 * Places the letters of the clue in entry on the grid using the fixed character positions of
	 * the format, then refreshes every cell. It reads entry and wordIndex from the fields and
	 * leaves row, column, direction, separatorIndex and word set for this clue. Integer.parseInt
	 * throws NumberFormatException if the two-digit fields are not digits, and a null entry throws
	 * NullPointerException.
	 */
	public void parseEntry() {
		// Starts this clue's slot at "" so the row-1 appends below build from empty text;
		// appending to null with + would produce the text "null" followed by the letters.
		wordLetters[wordIndex] = "";
		// Characters 0-1 and 3-4 hold the two-digit numbers; for "04|10|T|JERUK`..." row is 4 and
		// column is 10. The leading zeros are required because the positions are fixed.
		row = Integer.parseInt(entry.substring(0, 2));
		column = Integer.parseInt(entry.substring(3, 5));
		// A single character at index 6, compared below with "D" and "T" as a String.
		direction = entry.substring(6, 7);
		// The scan covers the whole string and never stops early, so separatorIndex ends on the
		// last backtick; a clue text that itself contained a backtick would pull part of that text
		// into the answer.
		for(int i = 0; i < entry.length(); i++) {
			if(entry.substring(i, i + 1).equals("`")) {
				separatorIndex = i;
			}
		}
		// The answer starts at character 8, just after the third |; for "01|01|D|UGD`Unit Gawat
		// Darurat" the backtick is at index 11 and word becomes "UGD".
		word = entry.substring(8, separatorIndex);
		String definition = entry.substring(separatorIndex, entry.length());

		// Across placement keeps the row fixed and puts letter i in slot column + i of that row's
		// array. Tracing UGD gives row1Letters[1]="U", [2]="G" and [3]="D". A word whose last
		// letter would pass column 10 throws ArrayIndexOutOfBoundsException, and a row outside 1
		// to 10 matches no case, so nothing is placed.
		if(direction.equals("D")) {
			for(int i = 0; i < word.length(); i++) {
				switch (row) {
					case 1:
						// Only the row-1 case also records the answer in wordLetters and letterIds
						// and writes a debug log line; across answers on other rows update just
						// their row array.
						row1Letters[column + i] = word.substring(i, i + 1);
						wordLetters[wordIndex] = wordLetters[wordIndex] + word.substring(i, i + 1);
						// Stores the clue number against each column the answer covers, so clue 1
						// marks columns 1 to 3.
						letterIds[column + i] = wordIndex;
						Log.d("kuda", "soal 1 adalah " + wordLetters[wordIndex] + " id lokasi textbox : " + letterIds[wordIndex]);
						break;

					case 2:
						row2Letters[column + i] = word.substring(i, i + 1);
						break;

					case 3:
						row3Letters[column + i] = word.substring(i, i + 1);
						break;

					case 4:
						row4Letters[column + i] = word.substring(i, i + 1);
						break;

					case 5:
						row5Letters[column + i] = word.substring(i, i + 1);
						break;

					case 6:
						row6Letters[column + i] = word.substring(i, i + 1);
						break;

					case 7:
						row7Letters[column + i] = word.substring(i, i + 1);
						break;

					case 8:
						row8Letters[column + i] = word.substring(i, i + 1);
						break;

					case 9:
						row9Letters[column + i] = word.substring(i, i + 1);
						break;

					case 10:
						row10Letters[column + i] = word.substring(i, i + 1);
						break;

				}
			}
		}

		// Down placement keeps the column fixed and switches on row + i, so letter i goes into the
		// array of the row i steps below the start. For GITAR at row 1 column 2, G goes to
		// row1Letters[2] and R to row5Letters[2]. Letters that would fall past row 10 match no
		// case and are dropped without error.
		if(direction.equals("T")) {
			for(int i = 0; i < word.length(); i++) {
				switch (row + i) {
					case 1:
						row1Letters[column] = word.substring(i, i + 1);
						break;

					case 2:
						row2Letters[column] = word.substring(i, i + 1);
						break;

					case 3:
						row3Letters[column] = word.substring(i, i + 1);
						break;

					case 4:
						row4Letters[column] = word.substring(i, i + 1);
						break;

					case 5:
						row5Letters[column] = word.substring(i, i + 1);
						break;

					case 6:
						row6Letters[column] = word.substring(i, i + 1);
						break;

					case 7:
						row7Letters[column] = word.substring(i, i + 1);
						break;

					case 8:
						row8Letters[column] = word.substring(i, i + 1);
						break;

					case 9:
						row9Letters[column] = word.substring(i, i + 1);
						break;

					case 10:
						row10Letters[column] = word.substring(i, i + 1);
						break;

				}
			}
		}
		// Both refreshes run after every clue, so onCreate redraws the whole grid 15 times;
		// showBoxes only ever turns cells visible, so cells placed by earlier clues stay shown.
		showBoxes();
		setAllTexts();
	}


	/**
	 * Shows each cell whose array slot is non-empty, going through rows 1 to 10. It never hides a
	 * cell, so a letter that is cleared keeps its box visible until hideAllBoxes runs again.
	 */
	public void showBoxes() {
		showRow1Boxes();
		showRow2Boxes();
		showRow3Boxes();
		showRow4Boxes();
		showRow5Boxes();
		showRow6Boxes();
		showRow7Boxes();
		showRow8Boxes();
		showRow9Boxes();
		showRow10Boxes();
	}
	//
	// ========================================================================
	//                                BOX INPUT JAWABAN
	// ========================================================================
	public void resetBoxBackgrounds() {
		// Gives all 100 cells the kotak_putih_1 background, hidden ones included, clearing any
		// highlight from an earlier selection before pilih_kotak paints a new one.
		textbox_1_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_1_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_2_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_3_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_4_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_5_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_6_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_7_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_8_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_9_10.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_1.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_2.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_3.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_4.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_5.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_6.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_7.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_8.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_9.setBackgroundResource(R.drawable.kotak_putih_1);
		textbox_10_10.setBackgroundResource(R.drawable.kotak_putih_1);

	}

	/**
	 * Binds the layout_soal10 views, resets the grid, fills the clue table, then places clues 1
	 * through 15 in order. The order matters. Every TextView must be bound before hideAllBoxes
	 * touches it, hideAllBoxes must fill the arrays before showBoxes inside parseEntry reads them,
	 * and loadPuzzleData must fill puzzleData before the loop reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// findViewById returns null for an id that this layout lacks, and the later setVisibility
		// or setText on that field would then throw NullPointerException.
		setContentView(R.layout.layout_soal10);

		// The order of these assignments does not matter, only that all 100 fields are set before
		// hideAllBoxes runs.
		textbox_8_7 = (TextView) findViewById(R.id.textbox_8_7);
		textbox_8_9 = (TextView) findViewById(R.id.textbox_8_9);
		textbox_8_8 = (TextView) findViewById(R.id.textbox_8_8);
		textbox_8_10 = (TextView) findViewById(R.id.textbox_8_10);
		textbox_9_1 = (TextView) findViewById(R.id.textbox_9_1);
		textbox_9_2 = (TextView) findViewById(R.id.textbox_9_2);
		textbox_9_3 = (TextView) findViewById(R.id.textbox_9_3);
		textbox_9_4 = (TextView) findViewById(R.id.textbox_9_4);
		textbox_9_5 = (TextView) findViewById(R.id.textbox_9_5);
		textbox_9_6 = (TextView) findViewById(R.id.textbox_9_6);
		textbox_9_7 = (TextView) findViewById(R.id.textbox_9_7);
		textbox_9_8 = (TextView) findViewById(R.id.textbox_9_8);
		textbox_9_9 = (TextView) findViewById(R.id.textbox_9_9);
		textbox_9_10 = (TextView) findViewById(R.id.textbox_9_10);
		textbox_10_1 = (TextView) findViewById(R.id.textbox_10_1);
		textbox_10_2 = (TextView) findViewById(R.id.textbox_10_2);
		textbox_10_3 = (TextView) findViewById(R.id.textbox_10_3);
		textbox_10_4 = (TextView) findViewById(R.id.textbox_10_4);
		textbox_10_5 = (TextView) findViewById(R.id.textbox_10_5);
		textbox_10_6 = (TextView) findViewById(R.id.textbox_10_6);
		textbox_10_7 = (TextView) findViewById(R.id.textbox_10_7);
		textbox_10_8 = (TextView) findViewById(R.id.textbox_10_8);
		textbox_10_9 = (TextView) findViewById(R.id.textbox_10_9);
		textbox_10_10 = (TextView) findViewById(R.id.textbox_10_10);
		textbox_1_1 = (TextView) findViewById(R.id.textbox_1_1);
		textbox_1_2 = (TextView) findViewById(R.id.textbox_1_2);
		textbox_1_3 = (TextView) findViewById(R.id.textbox_1_3);
		textbox_1_4 = (TextView) findViewById(R.id.textbox_1_4);
		textbox_1_5 = (TextView) findViewById(R.id.textbox_1_5);
		textbox_1_6 = (TextView) findViewById(R.id.textbox_1_6);
		textbox_1_7 = (TextView) findViewById(R.id.textbox_1_7);
		textbox_1_8 = (TextView) findViewById(R.id.textbox_1_8);
		textbox_1_9 = (TextView) findViewById(R.id.textbox_1_9);
		textbox_1_10 = (TextView) findViewById(R.id.textbox_1_10);
		textbox_2_1 = (TextView) findViewById(R.id.textbox_2_1);
		textbox_2_2 = (TextView) findViewById(R.id.textbox_2_2);
		textbox_2_3 = (TextView) findViewById(R.id.textbox_2_3);
		textbox_2_4 = (TextView) findViewById(R.id.textbox_2_4);
		textbox_2_5 = (TextView) findViewById(R.id.textbox_2_5);
		textbox_2_6 = (TextView) findViewById(R.id.textbox_2_6);
		textbox_2_7 = (TextView) findViewById(R.id.textbox_2_7);
		textbox_2_8 = (TextView) findViewById(R.id.textbox_2_8);
		textbox_2_9 = (TextView) findViewById(R.id.textbox_2_9);
		textbox_2_10 = (TextView) findViewById(R.id.textbox_2_10);
		textbox_3_1 = (TextView) findViewById(R.id.textbox_3_1);
		textbox_3_2 = (TextView) findViewById(R.id.textbox_3_2);
		textbox_3_3 = (TextView) findViewById(R.id.textbox_3_3);
		textbox_3_4 = (TextView) findViewById(R.id.textbox_3_4);
		textbox_3_5 = (TextView) findViewById(R.id.textbox_3_5);
		textbox_3_6 = (TextView) findViewById(R.id.textbox_3_6);
		textbox_3_7 = (TextView) findViewById(R.id.textbox_3_7);
		textbox_3_8 = (TextView) findViewById(R.id.textbox_3_8);
		textbox_3_9 = (TextView) findViewById(R.id.textbox_3_9);
		textbox_3_10 = (TextView) findViewById(R.id.textbox_3_10);
		textbox_4_1 = (TextView) findViewById(R.id.textbox_4_1);
		textbox_4_2 = (TextView) findViewById(R.id.textbox_4_2);
		textbox_4_3 = (TextView) findViewById(R.id.textbox_4_3);
		textbox_4_4 = (TextView) findViewById(R.id.textbox_4_4);
		textbox_4_5 = (TextView) findViewById(R.id.textbox_4_5);
		textbox_4_6 = (TextView) findViewById(R.id.textbox_4_6);
		textbox_4_7 = (TextView) findViewById(R.id.textbox_4_7);
		textbox_4_8 = (TextView) findViewById(R.id.textbox_4_8);
		textbox_4_9 = (TextView) findViewById(R.id.textbox_4_9);
		textbox_4_10 = (TextView) findViewById(R.id.textbox_4_10);
		textbox_5_1 = (TextView) findViewById(R.id.textbox_5_1);
		textbox_5_2 = (TextView) findViewById(R.id.textbox_5_2);
		textbox_5_3 = (TextView) findViewById(R.id.textbox_5_3);
		textbox_5_4 = (TextView) findViewById(R.id.textbox_5_4);
		textbox_5_5 = (TextView) findViewById(R.id.textbox_5_5);
		textbox_5_6 = (TextView) findViewById(R.id.textbox_5_6);
		textbox_5_7 = (TextView) findViewById(R.id.textbox_5_7);
		textbox_5_8 = (TextView) findViewById(R.id.textbox_5_8);
		textbox_5_9 = (TextView) findViewById(R.id.textbox_5_9);
		textbox_5_10 = (TextView) findViewById(R.id.textbox_5_10);
		textbox_6_1 = (TextView) findViewById(R.id.textbox_6_1);
		textbox_6_2 = (TextView) findViewById(R.id.textbox_6_2);
		textbox_6_3 = (TextView) findViewById(R.id.textbox_6_3);
		textbox_6_4 = (TextView) findViewById(R.id.textbox_6_4);
		textbox_6_5 = (TextView) findViewById(R.id.textbox_6_5);
		textbox_6_6 = (TextView) findViewById(R.id.textbox_6_6);
		textbox_6_7 = (TextView) findViewById(R.id.textbox_6_7);
		textbox_6_8 = (TextView) findViewById(R.id.textbox_6_8);
		textbox_6_9 = (TextView) findViewById(R.id.textbox_6_9);
		textbox_6_10 = (TextView) findViewById(R.id.textbox_6_10);
		textbox_7_1 = (TextView) findViewById(R.id.textbox_7_1);
		textbox_7_2 = (TextView) findViewById(R.id.textbox_7_2);
		textbox_7_3 = (TextView) findViewById(R.id.textbox_7_3);
		textbox_7_4 = (TextView) findViewById(R.id.textbox_7_4);
		textbox_7_5 = (TextView) findViewById(R.id.textbox_7_5);
		textbox_7_6 = (TextView) findViewById(R.id.textbox_7_6);
		textbox_7_7 = (TextView) findViewById(R.id.textbox_7_7);
		textbox_7_8 = (TextView) findViewById(R.id.textbox_7_8);
		textbox_7_9 = (TextView) findViewById(R.id.textbox_7_9);
		textbox_7_10 = (TextView) findViewById(R.id.textbox_7_10);
		textbox_8_1 = (TextView) findViewById(R.id.textbox_8_1);
		textbox_8_2 = (TextView) findViewById(R.id.textbox_8_2);
		textbox_8_3 = (TextView) findViewById(R.id.textbox_8_3);
		textbox_8_4 = (TextView) findViewById(R.id.textbox_8_4);
		textbox_8_5 = (TextView) findViewById(R.id.textbox_8_5);
		textbox_8_6 = (TextView) findViewById(R.id.textbox_8_6);



		// Runs before any placement so every slot holds "" instead of null when parseEntry's
		// showBoxes tests it.
		hideAllBoxes();
		loadPuzzleData();



		// entri soal ada di indeks 1 sampai 15
		for(wordIndex = 1; wordIndex < (puzzleData.length - 84); wordIndex++) {
			// The loop bound puzzleData.length - 84 is 100 - 84 = 16, so the last index read is
			// 15. A clue added at slot 16 would not be placed unless that bound changes, and a
			// null slot inside the range would make parseEntry throw.
			entry = puzzleData[wordIndex];
			parseEntry();
		}
	}

	/**
	 * Shows each row-1 cell whose slot is not "" and leaves the others as they are; the other
	 * showRow methods apply the same test to their rows. With the current clues, row 1 shows
	 * columns 1 to 3 from UGD and column 5 from BEDAK.
	 */
	public void showRow1Boxes() {
		//
		// ::::::: Show Row 1 Boxes ::::::::::
		//

		if(!row1Letters[1].equals("")) {
			textbox_1_1.setVisibility(View.VISIBLE);
		}

		if(!row1Letters[2].equals(""))
			textbox_1_2.setVisibility(View.VISIBLE);

		if(!row1Letters[3].equals(""))
			textbox_1_3.setVisibility(View.VISIBLE);

		if(!row1Letters[4].equals(""))
			textbox_1_4.setVisibility(View.VISIBLE);

		if(!row1Letters[5].equals(""))
			textbox_1_5.setVisibility(View.VISIBLE);

		if(!row1Letters[6].equals(""))
			textbox_1_6.setVisibility(View.VISIBLE);

		if(!row1Letters[7].equals(""))
			textbox_1_7.setVisibility(View.VISIBLE);

		if(!row1Letters[8].equals(""))
			textbox_1_8.setVisibility(View.VISIBLE);

		if(!row1Letters[9].equals(""))
			textbox_1_9.setVisibility(View.VISIBLE);

		if(!row1Letters[10].equals(""))
			textbox_1_10.setVisibility(View.VISIBLE);
	}

	/**
	 * Acts on the given view by its id; only textbox_1_1 is matched, and any other id falls
	 * through the switch with no change. For that cell it whitens every background, highlights
	 * word 1 with highlightWord(1, 1), and only then gives the cell pilih_kotak_utama, so it
	 * stands out from the rest of the highlighted row.
	 */
	public void pilih_kotak(View view) {
		switch (view.getId()) {

			case R.id.textbox_1_1:
				// Clearing every background first removes the highlight left by an earlier
				// selection.
				resetBoxBackgrounds();

				highlightWord(1, 1);

				// Set after highlightWord so that this drawable replaces the pilih_kotak
				// background the same cell has just received.
				textbox_1_1.setBackgroundResource(R.drawable.pilih_kotak_utama);
				break;
		}
	}

	/**
	 * With the current clues, row 2 shows column 2 from GITAR and columns 4 to 10 from JERAPAH.
	 */
	public void showRow2Boxes() {
		//
		// ::::::: Show Row 2 Boxes ::::::::::
		//

		if(!row2Letters[1].equals("")) {

			textbox_2_1.setVisibility(View.VISIBLE);
		}

		if(!row2Letters[2].equals(""))
			textbox_2_2.setVisibility(View.VISIBLE);

		if(!row2Letters[3].equals(""))
			textbox_2_3.setVisibility(View.VISIBLE);

		if(!row2Letters[4].equals(""))
			textbox_2_4.setVisibility(View.VISIBLE);

		if(!row2Letters[5].equals(""))
			textbox_2_5.setVisibility(View.VISIBLE);

		if(!row2Letters[6].equals(""))
			textbox_2_6.setVisibility(View.VISIBLE);

		if(!row2Letters[7].equals(""))
			textbox_2_7.setVisibility(View.VISIBLE);

		if(!row2Letters[8].equals(""))
			textbox_2_8.setVisibility(View.VISIBLE);

		if(!row2Letters[9].equals(""))
			textbox_2_9.setVisibility(View.VISIBLE);

		if(!row2Letters[10].equals(""))
			textbox_2_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 3 shows only columns 2, 5 and 8, the third letters of GITAR and
	 * BEDAK and the second letter of PELANGI.
	 */
	public void showRow3Boxes() {
		//
		// ::::::: Show Row 3 Boxes ::::::::::
		//

		if(!row3Letters[1].equals(""))
			textbox_3_1.setVisibility(View.VISIBLE);

		if(!row3Letters[2].equals(""))
			textbox_3_2.setVisibility(View.VISIBLE);

		if(!row3Letters[3].equals(""))
			textbox_3_3.setVisibility(View.VISIBLE);

		if(!row3Letters[4].equals(""))
			textbox_3_4.setVisibility(View.VISIBLE);

		if(!row3Letters[5].equals(""))
			textbox_3_5.setVisibility(View.VISIBLE);

		if(!row3Letters[6].equals(""))
			textbox_3_6.setVisibility(View.VISIBLE);

		if(!row3Letters[7].equals(""))
			textbox_3_7.setVisibility(View.VISIBLE);

		if(!row3Letters[8].equals(""))
			textbox_3_8.setVisibility(View.VISIBLE);

		if(!row3Letters[9].equals(""))
			textbox_3_9.setVisibility(View.VISIBLE);

		if(!row3Letters[10].equals(""))
			textbox_3_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 4 shows columns 2 to 5 from AQUA, column 8 from PELANGI and
	 * column 10 from the J of JERUK.
	 */
	public void showRow4Boxes() {
		//
		// ::::::: Show Row 4 Boxes ::::::::::
		//

		if(!row4Letters[1].equals(""))
			textbox_4_1.setVisibility(View.VISIBLE);

		if(!row4Letters[2].equals(""))
			textbox_4_2.setVisibility(View.VISIBLE);

		if(!row4Letters[3].equals(""))
			textbox_4_3.setVisibility(View.VISIBLE);

		if(!row4Letters[4].equals(""))
			textbox_4_4.setVisibility(View.VISIBLE);

		if(!row4Letters[5].equals(""))
			textbox_4_5.setVisibility(View.VISIBLE);

		if(!row4Letters[6].equals(""))
			textbox_4_6.setVisibility(View.VISIBLE);

		if(!row4Letters[7].equals(""))
			textbox_4_7.setVisibility(View.VISIBLE);

		if(!row4Letters[8].equals(""))
			textbox_4_8.setVisibility(View.VISIBLE);

		if(!row4Letters[9].equals(""))
			textbox_4_9.setVisibility(View.VISIBLE);

		if(!row4Letters[10].equals(""))
			textbox_4_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 5 shows column 2 from GITAR, columns 5 to 8 from KUDA and column
	 * 10 from JERUK.
	 */
	public void showRow5Boxes() {
		//
		// ::::::: Show Row 5 Boxes ::::::::::
		//

		if(!row5Letters[1].equals("")) {

			textbox_5_1.setVisibility(View.VISIBLE);
		}

		if(!row5Letters[2].equals(""))
			textbox_5_2.setVisibility(View.VISIBLE);

		if(!row5Letters[3].equals(""))
			textbox_5_3.setVisibility(View.VISIBLE);

		if(!row5Letters[4].equals(""))
			textbox_5_4.setVisibility(View.VISIBLE);

		if(!row5Letters[5].equals(""))
			textbox_5_5.setVisibility(View.VISIBLE);

		if(!row5Letters[6].equals(""))
			textbox_5_6.setVisibility(View.VISIBLE);

		if(!row5Letters[7].equals(""))
			textbox_5_7.setVisibility(View.VISIBLE);

		if(!row5Letters[8].equals(""))
			textbox_5_8.setVisibility(View.VISIBLE);

		if(!row5Letters[9].equals(""))
			textbox_5_9.setVisibility(View.VISIBLE);

		if(!row5Letters[10].equals(""))
			textbox_5_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 6 shows only column 8 from PELANGI and column 10 from JERUK; the
	 * other eight cells stay hidden.
	 */
	public void showRow6Boxes() {
		//
		// ::::::: Show Row 6 Boxes ::::::::::
		//

		if(!row6Letters[1].equals(""))
			textbox_6_1.setVisibility(View.VISIBLE);

		if(!row6Letters[2].equals(""))
			textbox_6_2.setVisibility(View.VISIBLE);

		if(!row6Letters[3].equals(""))
			textbox_6_3.setVisibility(View.VISIBLE);

		if(!row6Letters[4].equals(""))
			textbox_6_4.setVisibility(View.VISIBLE);

		if(!row6Letters[5].equals(""))
			textbox_6_5.setVisibility(View.VISIBLE);

		if(!row6Letters[6].equals(""))
			textbox_6_6.setVisibility(View.VISIBLE);

		if(!row6Letters[7].equals(""))
			textbox_6_7.setVisibility(View.VISIBLE);

		if(!row6Letters[8].equals(""))
			textbox_6_8.setVisibility(View.VISIBLE);

		if(!row6Letters[9].equals(""))
			textbox_6_9.setVisibility(View.VISIBLE);

		if(!row6Letters[10].equals(""))
			textbox_6_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 7 shows columns 3 to 8 from PAYUNG and column 10 from JERUK.
	 */
	public void showRow7Boxes() {
		//
		// ::::::: Show Row 7 Boxes ::::::::::
		//

		if(!row7Letters[1].equals(""))
			textbox_7_1.setVisibility(View.VISIBLE);

		if(!row7Letters[2].equals(""))
			textbox_7_2.setVisibility(View.VISIBLE);

		if(!row7Letters[3].equals(""))
			textbox_7_3.setVisibility(View.VISIBLE);

		if(!row7Letters[4].equals(""))
			textbox_7_4.setVisibility(View.VISIBLE);

		if(!row7Letters[5].equals(""))
			textbox_7_5.setVisibility(View.VISIBLE);

		if(!row7Letters[6].equals(""))
			textbox_7_6.setVisibility(View.VISIBLE);

		if(!row7Letters[7].equals(""))
			textbox_7_7.setVisibility(View.VISIBLE);

		if(!row7Letters[8].equals(""))
			textbox_7_8.setVisibility(View.VISIBLE);

		if(!row7Letters[9].equals(""))
			textbox_7_9.setVisibility(View.VISIBLE);

		if(!row7Letters[10].equals(""))
			textbox_7_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 8 shows columns 1, 4 and 6 from IBU, ARGO and UANG, plus columns
	 * 8 to 10 from ILK.
	 */
	public void showRow8Boxes() {
		//
		// ::::::: Show Row 8 Boxes ::::::::::
		//

		if(!row8Letters[1].equals(""))
			textbox_8_1.setVisibility(View.VISIBLE);

		if(!row8Letters[2].equals(""))
			textbox_8_2.setVisibility(View.VISIBLE);

		if(!row8Letters[3].equals(""))
			textbox_8_3.setVisibility(View.VISIBLE);

		if(!row8Letters[4].equals(""))
			textbox_8_4.setVisibility(View.VISIBLE);

		if(!row8Letters[5].equals(""))
			textbox_8_5.setVisibility(View.VISIBLE);

		if(!row8Letters[6].equals(""))
			textbox_8_6.setVisibility(View.VISIBLE);

		if(!row8Letters[7].equals(""))
			textbox_8_7.setVisibility(View.VISIBLE);

		if(!row8Letters[8].equals(""))
			textbox_8_8.setVisibility(View.VISIBLE);

		if(!row8Letters[9].equals(""))
			textbox_8_9.setVisibility(View.VISIBLE);

		if(!row8Letters[10].equals(""))
			textbox_8_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 9 shows columns 1 to 6, all from BAYGON.
	 */
	public void showRow9Boxes() {
		//
		// ::::::: Show Row 9 Boxes ::::::::::
		//

		if(!row9Letters[1].equals(""))
			textbox_9_1.setVisibility(View.VISIBLE);

		if(!row9Letters[2].equals(""))
			textbox_9_2.setVisibility(View.VISIBLE);

		if(!row9Letters[3].equals(""))
			textbox_9_3.setVisibility(View.VISIBLE);

		if(!row9Letters[4].equals(""))
			textbox_9_4.setVisibility(View.VISIBLE);

		if(!row9Letters[5].equals(""))
			textbox_9_5.setVisibility(View.VISIBLE);

		if(!row9Letters[6].equals(""))
			textbox_9_6.setVisibility(View.VISIBLE);

		if(!row9Letters[7].equals(""))
			textbox_9_7.setVisibility(View.VISIBLE);

		if(!row9Letters[8].equals(""))
			textbox_9_8.setVisibility(View.VISIBLE);

		if(!row9Letters[9].equals(""))
			textbox_9_9.setVisibility(View.VISIBLE);

		if(!row9Letters[10].equals(""))
			textbox_9_10.setVisibility(View.VISIBLE);
	}

	/**
	 * With the current clues, row 10 shows column 1 from IBU, column 4 from ARGO and columns 6 to
	 * 10 from GARAM, seven cells in all.
	 */
	public void showRow10Boxes() {
		//
		// ::::::: Show Row 10 Boxes ::::::::::
		//

		if(!row10Letters[1].equals(""))
			textbox_10_1.setVisibility(View.VISIBLE);

		if(!row10Letters[2].equals(""))
			textbox_10_2.setVisibility(View.VISIBLE);

		if(!row10Letters[3].equals(""))
			textbox_10_3.setVisibility(View.VISIBLE);

		if(!row10Letters[4].equals(""))
			textbox_10_4.setVisibility(View.VISIBLE);

		if(!row10Letters[5].equals(""))
			textbox_10_5.setVisibility(View.VISIBLE);

		if(!row10Letters[6].equals(""))
			textbox_10_6.setVisibility(View.VISIBLE);

		if(!row10Letters[7].equals(""))
			textbox_10_7.setVisibility(View.VISIBLE);

		if(!row10Letters[8].equals(""))
			textbox_10_8.setVisibility(View.VISIBLE);

		if(!row10Letters[9].equals(""))
			textbox_10_9.setVisibility(View.VISIBLE);

		if(!row10Letters[10].equals(""))
			textbox_10_10.setVisibility(View.VISIBLE);
	}

	/**
	 * Rewrites the text of all 100 cells from the row arrays, first row by row and then column by
	 * column; a cell whose slot is "" gets empty text whether it is visible or not.
	 */
	public void setAllTexts() {
		setRow1Text();
		setRow2Text();
		setRow3Text();
		setRow4Text();
		setRow5Text();
		setRow6Text();
		setRow7Text();
		setRow8Text();
		setRow9Text();
		setRow10Text();
		// The column passes read the same arrays as the row passes, so after both each cell's text
		// equals its slot, whichever pass ran last.
		setColumn1Texts();
		setColumn2Texts();
		setColumn3Texts();
		setColumn4Texts();
		setColumn5Texts();
		setColumn6Texts();
		setColumn7Texts();
		setColumn8Texts();
		setColumn9Texts();
		setColumn10Texts();
	}

	/**
	 * Paints the cells of a numbered word with the pilih_kotak background. For word number 1 it
	 * paints all ten cells of row 1, columns 1 to 10, whatever their visibility, so column 5,
	 * which holds BEDAK's B, is painted too. Any other number matches no case and leaves
	 * backgrounds unchanged.
	 */
	public void highlightWord(int wordNum, int colOfPressed) {
		switch (wordNum) {
			case 1:
				textbox_1_1.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_2.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_3.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_4.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_5.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_6.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_7.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_8.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_9.setBackgroundResource(R.drawable.pilih_kotak);
				textbox_1_10.setBackgroundResource(R.drawable.pilih_kotak);
				break;

		}
	}
}
