// Stand-in for com.facebook.ads.AdView (Meta Audience Network SDK, not served by any registry).
// Own small replacement, no network: a grey 'Iklan' placeholder; a load with a placement id and a
// size reports loaded later on the main looper, one without reports an error.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Iklan");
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

    public void loadAd() {
        final boolean fillable = placementId != null && !placementId.isEmpty()
                && adSize.width != 0 && adSize.height != 0;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (fillable) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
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
