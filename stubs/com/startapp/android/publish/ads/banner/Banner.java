// Stand-in for com.startapp.android.publish.ads.banner.Banner (StartApp SDK, not served by any registry).
// Own small replacement, no network: a grey 'Iklan' placeholder; a load reports received later on
// the main looper once StartAppSDK has an app id, and a failure without one.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Iklan");
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean hasId = StartAppSDK.hasAppId();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (hasId) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }
}
