// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served by any registry).
// Own small replacement: the callbacks AdManager overrides, all empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** @param errorCode 1 when the request had no ad unit id or no usable size */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
