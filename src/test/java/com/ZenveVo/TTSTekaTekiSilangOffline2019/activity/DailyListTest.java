/*
 * Robolectric tests of the daily puzzle screens, driven through MainActivity and the static
 * helpers imported from Player, plus direct checks of the day position and daily count that
 * AppPrefs derives from progress stored through DailyDao. Some tests tap through the menu, the
 * level grid and the game. Others feed AppPrefs.updateDailyPosition a series of day numbers, where
 * each call is judged against the day stored by the call before. The order of those calls
 * therefore decides how many daily puzzles are open. Each test relies on Robolectric giving it a
 * new application, so stored days and progress start empty.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static com.ZenveVo.TTSTekaTekiSilangOffline2019.activity.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily puzzles (TTS Harian): the list, the menu's count and the roll-over to a new day. */
@RunWith(RobolectricTestRunner.class)
public class DailyListTest {

    /**
     * Application context for the AppPrefs and DailyDao calls; it is the same storage the activity
     * started in each test reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void solvingTheDailyPuzzleEmptiesTheCountUntilTheNextDay() throws Exception {
        MainActivity a = start();
        // With one open daily puzzle not yet solved, the menu badge reads 1 and is animated; once
        // the count falls to 0 the animation must be gone.
        assertEquals("1", text(a, R.id.text_harian_count));
        assertNotNull(find(a, R.id.text_harian_count).getAnimation());
        tap(find(a, R.id.tombol_play_harian));
        assertEquals("Score: 0", text(a, R.id.lblCoin));
        assertFalse(locked(tile(a, 0, 0)));
        // The grid holds four tiles per row, so index i is row i/4, column i%4; for example i = 5
        // is row 1, column 1, labelled TTS 6. Only the first of the 16 tiles is open.
        for (int i = 1; i < 16; i++) {
            assertEquals("TTS " + (i + 1), label(tile(a, i / 4, i % 4)));
            assertTrue(locked(tile(a, i / 4, i % 4)));
        }
        tap(tile(a, 0, 0));
        waitFor(a, R.id.ttsContainer);
        assertEquals("TTS_HARIAN#1", text(a, R.id.nomor_tts));
        solve(a, puzzle("new_data10x10", 1));
        // Gives the win panel time to appear before its button is read.
        idle(3);
        // On the daily screen the win button reads OK, where the classic screen shows Lanjut.
        assertEquals("OK", text(a, R.id.tombol_continue));
        tap(find(a, R.id.tombol_continue));
        // Solving sets the tile's progress ring to 100 and raises the score from 0 to 100.
        assertEquals(100, ring(tile(a, 0, 0)));
        assertEquals("Score: 100", text(a, R.id.lblCoin));
        tap(tile(a, 0, 0)); // a finished one does not open again
        assertTrue(top(a) instanceof LevelFragment);
        back(a);
        assertEquals("0", text(a, R.id.text_harian_count));
        assertNull(find(a, R.id.text_harian_count).getAnimation());

        // the next start falls on a later day: the stored day moves back (an earlier day opens nothing)
        AppPrefs.updateDailyPosition(context, -1);
        // After the stored day was moved back by one, this start falls on a later day, so a second
        // daily puzzle opens and the badge reads 1 again.
        a = start();
        assertEquals("1", text(a, R.id.text_harian_count));
        tap(find(a, R.id.tombol_play_harian));
        assertFalse(locked(tile(a, 0, 1)));
        tap(tile(a, 0, 1));
        waitFor(a, R.id.ttsContainer);
        assertEquals("TTS_HARIAN#2", text(a, R.id.nomor_tts));
    }

    @Test
    public void dailyOpensOneMoreOnlyOnTheFirstStartOfALaterDay() {
        AppPrefs.updateDailyPosition(context, 100); // first start ever
        // The first call only records the day and leaves position 1, the first daily puzzle.
        assertEquals(1, AppPrefs.getDailyPosition(context));
        AppPrefs.updateDailyPosition(context, 100);
        assertEquals(1, AppPrefs.getDailyPosition(context));
        // Day 101 is later than the stored 100, so position goes to 2; the repeat call on the same
        // day adds nothing.
        AppPrefs.updateDailyPosition(context, 101);
        AppPrefs.updateDailyPosition(context, 101);
        assertEquals(2, AppPrefs.getDailyPosition(context));
        AppPrefs.updateDailyPosition(context, 99); // clock set back
        assertEquals(2, AppPrefs.getDailyPosition(context));
        AppPrefs.updateDailyPosition(context, 105); // days away count once
        // The jump from 101 to 105 adds one position, not four, giving 3.
        assertEquals(3, AppPrefs.getDailyPosition(context));
    }

    @Test
    public void dailyCountIsTheOpenPuzzlesNotYetFull() {
        // Days 1, 2 and 3 in order open three daily puzzles, by the one-per-later-day rule shown
        // above.
        for (int day = 1; day <= 3; day++) {
            AppPrefs.updateDailyPosition(context, day);
        }
        DailyDao dao = new DailyDao(context);
        dao.openDatabase();
        // Rows 1 to 4 exist, but only rows 1 to 3 are open; the count covers open rows below 100
        // percent.
        for (int n = 1; n <= 4; n++) {
            dao.insertRow("TTSHARIAN#" + n);
        }
        dao.updatePercent("TTSHARIAN#1", 100);
        dao.updatePercent("TTSHARIAN#2", 99);
        dao.updatePercent("TTSHARIAN#4", 100); // not open yet
        dao.close();
        // Row 2 at 99 and row 3, never updated, are open and not full, so the count is 2; row 1 is
        // full and row 4 is outside the open range.
        assertEquals(2, AppPrefs.getDailyCount(context));
        // Not claimed while any open puzzle is short of 100.
        assertFalse(AppPrefs.isDailyClaimed(context));
        dao.openDatabase();
        dao.updatePercent("TTSHARIAN#2", 100);
        dao.updatePercent("TTSHARIAN#3", 100);
        dao.close();
        // All three open rows are now at 100, so the count is 0 and the day counts as claimed.
        assertEquals(0, AppPrefs.getDailyCount(context));
        assertTrue(AppPrefs.isDailyClaimed(context));
    }

    @Test
    public void backOnTheGameAsksFirstAndBackOnTheListsLeavesStepByStep() throws Exception {
        MainActivity a = start();
        tap(find(a, R.id.tombol_play_harian));
        tap(tile(a, 0, 0));
        waitFor(a, R.id.ttsContainer);
        // Cell 17, counted from 1, is row 1, column 6 of the 10-wide grid; it is the first cell of
        // the word named on the next line.
        tap(((android.view.ViewGroup) ((android.view.ViewGroup) find(a, R.id.ttsContainer)).getChildAt(1)).getChildAt(6));
        tap(key(a, "M")); // D|17|MEJA
        tap(find(a, R.id.tombol_menu));
        back(a); // a dialog is open: back does nothing
        assertTrue(top(a) instanceof TtsGameFragment);
        assertFalse(find(a, R.id.layout_utama_dialog_exit).isShown());
        // Closing the menu dialog first lets the next back reach the exit dialog.
        tap(find(a, R.id.tombol_back_font));
        back(a);
        assertTrue(find(a, R.id.layout_utama_dialog_exit).isShown());
        tap(find(a, R.id.no_exit));
        assertFalse(find(a, R.id.layout_utama_dialog_exit).isShown());
        assertTrue(top(a) instanceof TtsGameFragment);
        back(a);
        tap(find(a, R.id.oke_exit));
        assertTrue(top(a) instanceof LevelFragment);
        // The one typed letter was saved, so the tile's ring shows progress above 0.
        assertTrue(ring(tile(a, 0, 0)) > 0);
        // Back steps from the level list to the menu, and a further back finishes the activity.
        back(a);
        assertTrue(top(a) instanceof MainMenuFragment);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void arrowsPageOnlyThroughOpenDays() {
        // Days 1 to 19 open 19 puzzles; the start on the real current date, later than day 19,
        // opens the 20th.
        for (int day = 1; day <= 19; day++) {
            AppPrefs.updateDailyPosition(context, day);
        }
        MainActivity a = start(); // today: day 20 opens
        tap(find(a, R.id.tombol_play_harian));
        // With 20 open puzzles and 16 tiles per page, the list opens on the second page, which
        // shows TTS 17 onward. Row 0 (TTS 17 to 20) is open and row 1 is locked.
        assertEquals("TTS 17", label(tile(a, 0, 0)));
        assertFalse(locked(tile(a, 0, 3)));
        assertTrue(locked(tile(a, 1, 0)));
        // This arrow does not move past the last page that holds an open puzzle.
        tap(find(a, R.id.arrow_Btn3));
        assertEquals("TTS 17", label(tile(a, 0, 0)));
        // This arrow goes back to the first page, where all 16 tiles are open.
        tap(find(a, R.id.arrow_Btn2));
        assertEquals("TTS 1", label(tile(a, 0, 0)));
        assertFalse(locked(tile(a, 3, 3)));
        // Pressed on the first page, this arrow stays there.
        tap(find(a, R.id.arrow_Btn1));
        assertEquals("TTS 1", label(tile(a, 0, 0)));
        // From the first page, this arrow returns to the page holding the newest open puzzle.
        tap(find(a, R.id.arrow_Btn4));
        assertEquals("TTS 17", label(tile(a, 0, 0)));
    }
}
