// Stand-in for com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener (StartApp SDK, not served by any registry).
// Own small replacement: the callbacks AdManager implements.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
