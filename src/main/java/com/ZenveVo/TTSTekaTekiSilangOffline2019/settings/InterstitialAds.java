package com.ZenveVo.TTSTekaTekiSilangOffline2019.settings;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Interstitials for the screens: one AdManager for the activity, with StartApp started and the
 * interstitials preloaded at once.
 */
public class InterstitialAds {

    private final AdManager adManager;

    public InterstitialAds(Activity activity) {
        adManager = new AdManager(activity);
        adManager.initStartApp(activity);
        adManager.preloadInterstitials();
    }

    /** Shows an interstitial when AdManager finds the ad interval passed and an ad loaded. */
    public void showAdIfDue() {
        adManager.showInterstitial();
    }
}
