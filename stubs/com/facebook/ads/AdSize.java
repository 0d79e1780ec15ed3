// Stand-in for com.facebook.ads.AdSize (Meta Audience Network SDK, not served by any registry).
// Own small replacement: banner sizes in dp, -1 for full width.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
