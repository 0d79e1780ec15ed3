// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served by any registry).
// Own small replacement: only its class names the AdMob extras in a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
