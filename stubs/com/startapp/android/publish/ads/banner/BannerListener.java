// Stand-in for com.startapp.android.publish.ads.banner.BannerListener (StartApp SDK, not served by any registry).
// Own small replacement: the callbacks AdManager implements.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
