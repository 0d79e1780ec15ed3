// Stand-in for com.lazygeniouz.house.ads.HouseAds.b_2 (House Ads library's native banner, obfuscated name; not served by any registry).
// Own small replacement: the same placeholder as a_2, whatever the layout type.
package com.lazygeniouz.house.ads.HouseAds;

import android.content.Context;

public class b_2 extends a_2 {

    public b_2(Context context, int layoutType) {
        super(context);
    }
}
