/*
 * Robolectric tests of the pack screens: the pack list rows, a pack's level grid with locked and
 * open tiles, solving a level, the placeholder tile and the page arrows. openPack starts the app,
 * opens the pack list and taps one row. row joins a list row's first two texts into one string.
 * The tests expect Paket 1 with 4 levels and Paket 2 with 2, with three levels open at first, as
 * the row texts show.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static com.ZenveVo.TTSTekaTekiSilangOffline2019.activity.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Packs (TTS Paket): the pack list, a pack's levels and what solving opens. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {

    private static MainActivity openPack(int row) throws Exception {
        MainActivity a = start();
        tap(find(a, R.id.tombol_tts_pack));
        waitFor(a, R.id.rel_ListPaket);
        tap(((ViewGroup) find(a, R.id.rel_ListPaket)).getChildAt(row));
        return a;
    }

    private static String row(MainActivity a, int row) {
        ViewGroup item = (ViewGroup) ((ViewGroup) find(a, R.id.rel_ListPaket)).getChildAt(row);
        // The name and the open count are joined with ": " to match the expected row strings.
        return ((TextView) item.getChildAt(0)).getText() + ": " + ((TextView) item.getChildAt(1)).getText();
    }

    @Test
    public void solvingAPackLevelOpensOneMore() throws Exception {
        MainActivity a = start();
        tap(find(a, R.id.tombol_tts_pack));
        waitFor(a, R.id.rel_ListPaket);
        // Terbuka shows open / total. Paket 1 has 3 of 4 open, and Paket 2 shows 2 / 2 although
        // three are open.
        assertEquals("Paket 1: Terbuka 3 / 4 TTS", row(a, 0));
        assertEquals("Paket 2: Terbuka 2 / 2 TTS", row(a, 1));
        tap(((ViewGroup) find(a, R.id.rel_ListPaket)).getChildAt(0));
        assertEquals("Paket 1", text(a, R.id.levelActivityTitle));
        // Level 3 (row 0, column 2) is open and level 4 (row 1, column 0) is locked; tapping the
        // locked one shows a toast and stays on the list.
        assertFalse(locked(tile(a, 0, 2)));
        assertTrue(locked(tile(a, 1, 0)));
        tap(tile(a, 1, 0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Untuk membuka TTS baru"));
        assertTrue(top(a) instanceof LevelListFragment);

        tap(tile(a, 0, 0));
        waitFor(a, R.id.ttsContainer);
        assertEquals("Paket1#1", text(a, R.id.nomor_tts));
        solve(a, puzzle("data_paket/Paket 1.txt", 1));
        idle(3);
        assertEquals("OK", text(a, R.id.tombol_continue));
        tap(find(a, R.id.tombol_continue));
        assertEquals(100, ring(tile(a, 0, 0)));
        // Solving level 1 fills its ring to 100 and opens level 4.
        assertFalse(locked(tile(a, 1, 0)));
        assertEquals("Score: 100", text(a, R.id.lblCoin));

        // Back on a pack level asks first, then the list shows what was played
        tap(tile(a, 0, 1));
        waitFor(a, R.id.ttsContainer);
        // Row 0, column 3 is cell 4 counted from 1, the first cell of the word named on the next
        // line.
        tap(((ViewGroup) ((ViewGroup) find(a, R.id.ttsContainer)).getChildAt(0)).getChildAt(3));
        tap(key(a, "M")); // D|4|MATA
        back(a);
        tap(find(a, R.id.oke_exit));
        // The one typed letter was saved, so the list shows progress on level 2's ring.
        assertTrue(ring(tile(a, 0, 1)) > 0);

        back(a);
        assertTrue(top(a) instanceof PaketFragment);
        // The pack list shows the same score after returning from a pack.
        assertEquals("Score: 100", text(a, R.id.lblCoin));
        back(a);
        assertTrue(top(a) instanceof MainMenuFragment);
    }

    @Test
    public void placeholderFollowsTheLastLevelOnceAllAreOpen() throws Exception {
        MainActivity a = openPack(1); // 2 levels, 3 open at first
        // In a pack with 2 levels, the slot right after the last level shows the placeholder text,
        // and later slots are invisible.
        assertEquals("TTS 2", label(tile(a, 0, 1)));
        assertEquals("Maaf Tunggu Update Selanjutnya", label(tile(a, 0, 2)));
        assertEquals(View.VISIBLE, tile(a, 0, 2).getVisibility());
        assertEquals(View.INVISIBLE, tile(a, 1, 0).getVisibility());
        tap(tile(a, 0, 2)); // there is no level 3 to open
        assertTrue(top(a) instanceof LevelListFragment);

        a = openPack(0); // 4 levels, 3 open: none shows yet
        // Paket 1's fourth level is still locked, so no placeholder slot is visible yet.
        assertEquals(View.INVISIBLE, tile(a, 1, 1).getVisibility());
    }

    @Test
    public void pageArrowsFollowThePacksOpenLevels() throws Exception {
        AppPrefs.setTtsOpen(RuntimeEnvironment.getApplication(), 30); // classic play far ahead
        MainActivity a = openPack(0);
        // Neither arrow leaves the first page, because the classic counter at 30 does not widen a
        // pack's pages.
        tap(find(a, R.id.arrow_Btn3));
        assertEquals("TTS 1", label(tile(a, 0, 0)));
        tap(find(a, R.id.arrow_Btn4));
        assertEquals("TTS 1", label(tile(a, 0, 0)));
    }
}
