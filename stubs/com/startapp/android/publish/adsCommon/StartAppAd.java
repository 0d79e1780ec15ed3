// Stand-in for com.startapp.android.publish.adsCommon.StartAppAd (StartApp SDK, not served by any registry).
// Own small replacement, no network: a load is ready later on the main looper once StartAppSDK has
// an app id; showAd reports displayed and then hidden, and uses the ad up. Shows no splash.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.common.model.AdPreferences;

public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /** The stand-in has no splash to turn off. */
    public static void disableSplash() {
    }

    public void loadAd(AdMode mode) {
        loadAd(mode, null);
    }

    public void loadAd(AdMode mode, AdPreferences preferences) {
        final boolean hasId = StartAppSDK.hasAppId();
        handler.post(() -> ready = hasId);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        if (!ready) {
            handler.post(() -> listener.adNotDisplayed(this));
            return;
        }
        ready = false;
        handler.post(() -> listener.adDisplayed(this));
        handler.post(() -> listener.adHidden(this));
    }
}
