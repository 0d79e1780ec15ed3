// Stand-in for com.facebook.ads.AdListener (Meta Audience Network SDK, not served by any registry).
// Own small replacement: the callbacks AdManager implements.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
