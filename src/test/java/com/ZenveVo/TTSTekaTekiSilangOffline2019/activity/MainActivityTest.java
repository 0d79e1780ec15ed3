/*
 * A single Robolectric test that builds MainActivity, lets 3 s of looper time pass for the intro,
 * clicks the play button and waits until the classic game header reads TTS#1/4.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Gives every sound a 100 ms clip with no prepare delay, for the menu's MediaPlayer calls.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void menuButtonsRespondAfterTheIntro() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button is looked up before the intro ends, and it must be visible after 3 s.
        View play = activity.findViewById(R.id.tombol_play);
        idle(3);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertTrue(play.performClick());
        idle(1);
        // Up to 20 rounds of a 100 ms real sleep plus 1 s of looper time, letting the puzzle load
        // off the main thread.
        for (int i = 0; i < 20 && !((TextView) activity.findViewById(R.id.nomor_tts)).getText().toString().startsWith("TTS#"); i++) {
            Thread.sleep(100);
            idle(1);
        }
        assertEquals("TTS#1/4", ((TextView) activity.findViewById(R.id.nomor_tts)).getText().toString());
    }
}
