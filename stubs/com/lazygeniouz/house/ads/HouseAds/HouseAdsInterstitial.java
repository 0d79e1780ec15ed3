// Stand-in for com.lazygeniouz.house.ads.HouseAds.HouseAdsInterstitial (House Ads library, not served by any registry).
// Own small replacement: a load succeeds later on the main looper while c_2 has house ads, and fails
// without; show reports shown and then closed, and uses the ad up.
package com.lazygeniouz.house.ads.HouseAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.listener.AdEventListener;

public class HouseAdsInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener;
    private boolean loaded;

    public HouseAdsInterstitial(Context context) {
    }

    /** Sets the listener. */
    public void a(AdEventListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        final boolean hasAds = c_2.d() > 0;
        handler.post(() -> {
            loaded = hasAds;
            if (listener == null) {
                return;
            }
            if (hasAds) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad("No house ads");
            }
        });
    }

    /** @return true when an ad is loaded */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShown();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
