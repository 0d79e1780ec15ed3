// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served by any registry).
// Own small replacement: banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Full width (-1), height by screen (-2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
