/*
 * Checks the Penempatan_soal screen under Robolectric by reading its 10x10 grid of text boxes,
 * found by resource name, back into strings. The test compares those strings with the expected
 * sample words, then taps a box and checks which background drawable each affected box was given.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PenempatanSoalTest {

    /**
     * Looks the id up by name, so row 2, column 4 finds "textbox_2_4"; rows and columns count from
     * 1.
     */
    private static TextView box(Penempatan_soal activity, int row, int column) {
        String name = "textbox_" + row + "_" + column;
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Returns the drawable resource the background was inflated from, which lets the test compare
     * backgrounds by resource id.
     */
    private static int background(TextView box) {
        return shadowOf(box.getBackground()).getCreatedFromResId();
    }

    /** The 15 sample words in their cells ('.' = hidden and empty); a tap on 1_1 marks row 1. */
    @Test
    public void sampleWordsStandInTheirCellsAndBox11MarksRow1() {
        Penempatan_soal activity = Robolectric.buildActivity(Penempatan_soal.class).setup().get();
        String[] expected = {"UGD.B.....", ".I.JERAPAH", ".T..D..E..", ".AQUA..L.J", ".R..KUDA.E",
                ".......N.R", "..PAYUNG.U", "I..R.A.ILK", "BAYGON....", "U..O.GARAM"};
        for (int r = 1; r <= 10; r++) {
            StringBuilder shown = new StringBuilder();
            for (int c = 1; c <= 10; c++) {
                TextView box = box(activity, r, c);
                boolean visible = box.getVisibility() == View.VISIBLE;
                // A box that is not visible must be INVISIBLE, so a GONE box fails here.
                assertEquals(visible ? View.VISIBLE : View.INVISIBLE, box.getVisibility());
                // A hidden box shows '.' when empty and '?' when it still holds text, so a hidden
                // box with text cannot match any row.
                shown.append(visible ? box.getText() : box.getText().length() == 0 ? "." : "?");
            }
            assertEquals("row " + r, expected[r - 1], shown.toString());
        }

        box(activity, 1, 1).performClick();
        assertEquals(R.drawable.pilih_kotak_utama, background(box(activity, 1, 1)));
        for (int c = 2; c <= 10; c++) {
            assertEquals(R.drawable.pilih_kotak, background(box(activity, 1, c)));
        }
        // Box 2_4 holds the J of JERAPAH in row 2, so it is outside the marked row and keeps the
        // plain white background.
        assertEquals(R.drawable.kotak_putih_1, background(box(activity, 2, 4)));
    }
}
