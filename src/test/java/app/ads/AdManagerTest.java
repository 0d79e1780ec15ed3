/*
 * Robolectric tests of AdManager. They set the ad mode and ids through AdPrefs, build a manager,
 * and drive the main looper by simulated seconds. They then read the outcome from AdApp's
 * per-network load counters, from LAST_SHOWN_TIME and from the child views of a banner container.
 * The counters and preferences carry over from one step of a test to the next, so the steps within
 * a test depend on their order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.activity.MainActivity;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.ads.config.AdKeys;
import app.ads.prefs.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * A time well in the past; writing it as LAST_SHOWN_TIME makes the interstitial interval count
     * as passed.
     */
    private static final String OLD = "2000-01-01 00:00:00";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks that fall due within the given span of simulated time, so posted
     * ad loads and callbacks complete.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String lastShown() {
        return AdPrefs.getString(app, AdKeys.LAST_SHOWN_TIME);
    }

    /** The shipped settings with another mode and ids ("" = that network has none), preloaded. */
    private AdManager manager(int mode, String admobId, String fanId) {
        AdPrefs.putInt(app, AdKeys.AD_MODE, mode);
        AdPrefs.putString(app, AdKeys.ADMOB_INTERSTITIAL_ID, admobId);
        AdPrefs.putString(app, AdKeys.FACEBOOK_INTERSTITIAL_ID, fanId);
        // The banner ids take the same values as the interstitial ids, so one empty string turns a
        // network off for both kinds.
        AdPrefs.putString(app, AdKeys.ADMOB_BANNER_ID, admobId);
        AdPrefs.putString(app, AdKeys.FACEBOOK_BANNER_ID, fanId);
        AdManager manager = new AdManager(app);
        manager.preloadInterstitials();
        // One second of idling lets the preload callbacks run before the caller asks for anything.
        idle(1);
        return manager;
    }

    /** Shows an interstitial once the interval has passed; the network that showed it (it reloads after closing). */
    private String show(AdManager manager) {
        // Resetting the last-shown time first makes every call due, so "none" means no ad was
        // available rather than a skipped interval.
        AdPrefs.putString(app, AdKeys.LAST_SHOWN_TIME, OLD);
        int admob = AdApp.getInstance().getAdMobInterstitialStats().loaded;
        int fan = AdApp.getInstance().getFacebookInterstitialStats().loaded;
        manager.showInterstitial();
        idle(1);
        // The showing network is read from whichever load counter rose. If neither rose, a changed
        // LAST_SHOWN_TIME means a house ad was shown.
        if (AdApp.getInstance().getAdMobInterstitialStats().loaded > admob) return "AdMob";
        if (AdApp.getInstance().getFacebookInterstitialStats().loaded > fan) return "FAN";
        return OLD.equals(lastShown()) ? "none" : "House";
    }

    private void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Two seconds lets the click's screen change and any ad callbacks settle.
        idle(2);
    }

    @Test
    public void menuActionsShowAnInterstitialOnlyAfterTheInterval() {
        // Gives every media source a 100 ms duration and no preparation delay, so the intro sound
        // can play to its end under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        AdApp.AdStats stats = AdApp.getInstance().getAdMobInterstitialStats();
        // Starting MainActivity preloads exactly one AdMob interstitial, through InterstitialAds.
        assertEquals(1, stats.loaded);

        click(activity, R.id.tombol_play_harian); // first action: records the time, shows nothing
        String first = lastShown();
        assertNotNull(first);
        activity.onBackPressed();
        idle(2);
        click(activity, R.id.tombol_tts_pack); // within the interval
        activity.onBackPressed();
        idle(2);
        // The second action, still within the interval, loads nothing new and leaves the recorded
        // time as it was.
        assertEquals(1, stats.loaded);
        assertEquals(first, lastShown());

        AdPrefs.putString(activity, AdKeys.LAST_SHOWN_TIME, OLD); // the interval has passed
        click(activity, R.id.tombol_play_harian);
        assertEquals(2, stats.loaded); // shown, closed and the next one loaded
        assertNotEquals(OLD, lastShown());
        activity.onBackPressed();
        idle(2);
        click(activity, R.id.tombol_tts_pack);
        // The show has just restarted the interval, so this action shows nothing.
        assertEquals(2, stats.loaded);
    }

    @Test
    public void interstitialsFollowTheOrderOfTheAdMode() {
        AdManager fanOnly = manager(1, "", "fan"); // nothing has recorded a load time
        AdPrefs.putString(app, AdKeys.LAST_SHOWN_TIME, OLD);
        assertTrue(fanOnly.isInterstitialReady()); // asking keeps the interval as it was
        assertEquals(OLD, lastShown());

        // Each call builds a new manager, so the order below starts fresh for every mode.
        assertEquals("FAN", show(manager(3, "admob", "fan")));
        assertEquals("FAN", show(manager(4, "", "fan")));
        assertEquals("House", show(manager(5, "", "")));
        assertEquals("none", show(manager(1, "admob", "")));
        // The rotation depends on the manager's own state, so the loop reuses one instance across
        // calls.
        AdManager rotating = manager(6, "admob", "fan");
        for (String network : new String[] {"AdMob", "FAN", "AdMob", "House", "AdMob"}) {
            assertEquals(network, show(rotating));
        }
    }

    @Test
    public void bannerByModeFallsBackToTheNextNetworkWhenALoadFails() {
        LinearLayout shipped = new LinearLayout(app);
        // No manager(...) call comes before this, so AdPrefs still holds what AdApp stored at
        // start; bannerType 0 gets one visible AdMob banner.
        new AdManager(app).showBanner(shipped, 0);
        idle(1);
        assertEquals(1, shipped.getChildCount());
        assertEquals(com.google.android.gms.ads.AdView.class, shipped.getChildAt(0).getClass());
        assertEquals(View.VISIBLE, shipped.getChildAt(0).getVisibility());
        assertEquals(1, AdApp.getInstance().getAdMobBannerStats().loaded);

        // bannerType 3 with no custom size set: AdMob and FAN cannot fill it; AdMob -> FAN -> House
        LinearLayout online = new LinearLayout(app);
        manager(4, "admob", "fan").showBanner(online, 3);
        idle(1);
        assertEquals(3, online.getChildCount());
        assertEquals(com.google.android.gms.ads.AdView.class, online.getChildAt(0).getClass());
        assertEquals(com.facebook.ads.AdView.class, online.getChildAt(1).getClass());
        // A network that failed keeps its view in the layout but hidden, and the next network's
        // view is added after it.
        assertEquals(View.GONE, online.getChildAt(1).getVisibility());
        assertEquals(TextView.class, online.getChildAt(2).getClass()); // House
        assertEquals(View.VISIBLE, online.getChildAt(2).getVisibility());

        LinearLayout startAppOnly = new LinearLayout(app);
        manager(8, "", "").showBanner(startAppOnly, 0); // needs only the StartApp id
        assertEquals(Banner.class, startAppOnly.getChildAt(0).getClass());

        // With no active network the test expects only the first attempt's view, with no fallback
        // children.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LinearLayout offline = new LinearLayout(app);
        manager(4, "admob", "fan").showBanner(offline, 3);
        idle(1);
        assertEquals(1, offline.getChildCount()); // no network: no fallback
    }
}
