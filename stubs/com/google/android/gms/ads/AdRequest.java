// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served by any registry).
// Own small replacement: a request holding what its Builder was given; nothing is sent anywhere.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {

    private final Location location;
    private final Map<String, Bundle> networkExtras;
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        location = builder.location;
        networkExtras = builder.networkExtras;
        testDevices = builder.testDevices;
    }

    public static class Builder {

        private Location location;
        private final Map<String, Bundle> networkExtras = new HashMap<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        /** Extras for one mediation adapter, e.g. "npa" for non-personalized ads. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
