// Stand-in for com.startapp.android.publish.common.model.AdPreferences (StartApp SDK, not served by any registry).
// Own small replacement: holds the location a request is for.
package com.startapp.android.publish.common.model;

public class AdPreferences {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
