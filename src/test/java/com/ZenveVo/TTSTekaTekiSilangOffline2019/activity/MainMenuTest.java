/*
 * Robolectric tests of the main menu: the exit button and back, the style swatches that restyle
 * the menu and pack screens, and the rate prompt that depends on the launch count. start() builds
 * a new MainActivity and advances the main looper 3 s. Several tests call it more than once, and
 * the preferences written by earlier starts in the same test carry over. The style and rate checks
 * depend on that.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.ads.prefs.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        // Gives every sound a 100 ms clip with no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static int backgroundOf(View view) {
        // Resource id of the drawable the view's background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void exitButtonAndBackOnTheMenuCloseTheApp() {
        MainActivity activity = start();
        activity.findViewById(R.id.tombol_exit).performClick();
        assertTrue(activity.isFinishing());

        activity = start();
        // A second activity checks that back on the menu also finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swatchRestylesTheMenuAndTheStyleIsKept() {
        MainActivity activity = start();
        int first = backgroundOf(activity.findViewById(R.id.rel_background));
        activity.findViewById(R.id.style3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The restyled menu is read through the static MainActivity.mainMenu fragment's view.
        View menu = MainActivity.mainMenu.getView();
        assertEquals(R.drawable.style3_background, backgroundOf(menu.findViewById(R.id.rel_background)));
        assertEquals(R.drawable.style3_button, backgroundOf(menu.findViewById(R.id.tombol_play)));
        // Makes sure the default background is not already style3, which would let the check pass
        // without any change.
        assertNotEquals(first, R.drawable.style3_background);

        activity = start();
        // A new activity starts with the saved style.
        assertEquals(R.drawable.style3_background, backgroundOf(activity.findViewById(R.id.rel_background)));
        activity.findViewById(R.id.tombol_tts_pack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pack screen fragment is found by its class name used as the tag, and it uses the
        // same style.
        View packs = activity.getSupportFragmentManager().findFragmentByTag(PaketFragment.class.getName()).getView();
        assertEquals(R.drawable.style3_background, backgroundOf(packs.findViewById(R.id.rel_background)));
    }

    @Test
    public void ratePromptShowsFromTheThirdLaunchUntilRated() {
        View rate = start().findViewById(R.id.layout_rate_us);
        // Hidden on the first launch.
        assertEquals(View.GONE, rate.getVisibility());
        start();
        MainActivity activity = start();
        rate = activity.findViewById(R.id.layout_rate_us);
        // Shown on the third launch.
        assertEquals(View.VISIBLE, rate.getVisibility());
        activity.findViewById(R.id.tombol_later_rate_us).performClick();
        assertEquals(View.GONE, rate.getVisibility());
        // "Later" hides the prompt without setting isRating, so the next launch shows it again.
        assertFalse(AdPrefs.getBoolean(activity, "isRating"));

        activity = start();
        activity.findViewById(R.id.tombol_ok_rate_us).performClick();
        // "Ok" sets isRating and opens the store page through a market URI.
        assertTrue(AdPrefs.getBoolean(activity, "isRating"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // Once rated, the prompt stays hidden on later launches.
        assertEquals(View.GONE, start().findViewById(R.id.layout_rate_us).getVisibility());
    }
}
