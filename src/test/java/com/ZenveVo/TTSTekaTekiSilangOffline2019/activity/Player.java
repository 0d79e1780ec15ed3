package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** Plays the app in Robolectric as a player would: start, touch views, solve a grid from its plain text. */
final class Player {

    static MainActivity start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        return activity;
    }

    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Idles, giving background loading time, until the top screen holds a child in the given container. */
    static void waitFor(MainActivity a, int containerId) throws InterruptedException {
        for (int i = 0; i < 30 && ((ViewGroup) top(a).getView().findViewById(containerId)).getChildCount() == 0; i++) {
            Thread.sleep(100);
            idle(0.5);
        }
        idle(5); // cells and tiles appear one by one
    }

    static Fragment top(MainActivity a) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static View find(MainActivity a, int id) {
        return top(a).getView().findViewById(id);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    /** A touch on the middle of the view: one that is hidden, covered or disabled does not get it. */
    static void tap(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    static void back(MainActivity a) {
        a.onBackPressed();
        idle(1);
    }

    /** Tile of the level list on screen (rows of 4 or 3). */
    static ViewGroup tile(MainActivity a, int row, int col) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) find(a, R.id.lay_level_utama)).getChildAt(row)).getChildAt(col);
    }

    static String label(ViewGroup tile) {
        return ((TextView) tile.getChildAt(tile.getChildCount() - 1)).getText().toString();
    }

    static boolean locked(ViewGroup tile) {
        return !tile.isEnabled() && tile.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Percent the tile's ring shows. */
    static int ring(ViewGroup tile) throws Exception {
        java.lang.reflect.Field progress = tile.getChildAt(0).getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        return (Integer) progress.get(tile.getChildAt(0));
    }

    /** Line n (from 1) of a plain puzzle file under src/test/resources/puzzles. */
    static String puzzle(String file, int n) throws Exception {
        return Files.readAllLines(Paths.get("src/test/resources/puzzles", file)).get(n - 1);
    }

    /** Taps each empty or wrong cell of each word and then the key holding its letter, until the win panel shows. */
    static void solve(MainActivity a, String puzzle) {
        ViewGroup grid = (ViewGroup) find(a, R.id.ttsContainer);
        int size = grid.getChildCount();
        String[] words = puzzle.split("###");
        for (int w = 1; w < words.length; w++) {
            String[] part = words[w].split("\\|");
            for (int j = 0; j < part[2].length(); j++) {
                int at = Integer.parseInt(part[1]) - 1 + (part[0].equals("D") ? j : j * size);
                ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(at / size)).getChildAt(at % size);
                String letter = part[2].substring(j, j + 1);
                if (find(a, R.id.layout_selamat_utama).isShown()) {
                    return;
                }
                if (!((TextView) cell.getChildAt(1)).getText().toString().equals(letter)) {
                    tap(cell);
                    tap(key(a, letter));
                }
            }
        }
    }

    static View key(MainActivity a, String letter) {
        for (int row : new int[] {R.id.letterRow0, R.id.letterRow1, R.id.letterRow2}) {
            ViewGroup keys = (ViewGroup) find(a, row);
            for (int k = 0; k < keys.getChildCount(); k++) {
                if (((TextView) keys.getChildAt(k)).getText().toString().equals(letter)) {
                    return keys.getChildAt(k);
                }
            }
        }
        throw new AssertionError("no key " + letter);
    }
}
