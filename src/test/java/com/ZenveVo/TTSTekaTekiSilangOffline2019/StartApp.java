/*
 * Boots MainActivity under Robolectric and lets the main looper run three simulated seconds so the
 * intro finishes. It then walks the window's view tree and prints the text of each visible
 * TextView that has text.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here, and prints what the main menu shows once the
 * intro has played: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // A 100 ms duration for every media source lets the intro sound end within the idled time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Main menu:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first. isShown also checks ancestors, so a hidden group skips its whole subtree. A
     * TextView with text is printed but not descended into, and Buttons count as TextViews.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
