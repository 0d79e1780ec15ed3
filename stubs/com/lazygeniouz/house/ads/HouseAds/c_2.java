// Stand-in for com.lazygeniouz.house.ads.HouseAds.c_2 (House Ads library, obfuscated name; not served by any registry).
// Own small replacement: the house-ad list; offline it holds one built-in placeholder ad once set up.
package com.lazygeniouz.house.ads.HouseAds;

import android.content.Context;

public class c_2 {

    private static int adCount;

    /** Sets up the house ads. */
    public static void a(Context context) {
        adCount = 1;
    }

    /** @return how many house ads there are to show */
    public static int d() {
        return adCount;
    }
}
