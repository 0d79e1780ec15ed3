// Stand-in for com.startapp.android.publish.adsCommon.StartAppSDK (StartApp SDK, not served by any registry).
// Own small replacement: keeps the app id it is started with; StartApp ads load only once it has one.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    private static String appId;

    public static void init(Activity activity, String id, boolean returnAds) {
        appId = id;
    }

    /** Stand-in only (read by StartAppAd and Banner): true once started with a non-empty app id. */
    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
