// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served by any registry).
// Own small replacement, no network: a grey 'Iklan' placeholder; a load with an ad unit id and a
// size reports loaded later on the main looper, one without reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Iklan");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sizes the placeholder; a size of 0 in either direction cannot be filled. */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        if (adSize.width > 0) {
            setMinWidth((int) (adSize.width * density));
        }
        if (adSize.height > 0) {
            setMinHeight((int) (adSize.height * density));
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the result comes, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        final boolean fillable = adUnitId != null && !adUnitId.isEmpty()
                && adSize != null && adSize.width != 0 && adSize.height != 0;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (fillable) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    /** Drops pending results; a destroyed banner shows nothing. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        setVisibility(GONE);
    }
}
