/*
 * Robolectric tests that play the classic, daily and pack crossword screens by clicking views in
 * MainActivity. They then check the grid, the keys, the sounds played, the stored letters and
 * progress, the score and the intents fired. Each test builds the activity with start(), moves
 * through the screens with click, clickText and tap, and calls open() once a puzzle header shows.
 * open() reads the same puzzle line from the test resources into size, answers, words and clues,
 * and the cell helpers and solve() index by those fields, so open() must run before them. setUp
 * installs MediaPlayer shadows that record each played source and each created player.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.GameDataStore;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.DatabaseHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The three game screens, played through the menu as a player would. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * Application context used for AppPrefs, DailyDao and DatabaseHelper, the same storage the
     * activity uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<DataSource> sounds = new ArrayList<>(); // each sound heard
    /**
     * Shadow of every MediaPlayer created, so the win test can require each one to have reached
     * END, meaning it was released.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Set by start(); a second start replaces it with a new activity.
     */
    private MainActivity activity;
    // the open puzzle, read from src/test/resources/puzzles: answer letter per cell, cells and clue per word
    private int size;
    /**
     * Answer letter by cell index row*size+col; 0 marks a cell that no word covers.
     */
    private char[] answers;
    /**
     * Cell indexes of each word in letter order, kept in file order; clues uses the same index.
     */
    private final List<int[]> words = new ArrayList<>();
    private final List<String> clues = new ArrayList<>();

    @Before
    public void setUp() {
        // Every source gets a 100 ms clip with no prepare delay, and the source is recorded 10 ms
        // into playback, so a sound counts only once looper time passes that point.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
            info.scheduleEventAtOffset(10, (player, shadow) -> sounds.add(ds));
            return info;
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void classicPlaySavesLettersWinsAndGoesOn() throws Exception {
        start();
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        // checkPlaying returns the typed and cleared cells, which assertKept checks after
        // reopening.
        int[] typed = checkPlaying("TTS#1");
        leave();
        assertTrue(shown(R.id.tombol_play));
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        assertKept(typed);
        // Sounds from earlier taps are dropped so the checks below concern the solving and the
        // win.
        sounds.clear();
        solve();
        assertTrue(text(R.id.detail_berhasil).startsWith("+100"));
        assertTrue(text(R.id.detail_berhasil).endsWith("Score : 100"));
        assertEquals("Score: 100", text(R.id.text_score));
        assertEquals("Lanjut", text(R.id.tombol_continue));
        assertTrue(sounds.contains(sound(R.raw.click)));
        assertTrue(sounds.contains(sound(R.raw.win_sound)));
        // Every player created so far must be released by the time the win panel shows.
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
        click(R.id.tombol_share);
        // The share button starts a chooser, and the text is in the intent it wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Main TTS yuk"));
        click(R.id.tombol_continue);
        // Continue loads the next line of the same file as TTS#2/4 and hides the win panel.
        open("new_data10x10", 1, "TTS#2/4");
        assertFalse(shown(R.id.layout_selamat_utama));
        assertEquals(100, AppPrefs.getUserScore(app));
    }

    @Test
    public void pastTheLastPuzzleNothingLoadsAndBackStillLeaves() throws Exception {
        // Puzzle 4 is the last of the four the header counts.
        AppPrefs.setTtsOpen(app, 4);
        start();
        click(R.id.tombol_play);
        open("new_data15x15", 0, "TTS#4/4");
        solve();
        click(R.id.tombol_continue);
        // Continue after the last puzzle loads nothing new, so the header stays at 4/4.
        settle();
        assertEquals("TTS#4/4", text(R.id.nomor_tts));
        type(words.get(0)[0], answers[words.get(0)[0]]); // the solved grid pays only once
        assertEquals(100, AppPrefs.getUserScore(app));
        // The open counter still moves past the end, to 5.
        assertEquals(5, AppPrefs.getTtsOpen(app));
        leave();
        click(R.id.tombol_play); // puzzle 5 of 4
        settle();
        // There is no puzzle 5, so the grid container has no rows.
        assertEquals(0, grid().getChildCount());
        leave();
    }

    @Test
    public void oldLevelBecomesTheOpenClassicPuzzle() throws Exception {
        // Puts level 3 into the old tbl_data table before the first start, so the classic button
        // opens puzzle 3 from the 12x12 file.
        setOldLevel("3");
        start();
        click(R.id.tombol_play);
        open("new_data12x12", 0, "TTS#3/4");
    }

    @Test
    public void migrationRunsOnceAndCopiesOnlyLevelsAboveOne() {
        AppPrefs.setTtsOpen(app, 2);
        start(); // old level 1: kept at 2
        assertEquals(2, AppPrefs.getTtsOpen(app));
        // This later old level is ignored because the migration already ran on the previous start.
        setOldLevel("4");
        start(); // already migrated
        assertEquals(2, AppPrefs.getTtsOpen(app));
    }

    @Test
    public void dailyScreenPlaysAndKeepsLetters() throws Exception {
        start();
        click(R.id.tombol_play_harian);
        clickText("TTS 1");
        open("new_data10x10", 0, "TTS_HARIAN#1");
        // Daily progress is stored under TTSHARIAN#1, a key that differs from the header text
        // TTS_HARIAN#1.
        int[] typed = checkPlaying("TTSHARIAN#1");
        leave();
        // Leaving the game returns to the daily list, so the tile can be clicked again without
        // going through the menu.
        clickText("TTS 1");
        open("new_data10x10", 0, "TTS_HARIAN#1");
        assertKept(typed);
    }

    @Test
    public void packScreenPlaysAndKeepsLetters() throws Exception {
        start();
        click(R.id.tombol_tts_pack);
        clickText("Paket 1");
        clickText("TTS 1");
        open("data_paket/Paket 1.txt", 0, "Paket1#1");
        // Pack progress is stored under the pack's file name plus level, TTSPaket 1.txt#1.
        int[] typed = checkPlaying("TTSPaket 1.txt#1");
        leave();
        clickText("TTS 1");
        open("data_paket/Paket 1.txt", 0, "Paket1#1");
        assertKept(typed);
    }

    @Test
    public void hintCostFollowsProgressMarksLettersAndIsSoldOnce() throws Exception {
        start();
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        int[] w = words.get(0);
        // The first cell of the word gets its right letter, and the second cell gets the first key
        // that is not its answer; the third cell stays empty.
        type(w[0], answers[w[0]]);
        tap(w[1]);
        for (TextView key : keys()) {
            if (key.getText().charAt(0) != answers[w[1]]) {
                key.performClick(); // a wrong letter
                break;
            }
        }
        // Pairs of stored percent and expected point cost at the edges seen here: 29 costs 50, 30
        // costs 40, 69 costs 30 and 70 costs 20. The percent is written straight to the database
        // while the screen is open, and each dialog reads the new value.
        int[][] percentAndCost = {{29, 50}, {30, 40}, {69, 30}, {70, 20}};
        for (int[] tier : percentAndCost) {
            DailyDao dao = new DailyDao(app);
            dao.openDatabase();
            dao.updatePercent("TTS#1", tier[0]);
            dao.close();
            click(R.id.tombol_bantuan);
            assertTrue(text(R.id.text_detail_bantuan).contains("dikurang " + tier[1]));
            // Every tier below 70 is declined, and the hint is bought at 70, so 20 points are
            // spent and 80 remain.
            click(tier[0] < 70 ? R.id.gak_bantuan : R.id.oke_bantuan);
        }
        assertEquals("Point: 80", text(R.id.text_point));
        // The bought hint checks letters: the right one turns green and loses its cross, while the
        // wrong cell and the empty cell show the cross.
        assertEquals(Color.GREEN, letter(w[0]).getCurrentTextColor());
        assertEquals(View.GONE, cross(w[0]).getVisibility());
        assertEquals(View.VISIBLE, cross(w[1]).getVisibility());
        assertEquals(View.VISIBLE, cross(w[2]).getVisibility()); // empty
        // A second hint request on the same puzzle does not open the dialog again.
        click(R.id.tombol_bantuan);
        assertFalse(shown(R.id.layout_minta_bantuan));
    }

    @Test
    public void menuSavesSoundAndTextSizes() throws Exception {
        start();
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        int c = words.get(0)[0];
        click(R.id.tombol_menu);
        CheckBox sound = activity.findViewById(R.id.checkSound);
        assertTrue(sound.isChecked());
        assertEquals("20", text(R.id.edit_text_font_kotak));
        assertEquals("16", text(R.id.edit_text_font_petunjuk));
        sound.setChecked(false);
        setText(R.id.edit_text_font_kotak, "");
        click(R.id.tombol_save_font); // not a number: the menu stays, no size changes, sound is kept
        assertTrue(shown(R.id.layout_menu));
        assertFalse(AppPrefs.getSoundPlay(app));
        // The failed save changes no size, yet the unticked sound box was already stored as off.
        assertEquals(20f, letter(c).getTextSize(), 0);
        assertEquals(20, GameDataStore.getCellTextSize(app));
        setText(R.id.edit_text_font_kotak, "25");
        setText(R.id.edit_text_font_petunjuk, "18");
        click(R.id.tombol_save_font);
        assertFalse(shown(R.id.layout_menu));
        assertEquals(25f, letter(c).getTextSize(), 0);
        // The cell size also applies to the keyboard keys.
        assertEquals(25f, keys().get(0).getTextSize(), 0);
        assertEquals(18f, ((TextView) activity.findViewById(R.id.text_petunjuk)).getTextSize(), 0);
        leave();
        click(R.id.tombol_play);
        // The sizes and the sound setting survive leaving and reopening the puzzle.
        open("new_data10x10", 0, "TTS#1/4");
        assertEquals(25f, letter(c).getTextSize(), 0);
        click(R.id.tombol_menu);
        assertFalse(((CheckBox) activity.findViewById(R.id.checkSound)).isChecked());
        assertEquals("18", text(R.id.edit_text_font_petunjuk));
        ((CheckBox) activity.findViewById(R.id.checkSound)).setChecked(true);
        // Reset only refills the fields with 20 and 16; nothing is stored until save is clicked.
        click(R.id.tombol_reset_font);
        assertEquals("20", text(R.id.edit_text_font_kotak));
        assertEquals("16", text(R.id.edit_text_font_petunjuk));
        click(R.id.tombol_save_font);
        assertTrue(AppPrefs.getSoundPlay(app));
        assertEquals(20f, letter(c).getTextSize(), 0);
        assertEquals(16, GameDataStore.getClueTextSize(app));
    }

    @Test
    public void askAFriendNeedsASelectedWord() throws Exception {
        start();
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        click(R.id.tombol_tanya_teman);
        // With no word selected, a toast appears and no share intent starts.
        assertEquals("Belum ada soal terpilih..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(words.get(0)[0]);
        String clue = text(R.id.text_petunjuk);
        click(R.id.tombol_tanya_teman);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ask.getAction());
        // The letter count comes from the word whose clue matches the shown one, found through the
        // shared index of clues and words.
        assertTrue(ask.getStringExtra(Intent.EXTRA_TEXT).contains("Pertanyaan : " + clue
                + ". Jawabannya " + words.get(clues.indexOf(clue)).length + " huruf"));
    }

    @Test
    public void soundOffSilencesKeysButtonsAndTheWin() throws Exception {
        AppPrefs.setSoundPlay(app, false);
        start();
        click(R.id.tombol_play);
        open("new_data10x10", 0, "TTS#1/4");
        // The check button and its confirmation must make no sound either.
        click(R.id.tombol_cek);
        click(R.id.oke_cek);
        solve();
        assertTrue(shown(R.id.layout_tombol_berhasil));
        assertTrue(sounds.isEmpty());
    }

    /**
     * Job 5 on the open screen: a crossing cell selects the later word, then the earlier one;
     * the keys hold that answer's letters; typing fills and advances; delete clears and steps
     * back, and the saved letters and progress follow; Back opens the exit dialog and "no" closes
     * it. Returns {typed cell, cleared cell}.
     */
    private int[] checkPlaying(String puzzleKey) {
        // Searches for the first word w with an inner letter position k (neither first nor last)
        // whose cell also belongs to a later word, other. The labelled break leaves w, k and other
        // at that match. The puzzle needs such a crossing, or words.get(w) fails.
        int w = 0, k = 0, other = 0;
        search:
        for (w = 0; w < words.size(); w++) {
            for (k = 1; k < words.get(w).length - 1; k++) {
                for (other = w + 1; other < words.size(); other++) {
                    for (int cell : words.get(other)) {
                        if (cell == words.get(w)[k]) break search;
                    }
                }
            }
        }
        int[] word = words.get(w);
        int c = word[k];
        // The first tap on a crossing cell selects the later word: its clue shows, the cell turns
        // yellow, and another of its cells gets the word highlight. The ternary picks index 1 when
        // the crossing cell is that word's first cell.
        tap(c);
        assertEquals(clues.get(other), text(R.id.text_petunjuk));
        assertEquals(R.drawable.pilih_kotak_utama_kuning, background(c));
        assertEquals(R.drawable.pilih_kotak_utama, background(words.get(other)[words.get(other)[0] == c ? 1 : 0]));
        // The second tap switches to word w; word[k + 1] exists because k is an inner position.
        tap(c);
        assertEquals(clues.get(w), text(R.id.text_petunjuk));
        assertEquals(R.drawable.pilih_kotak_utama, background(word[k + 1]));
        // Each answer letter must be found among the keys, and each found key is removed, so a
        // repeated letter needs a repeated key.
        StringBuilder keyLetters = new StringBuilder();
        for (TextView key : keys()) keyLetters.append(key.getText());
        for (int cell : word) {
            int at = keyLetters.indexOf(String.valueOf(answers[cell]));
            assertTrue(at >= 0);
            keyLetters.deleteCharAt(at);
        }
        key(answers[c]).performClick();
        assertEquals(String.valueOf(answers[c]), letter(c).getText().toString());
        // Typing moves the yellow cursor to the next cell of the word.
        assertEquals(R.drawable.pilih_kotak_utama_kuning, background(word[k + 1]));
        click(R.id.hurufnya_tombol_huruf_del); // clears the empty next cell, back to c
        click(R.id.hurufnya_tombol_huruf_del); // clears c, back one more
        assertEquals(" ", letter(c).getText().toString());
        // word[k - 1] exists because k is at least 1.
        assertEquals(R.drawable.pilih_kotak_utama_kuning, background(word[k - 1]));
        DailyDao dao = new DailyDao(app);
        dao.openDatabase();
        // The cleared cell is stored as a space, and with nothing left typed the stored progress
        // is 0.
        assertEquals(' ', (char) dao.getRowCharacters(puzzleKey)[c]);
        assertEquals(0, dao.getPercent(puzzleKey));
        dao.close();
        key(answers[word[k - 1]]).performClick();
        assertEquals(String.valueOf(answers[word[k - 1]]), letter(word[k - 1]).getText().toString());
        activity.onBackPressed();
        idle(1000);
        // Back shows layout_dialog_exit, and "no" hides its outer layout_utama_dialog_exit.
        assertTrue(shown(R.id.layout_dialog_exit));
        click(R.id.no_exit);
        assertFalse(shown(R.id.layout_utama_dialog_exit));
        // word[k - 1] stays typed and c stays cleared, which assertKept expects after reopening.
        return new int[]{word[k - 1], c};
    }

    private void start() {
        // setup() runs create, start and resume; the 3 s of looper time let the intro end so the
        // menu buttons respond.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a puzzle's AsyncTask finish its background part and post its result. */
    private static void settle() throws InterruptedException {
        // Each real sleep gives the background thread time to finish, then idle runs the result it
        // posted; five rounds take about half a second of real time.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle(500);
        }
    }

    /** Waits for the header, then for the staggered cell reveal, and reads the puzzle's answers. */
    private void open(String file, int line, String header) throws Exception {
        // Waits up to 30 rounds of a 100 ms real sleep plus 500 ms of looper time for the header
        // to match.
        for (int i = 0; i < 30 && !text(R.id.nomor_tts).equals(header); i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertEquals(header, text(R.id.nomor_tts));
        idle(5000);
        // A puzzle line holds a size part, then words separated by ### as
        // direction|start|answer|clue, with start counted from 1.
        String[] parts = Files.readAllLines(Paths.get("src/test/resources/puzzles", file)).get(line).split("###");
        // The digits before the first x give the size; for example, 10x10 gives 10.
        size = Integer.parseInt(parts[0].replaceAll("\\D*(\\d+)x.*", "$1"));
        answers = new char[size * size];
        words.clear();
        clues.clear();
        for (int i = 1; i < parts.length; i++) {
            String[] entry = parts[i].split("\\|");
            int[] cells = new int[entry[2].length()];
            for (int k = 0; k < cells.length; k++) {
                // D steps one cell along a row, and any other direction steps size cells down a
                // column. For example, D|17|MEJA in a 10-wide grid fills cells 16 to 19.
                cells[k] = Integer.parseInt(entry[1]) - 1 + k * (entry[0].equals("D") ? 1 : size);
                answers[cells[k]] = entry[2].charAt(k);
            }
            words.add(cells);
            clues.add(entry[3]);
        }
    }

    /** Types every answer letter that is not in its cell yet. */
    private void solve() {
        for (int i = 0; i < answers.length; i++) {
            // Cells without an answer (0) and cells already right are skipped, so no extra taps
            // are made.
            if (answers[i] != 0 && letter(i).getText().charAt(0) != answers[i]) {
                type(i, answers[i]);
            }
        }
        idle(2500);
        assertTrue(shown(R.id.layout_tombol_berhasil));
    }

    /** Back, then "ok" in the exit dialog: the game screen is gone. */
    private void leave() {
        activity.onBackPressed();
        idle(1000);
        assertTrue(shown(R.id.layout_dialog_exit));
        click(R.id.oke_exit);
        // The grid container is gone from the activity's views.
        assertNull(activity.findViewById(R.id.ttsContainer));
    }

    /** After reopening: the typed letter is back, the cleared one stays cleared. */
    private void assertKept(int[] typed) {
        assertEquals(String.valueOf(answers[typed[0]]), letter(typed[0]).getText().toString());
        assertEquals(" ", letter(typed[1]).getText().toString());
    }

    private void setOldLevel(String level) {
        // Writes the level value into every tbl_data row through the app's DatabaseHelper.
        new DatabaseHelper(app).getWritableDatabase().execSQL("UPDATE tbl_data SET level = ?", new Object[]{level});
    }

    private DataSource sound(int raw) {
        // Builds the android.resource URI of a raw sound so it can be compared with the sources
        // recorded in sounds.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /** Clicks the shown text (waiting for a list to load), or the row or tile holding it. */
    private void clickText(String text) throws InterruptedException {
        View view = null;
        // Looks for a shown TextView with exactly this text, retrying while a list loads.
        for (int i = 0; i < 30 && (view = findText(activity.getWindow().getDecorView(), text)) == null; i++) {
            Thread.sleep(100);
            idle(500);
        }
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(1000);
    }

    private static TextView findText(View view, String text) {
        // isShown also checks the ancestors, so text on hidden screens is never matched.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Depth-first search in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private LinearLayout grid() {
        return activity.findViewById(R.id.ttsContainer);
    }

    private ViewGroup cell(int i) {
        // Each grid row holds size cells; for example, index 23 in a 10-wide grid is row 2, column
        // 3.
        return (ViewGroup) ((ViewGroup) grid().getChildAt(i / size)).getChildAt(i % size);
    }

    private TextView letter(int i) {
        // Child 1 of a cell holds its letter, and child 0 holds the cross mark used by the hint.
        return (TextView) cell(i).getChildAt(1);
    }

    private TextView cross(int i) {
        return (TextView) cell(i).getChildAt(0);
    }

    private int background(int i) {
        // Resource id of the drawable the cell's background was created from.
        return shadowOf(cell(i).getBackground()).getCreatedFromResId();
    }

    private void tap(int i) {
        cell(i).performClick();
        idle(50);
    }

    private void type(int i, char letter) {
        tap(i);
        key(letter).performClick();
        idle(50);
    }

    private List<TextView> keys() {
        List<TextView> keys = new ArrayList<>();
        // Keys are gathered from the three key rows in order, top row first.
        for (int row : new int[]{R.id.letterRow0, R.id.letterRow1, R.id.letterRow2}) {
            ViewGroup group = activity.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++) keys.add((TextView) group.getChildAt(i));
        }
        return keys;
    }

    private TextView key(char letter) {
        for (TextView key : keys()) {
            // Returns the first key whose text begins with the letter, and fails the test if there
            // is none.
            if (key.getText().charAt(0) == letter) return key;
        }
        throw new AssertionError("no key " + letter);
    }
}
