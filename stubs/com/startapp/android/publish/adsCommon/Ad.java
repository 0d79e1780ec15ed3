// Stand-in for com.startapp.android.publish.adsCommon.Ad (StartApp SDK, not served by any registry).
// Own small replacement: the ad a display listener is told about.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
