package app.ads;

import android.app.Application;
import android.content.Context;

import app.ads.config.AdKeys;
import app.ads.prefs.AdPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's Application: holds the app context and the ad counts, and stores the shipped ad
 * settings into AdPrefs at the first start, so that AdManager finds them.
 */
public class AdApp extends Application {

    /** Ad settings shipped in assets; its keys are the AdKeys names. */
    private static final String SETTINGS_FILE = "ads.properties";
    /** Set once the shipped settings are in AdPrefs. */
    private static final String SETTINGS_STORED = "ad_settings_stored";

    public static Context appContext;

    private static AdApp instance;

    private final AdStats adMobInterstitialStats = new AdStats();
    private final AdStats facebookInterstitialStats = new AdStats();
    private final AdStats adMobBannerStats = new AdStats();
    private final AdStats facebookBannerStats = new AdStats();

    public static AdApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        storeShippedSettings();
    }

    private void storeShippedSettings() {
        if (AdPrefs.getBoolean(this, SETTINGS_STORED)) {
            return;
        }
        Properties settings = new Properties();
        try (InputStream in = getAssets().open(SETTINGS_FILE)) {
            settings.load(in);
        } catch (IOException e) {
            return;
        }
        AdPrefs.putInt(this, AdKeys.AD_MODE, Integer.parseInt(settings.getProperty(AdKeys.AD_MODE, "0")));
        AdPrefs.putInt(this, AdKeys.AD_INTERVAL, Integer.parseInt(settings.getProperty(AdKeys.AD_INTERVAL, "0")));
        String[] ids = {AdKeys.ADMOB_INTERSTITIAL_ID, AdKeys.ADMOB_BANNER_ID,
                AdKeys.FACEBOOK_INTERSTITIAL_ID, AdKeys.FACEBOOK_BANNER_ID, AdKeys.STARTAPP_ID};
        for (String key : ids) {
            AdPrefs.putString(this, key, settings.getProperty(key));
        }
        AdPrefs.putBoolean(this, SETTINGS_STORED, true);
    }

    public AdStats getAdMobInterstitialStats() {
        return adMobInterstitialStats;
    }

    public AdStats getFacebookInterstitialStats() {
        return facebookInterstitialStats;
    }

    public AdStats getAdMobBannerStats() {
        return adMobBannerStats;
    }

    public AdStats getFacebookBannerStats() {
        return facebookBannerStats;
    }

    /**
     * Counts of one ad kind since the app started.
     */
    public static class AdStats {

        public int requested;
        public int loaded;
        public int clicked;

        public void onRequested() {
            requested++;
        }

        public void onLoaded() {
            loaded++;
        }

        public void onClicked() {
            clicked++;
        }
    }
}
