// Stand-in for com.facebook.ads.InterstitialAdListener (Meta Audience Network SDK, not served by any registry).
// Own small replacement: the interstitial's own callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
