// Stand-in for com.google.ads.consent.ConsentInformation (Google consent SDK, not served by any registry).
// Own small replacement: the app never asks for consent, so the status stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static ConsentInformation instance;

    private final ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
