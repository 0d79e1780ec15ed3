package app.ads.config;

/**
 * Keys of the ad settings in AdPrefs. The shipped settings file (assets/ads.properties) uses the
 * same names.
 */
public class AdKeys {

    public static final String ADS_ENABLED = "ads_enabled";
    public static final String AD_MODE = "ad_mode";
    /** Seconds between two interstitials. */
    public static final String AD_INTERVAL = "ad_interval";

    public static final String ADMOB_BANNER_ID = "admob_banner_id";
    public static final String ADMOB_INTERSTITIAL_ID = "admob_interstitial_id";
    public static final String ADMOB_NATIVE_ID = "admob_native_id";
    public static final String FACEBOOK_BANNER_ID = "facebook_banner_id";
    public static final String FACEBOOK_INTERSTITIAL_ID = "facebook_interstitial_id";
    public static final String NATIVE_ID = "native_id";
    public static final String STARTAPP_ID = "startapp_id";

    public static final String LOCATION_ENABLED = "location_enabled";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /** Times as "yyyy-MM-dd HH:mm:ss". */
    public static final String LAST_SHOWN_TIME = "last_shown_time";
    public static final String LAST_LOAD_TIME = "last_load_time";
}
