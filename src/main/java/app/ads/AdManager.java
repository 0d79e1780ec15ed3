/*
 * Picks, loads and shows banner and interstitial ads from AdMob, Facebook Audience Network (FAN),
 * StartApp and a house-ad library, in an order set by an integer mode read from AdPrefs. The
 * constructor runs init, whose loadConfig reads the IDs, the interval and the mode.
 * preloadInterstitials and initStartApp then create the interstitial objects that showInterstitial
 * and isInterstitialReady test in turn. showBanner calls per-network helpers that destroy the
 * other network's banner, add a new view to a RelativeLayout or LinearLayout container and, on a
 * later load failure, call the next network for modes that list one. Show and load times are
 * stored as formatted strings in AdPrefs and limit how often interstitials appear.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lazygeniouz.house.ads.HouseAds.HouseAdsInterstitial;
import com.lazygeniouz.house.ads.HouseAds.a_2;
import com.lazygeniouz.house.ads.HouseAds.b_2;
import com.lazygeniouz.house.ads.HouseAds.c_2;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.common.model.AdPreferences;

import ads.startapp.StartAppIdStore;
import app.ads.config.AdKeys;
import app.ads.listener.AdCloseListener;
import app.ads.listener.AdEventListener;
import app.ads.prefs.AdPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One instance holds every ad object it creates, so later calls on that instance reuse or replace
 * them. rotationCounter lives only in the instance. The last-shown and last-load times live in
 * AdPrefs, so any instance reading the same keys shares them.
 */
public class AdManager {

    /**
     * Used for every AdPrefs read and write and to construct every ad view and interstitial;
     * isNetworkAvailable uses AdApp.appContext instead.
     */
    private Context context;

    /**
     * Ad Modes
     * 0 for AdMob Only
     * 1 for FAN Only
     * 2 for (AdMob - FAN) Non Rotational ;Tries AdMob -> FAN if first fails
     * 3 for (FAN - AdMob) Non Rotational ;Tries FAN -> AdMob, if FAN fails
     * 4 for (AdMob - FAN - House) Non Rotational ;Tries AdMob -> FAN -> House
     * 5 for (FAN - AdMob - House) Non Rotational ;Tries FAN -> AdMob -> House
     * 6 for (AdMob - FAN - House) Rotational
     * 7 for House Only
     * 8 for StartApp Only
     * 9 and 10 for AdMob, FAN, StartApp and House
     */
    private int adMode = 0;

    /**
     * Default Ad Interval
     */
    private int adIntervalSeconds = 45;
    /**
     * Age limit in seconds for a loaded AdMob interstitial, checked by isLastLoadExpired; unlike
     * adIntervalSeconds, loadConfig never replaces it.
     */
    private int lastLoadIntervalSeconds = 120;

    /**
     * Counter for ad rotation
     */
    private int rotationCounter = 0;

    /**
     * Listener notified when an interstitial is closed
     */
    private AdCloseListener adCloseListener = null;

    /**
     * Setting this flag will Suppress AdMob and FAN Banner Ads
     */
    private boolean suppressBanners = false;

    /**
     * Set by loadConfig. A null or empty ID makes the matching loader do nothing and the matching
     * banner helper return false.
     */
    private String admobInterstitialId;
    private String admobBannerId;

    private String facebookInterstitialId;
    private String facebookBannerId;

    /**
     * Gates initStartApp and showStartAppBanner the same way; loadConfig also passes it to
     * StartAppIdStore.setAppId.
     */
    private String startAppId;

    /**
     * Width and height used only when bannerType is 3, by the AdMob, FAN and house banner helpers;
     * no code in this class assigns them.
     */
    private int customAdWidth ;
    private int customAdHeight ;

    /**
     * Interstitial Ads
     */
    private InterstitialAd admobInterstitial;
    /**
     * Stay null until preloadInterstitials calls the matching loader; showInterstitial and
     * isInterstitialReady test for null before each use.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private HouseAdsInterstitial houseInterstitial;
    /**
     * Created only by initStartApp, for modes 8, 9 and 10.
     */
    private StartAppAd startAppInterstitial = null;

    /**
     * Banner Ads
     */
    private AdView admobBanner;
    /**
     * Hold the banner this instance attached. Every banner helper destroys and nulls both of these
     * before adding its own view, so at most one of the two exists at a time.
     */
    private com.facebook.ads.AdView facebookBanner;
    /**
     * Created once and then kept: showStartAppBanner returns early while it is non-null, and no
     * code here destroys it.
     */
    private Banner startAppBanner = null;

    /**
     * House Ads
     */
    private a_2 houseBanner;
    /**
     * Set only for bannerType 2 in showHouseBanner; every other type uses houseBanner.
     */
    private b_2 houseNativeBanner;

    /**
     * Reads configuration at once, so adMode and the IDs are ready before any show or preload
     * call.
     */
    public AdManager(Context context){
        this.context = context;
        init();
    }
    /**
     * Returns null when LOCATION_ENABLED is false, and callers then use the loadAd overload
     * without preferences. When it is enabled, the stored LATITUDE and LONGITUDE strings are
     * parsed as doubles.
     */
    private AdPreferences createStartAppPreferences(){
        AdPreferences preferences = null;

        if(AdPrefs.getBoolean(context, AdKeys.LOCATION_ENABLED)){

            preferences = new AdPreferences();
            try {
                double latitude = Double.parseDouble(AdPrefs.getString(context,AdKeys.LATITUDE));
                double longitude = Double.parseDouble(AdPrefs.getString(context,AdKeys.LONGITUDE));
                preferences.setLatitude(latitude);
                preferences.setLongitude(longitude);
            }catch (NumberFormatException e ){
                // If either string fails to parse, both coordinates are set to this fixed pair.
                // For example, a valid latitude with longitude "x" still ends with both fallback
                // values, so a parsed value and a fallback value never mix.
                preferences.setLatitude(21.294651);
                preferences.setLongitude(-157.842984);
            }
        }

        return preferences;


    }

    /**
     * Builds one of four requests from two inputs: whether LOCATION_ENABLED is set, which adds a
     * Location, and whether the consent status prints as NON_PERSONALIZED, which adds the npa
     * extras. Every variant registers the same test device ID. It runs at each load, so consent
     * and location changes apply to the next request.
     */
    private AdRequest createAdMobRequest(){


        // Read from the consent SDK on every call and compared below by its string form.
        ConsentStatus status = ConsentInformation.getInstance(context).getConsentStatus();

        if(AdPrefs.getBoolean(context, AdKeys.LOCATION_ENABLED)){


            // Filled from the same prefs, with the same fixed fallback pair, as
            // createStartAppPreferences.
            Location location =  new Location("");

            try {
                double latitude = Double.parseDouble(AdPrefs.getString(context,AdKeys.LATITUDE));
                double longitude = Double.parseDouble(AdPrefs.getString(context,AdKeys.LONGITUDE));
                location.setLatitude(latitude);
                location.setLongitude(longitude);
            }catch (NumberFormatException e ){
                location.setLatitude(21.294651);
                location.setLongitude(-157.842984);
            }
            
            if(status.toString().equals("NON_PERSONALIZED")){
                return new AdRequest.Builder()
                        .setLocation(location)
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedExtras())
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
            }
            else{
                return new AdRequest.Builder()
                        .setLocation(location)
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
            }
            
            
        }
        else{
            if(status.toString().equals("NON_PERSONALIZED")){


                return new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedExtras())
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
            }
            else{
                return new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
            }
            
            
        }


    }

    /// Creates Non Personalized Bundle for AdMob
    private Bundle createNonPersonalizedExtras() {

        // The AdMob adapter reads the key npa set to "1" as a request for non-personalized ads.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }
    /**
     * Rereads every setting from AdPrefs on each call. init calls it, and showAdMobBanner and
     * showStartAppBanner call it again, so pref changes reach those banner paths without
     * recreating the manager.
     */
    private void loadConfig(){

        AdPrefs.getBoolean(context,AdKeys.ADS_ENABLED);
        admobBannerId = AdPrefs.getString(context,AdKeys.ADMOB_BANNER_ID);
        admobInterstitialId = AdPrefs.getString(context,AdKeys.ADMOB_INTERSTITIAL_ID);
        String admobNativeId = AdPrefs.getString(context,AdKeys.ADMOB_NATIVE_ID);
        facebookBannerId = AdPrefs.getString(context,AdKeys.FACEBOOK_BANNER_ID);
        facebookInterstitialId = AdPrefs.getString(context,AdKeys.FACEBOOK_INTERSTITIAL_ID);
        String nativeId = AdPrefs.getString(context,AdKeys.NATIVE_ID);
        startAppId = AdPrefs.getString(context,AdKeys.STARTAPP_ID);

        // Only a positive stored value replaces the interval. A stored 0 or negative number keeps
        // the current value, which is 45 on a new instance.
        if(AdPrefs.getInt(context,AdKeys.AD_INTERVAL)>0)
            adIntervalSeconds = AdPrefs.getInt(context,AdKeys.AD_INTERVAL);


        // Taken as stored, with no range check. A value outside 0 to 10 makes showInterstitial and
        // preloadInterstitials do nothing, while showBanner falls to its final branch.
        this.adMode = AdPrefs.getInt(context,AdKeys.AD_MODE);

        StartAppIdStore.setAppId(startAppId);

    }

    /**
     * Returns true only when initStartApp has created the interstitial and it reports ready. The
     * shown time is written from adDisplayed, not before showing as for the other networks in
     * showInterstitial.
     */
    private boolean showStartAppInterstitial(){

        if(startAppInterstitial!=null) {

            if (startAppInterstitial.isReady()) {
                startAppInterstitial.showAd(new AdDisplayListener(){
                    @Override
                    public void adHidden(Ad ignored) {}
                    @Override
                    public void adDisplayed(Ad ignored) {
                        recordLastShown();
                    }

                    @Override
                    public void adClicked(Ad ignored) {}

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
                // Requests the next ad right after showAd, with location preferences when enabled,
                // so a later call can find one ready.
                AdPreferences adPreferences = createStartAppPreferences();

                if(adPreferences!=null){

                    startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, adPreferences);
                }
                else{
                    startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC);
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Refreshes config first, then clears the AdMob and FAN banners and hides the house banner
     * before attaching its own view. The return value only tells whether the ID allowed a request;
     * the result of loading arrives later in the listener.
     */
    private  boolean showStartAppBanner(final View container, final int bannerType){
        loadConfig();
        // The gate is startAppId. The method returns false and adds nothing when that ID is null
        // or empty.
        if(startAppId!=null) {
            if (!startAppId.equals("")) {

                if (facebookBanner != null) {

                    facebookBanner.destroy();
                    facebookBanner = null;
                }

                if (admobBanner != null) {

                    admobBanner.destroy();
                    admobBanner = null;
                }
                // Hide House Ads
                if (houseBanner != null) {
                    houseBanner.a(View.GONE);
                }

                // A second call on the same instance returns true here without a new request and
                // without adding the view again.
                if(startAppBanner!=null)return true;
                startAppBanner = new Banner(context);
                startAppBanner.setBannerListener(new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        // Makes the house banner INVISIBLE, which keeps its layout space where
                        // GONE would not, then shows the StartApp view.
                        if(houseBanner!=null)
                            houseBanner.a(View.INVISIBLE);

                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        view.setVisibility(View.GONE);


                        // StartApp Ads Not found, Show the next network
                        if(isNetworkAvailable()){
                            // The next network follows showBanner's order. Mode 10 runs AdMob,
                            // StartApp, FAN, House, so FAN comes next; mode 9 runs AdMob, FAN,
                            // StartApp, House, so House comes next. Without a connection nothing
                            // further is tried.
                            if(adMode == 10) {
                                showFacebookBanner(container, bannerType);

                            }
                            else if(adMode == 9) {
                                showHouseBanner(container, bannerType);

                            }
                        }
                    }

                    @Override
                    public void onClick(View view) {

                    }
                });
                startAppBanner.loadAd();
                // Only a RelativeLayout or LinearLayout container receives the view, centred
                // horizontally. With any other container the banner loads but is not attached, and
                // the method still returns true.
                if (container instanceof RelativeLayout) {
                    RelativeLayout parentView = (RelativeLayout) container;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    parentView.addView(startAppBanner, params);

                } else if (container instanceof LinearLayout) {
                    LinearLayout parentView = ((LinearLayout) container);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    parentView.addView(startAppBanner, params);
                }



                return true;
            }
        }

        return false;
    }
    /**
     * Returns false when there is no active network, when the network is not connected, or when
     * any exception is thrown while asking the ConnectivityManager.
     */
    private boolean isNetworkAvailable() {

        boolean isAvailable = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) AdApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isAvailable = true;
            }


        }catch (Exception e ){

        }
        return isAvailable;

    }
    /**
     * Reads LAST_LOAD_TIME, not LAST_SHOWN_TIME, and compares it with lastLoadIntervalSeconds
     * (120). It returns true only when the stored time parses and is more than 120 whole seconds
     * old. A missing value writes the current load time and returns false, and a value that fails
     * to parse also returns false.
     */
    private boolean isLastLoadExpired(){

        if(AdPrefs.getString(context,AdKeys.LAST_LOAD_TIME) ==null){
            // This was never called, record the current time
            recordLastLoad();

            return false;
        }
        else {
            String lastLoadTime = AdPrefs.getString(context, AdKeys.LAST_LOAD_TIME);

            if (lastLoadTime != null) {
                // This pattern matches the one recordLastLoad writes, and both format and parse in
                // the default time zone at one-second resolution.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date lastLoadDate = sdf.parse(lastLoadTime);
                    System.out.println(lastLoadDate);


                    long timeDifference = new Date().getTime() - lastLoadDate.getTime();
                    // Integer division truncates the milliseconds. 120999 ms gives 120, which is
                    // not above 120, so the result is false; 121000 ms gives 121 and returns true.
                    long intervalSecondsDifference = timeDifference / 1000;

                    if (intervalSecondsDifference > lastLoadIntervalSeconds) {
                        return true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
            return false;
        }
    }
    /**
     * Stores the current local time to the second under LAST_SHOWN_TIME; isAdIntervalElapsed
     * parses it back with the same pattern.
     */
    private void recordLastShown(){

        Calendar now = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = timeFormat.format(now.getTime());
        AdPrefs.putString(context, AdKeys.LAST_SHOWN_TIME,currentTime);
    }
    /**
     * Uses the same format under LAST_LOAD_TIME, which isLastLoadExpired reads.
     */
    private void recordLastLoad(){

        Calendar now = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = timeFormat.format(now.getTime());
        AdPrefs.putString(context, AdKeys.LAST_LOAD_TIME,currentTime);
    }
    /**
     * Returns without touching houseInterstitial when c_2.d() returns 0. Otherwise it replaces
     * houseInterstitial with a new instance, attaches the listener and then calls b(). On close
     * the listener calls this method again, so a fresh instance with its own listener is in place
     * before the close is recorded and adCloseListener is notified.
     */
    private void loadHouseInterstitial(){

        if(c_2.d()==0)return;
        houseInterstitial = new HouseAdsInterstitial(context);
        houseInterstitial.a(new AdEventListener(){
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(String message) {

            }

            @Override
            public void onAdShown() {
                recordLastShown();
            }

            @Override
            public void onAdClosed() {

                loadHouseInterstitial();

                recordLastShown();

                if(adCloseListener != null){
                    adCloseListener.onAdClosed();
                }

            }

        });
        houseInterstitial.b();

    }
    /**
     * Skipped for a null or empty ID. Each call destroys the previous instance and counts a
     * request in AdApp's FAN interstitial stats when AdApp.getInstance() is non-null. It then
     * starts loading a new instance. Impression, display and dismissal each write the shown time,
     * so the stored value is the latest of the three.
     */
    private void loadFacebookInterstitial(){

        if(facebookInterstitialId!=null) {
            if (!facebookInterstitialId.equals("")) {


                if (facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }

                if(AdApp.getInstance() !=null )
                {
                    AdApp.getInstance().getFacebookInterstitialStats().onRequested();
                }

                facebookInterstitial = new com.facebook.ads.InterstitialAd(context, facebookInterstitialId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {


                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getFacebookInterstitialStats().onLoaded();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getFacebookInterstitialStats().onClicked();
                        }

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {


                        recordLastShown();
                        // Reloads the same object instead of calling loadFacebookInterstitial, so
                        // the listener stays attached; the extra request is counted right after.
                        facebookInterstitial.loadAd();


                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getFacebookInterstitialStats().onRequested();
                        }

                        if(adCloseListener != null){
                            adCloseListener.onAdClosed();
                        }


                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                        recordLastShown();

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        recordLastShown();
                    }


                });

                facebookInterstitial.loadAd();
            }
        }

    }
    /**
     * Skipped for a null or empty ID. Each call builds a new InterstitialAd with its own listener
     * and counts a request. The listener stamps LAST_LOAD_TIME when an ad loads, and
     * isLastLoadExpired measures the ad's age from that stamp.
     */
    private void loadAdMobInterstitial(){

        if(admobInterstitialId!=null) {
            if (!admobInterstitialId.equals("")) {

                // Load the AdMob AD
                if(AdApp.getInstance() !=null )
                {
                    AdApp.getInstance().getAdMobInterstitialStats().onRequested();
                }

                admobInterstitial = new InterstitialAd(context);
                admobInterstitial.setAdUnitId(admobInterstitialId);

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // Marks when the ready ad arrived, so isInterstitialReady can request a
                        // new one once it is more than 120 seconds old.
                        recordLastLoad();

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getAdMobInterstitialStats().onLoaded();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        recordLastShown();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getAdMobInterstitialStats().onClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();


                        // Requests the next interstitial (which counts the request) before
                        // recording times and notifying adCloseListener, so loading starts as
                        // early as possible.
                        loadAdMobInterstitial();


                        recordLastShown();
                        recordLastLoad();

                        if(adCloseListener != null){
                            adCloseListener.onAdClosed();
                        }

                    }
                });



                // The request is built at this moment, so the current consent and location prefs
                // apply.
                admobInterstitial.loadAd(createAdMobRequest());

            }
        }


    }
    /**
     * Shows Interstitial Ads
     */
    public void showInterstitial(){

        // Nothing is shown until more than adIntervalSeconds have passed since LAST_SHOWN_TIME.
        // With the default 45, an ad shown 30 seconds ago blocks this call. The very first call on
        // a device only stores the current time and returns.
        if(!isAdIntervalElapsed()){
            return;
        }
        // AdMob - StartApp - FAN - House
        if(adMode==10){

            // Each branch below tries networks in the order its mode names and stops at the first
            // ready one. For AdMob and FAN the times are written before show(), so a repeat call
            // right after is already blocked by the interval check.
            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }

            // StartApp writes its own shown time, once its ad is displayed.
            if(showStartAppInterstitial())return;

            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }

            if(houseInterstitial != null){
                // The house interstitial is shown only when a() returns true.
                if(houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                    return;
                }
            }
        }
        // AdMob - FAN - StartApp - House
        else if(adMode==9){

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }

            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }
            if(showStartAppInterstitial())return;

            if(houseInterstitial != null){
                if(houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                    return;
                }
            }
        }
        // StartApp
        else if(adMode==8){

            // In mode 8 StartApp is the only source, and it exists only after initStartApp has
            // run.
            if(showStartAppInterstitial())return;

        }
        // HOUSE ADS
        else if(adMode==7){

            if(houseInterstitial != null){
                if(houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                    return;
                }
            }
        }
        // AdMob
        else if(adMode==0){

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }
        }
        //Facebook
        else if(adMode==1){
            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }
        }
        // AdMob FAN
        else if(adMode==2){

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }

            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }


        }
        // FAN - AdMob
        else if(adMode==3){

            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }




        }
        // AdMob - FAN - House
        else if(adMode==4){

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }

            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }



            if(houseInterstitial != null){
                if(houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                    return;
                }
            }
        }
        // FAN - AdMob - House
        else if(adMode==5){


            if(facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                    return;
                }
            }

            if(admobInterstitial != null){
                if(admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                    return;
                }
            }




            if(houseInterstitial != null){
                if(houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                    return;
                }
            }


        }
        // Rotation between AdMob, FAN and House; the counter advances on every call
        else if(adMode==6){

            // rotationCounter % 4 picks the first network. Slots 0 and 2 try AdMob, FAN, House;
            // slot 1 tries FAN, AdMob, House; slot 3 tries House, AdMob, FAN. For example, the
            // sixth call has counter 5, which is slot 1, so FAN goes first.
            int slot = rotationCounter%4;

            if(slot == 0 ) {

                if(admobInterstitial != null && admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                }
                else if(facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                }
                else if(houseInterstitial != null && houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                }

            }
            else if(slot == 1 ) {
                if(facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                }
                else if(admobInterstitial != null && admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                }
                else if(houseInterstitial != null && houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                }
            }

            else if(slot == 2 ) {

                if(admobInterstitial != null && admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                }
                else if(facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                }
                else if(houseInterstitial != null && houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                }
            }
            else {

                if(houseInterstitial != null && houseInterstitial.a()){
                    recordLastShown();
                    houseInterstitial.c();
                }
                else if(admobInterstitial != null && admobInterstitial.isLoaded()){
                    recordLastShown();
                    recordLastLoad();
                    admobInterstitial.show();
                }
                else if(facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    recordLastShown();
                    facebookInterstitial.show();
                }



            }


            // The counter advances even when nothing was shown. It starts again at 0 for a new
            // AdManager.
            rotationCounter++;
        }


    }

    public void initStartApp(Activity activity){

        // Only modes 8, 9 and 10 use StartApp, and only with a non-empty ID from loadConfig. The
        // SDK is initialised with the given Activity, while the interstitial is built from the
        // stored context. This must run before a StartApp interstitial can be shown or reported
        // ready.
        if(adMode == 8 || adMode == 9 || adMode== 10) {

            if (startAppId != null) {
                if (!startAppId.equals("")) {


                    StartAppSDK.init(activity, startAppId,true);

                    // The splash is disabled for the mixed modes 9 and 10 and is not disabled in
                    // mode 8.
                    if(adMode != 8) {
                        StartAppAd.disableSplash();
                    }
                    startAppInterstitial = new StartAppAd(context);


                    // The first ad loads right away, with location preferences when enabled, the
                    // same way showStartAppInterstitial reloads.
                    AdPreferences adPreferences = createStartAppPreferences();

                    if(adPreferences!=null){

                        startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, adPreferences);
                    }
                    else {

                        startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC);

                    }


                }
            }
        }
    }
    /**
     * Inits the Ads
     */
    public void init(){
        // Can be called again to reread prefs; c_2.a(context) runs after the config is loaded.
        loadConfig();
        c_2.a(context);
    }

    /**
     * Checks if interstitial is ready
     * @return true if an interstitial can be shown
     */
    public boolean isInterstitialReady(){

        // Applies the same interval gate as showInterstitial, then checks AdMob, FAN, house and
        // StartApp in that order whatever adMode is, returning true at the first ready one.
        if(!isAdIntervalElapsed()){
            return false;
        }
        if(admobInterstitial != null){
            if(admobInterstitial.isLoaded()){
                return true;
            }
        }

        // When the AdMob ad is not loaded and the last load is more than 120 seconds old, the load
        // time is stamped first, so checks within the next 120 seconds do not request again. A new
        // AdMob load then starts only if an AdMob interstitial was created before. On the first
        // call ever, isLastLoadExpired only stamps the time.
        if(isLastLoadExpired()){
            recordLastLoad();
            if(admobInterstitial != null)
                loadAdMobInterstitial();

        }
        if(facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                return true;
            }
        }

        if(houseInterstitial != null){
            if(houseInterstitial.a()){
                return true;
            }
        }

        if(startAppInterstitial != null){
            if(startAppInterstitial.isReady()){
                return true;
            }
        }

        return false;
    }

    /**
     * Shows AdMob Banner
     * @param container view the banner is added to
     */
    private boolean showAdMobBanner(final  View container, final  int bannerType){

        // Refreshes config, then replaces any AdMob or FAN banner. Returns true as soon as the
        // request is issued, and a later load failure is handled in the listener. So showBanner's
        // chain moves on at once only when the ID is null or empty.
        loadConfig();
        if(admobBannerId!=null) {
            if (!admobBannerId.equals("")) {

                if (facebookBanner != null) {

                    facebookBanner.destroy();
                    facebookBanner = null;
                }

                if (admobBanner != null) {

                    admobBanner.destroy();
                    admobBanner = null;
                }

                // bannerType 0 maps to BANNER, 2 to MEDIUM_RECTANGLE and 3 to the custom width and
                // height; any other value, such as 1, keeps SMART_BANNER.
                AdSize adSize = AdSize.SMART_BANNER;


                if(bannerType == 0)
                    adSize = AdSize.BANNER;

                if( bannerType == 2)
                    adSize = AdSize.MEDIUM_RECTANGLE;
                if( bannerType == 3)
                   adSize = new AdSize(customAdWidth,customAdHeight);


                // Counted only when AdApp.getInstance() is non-null, as with every stats call in
                // this class.
                if(AdApp.getInstance() !=null )
                {
                    AdApp.getInstance().getAdMobBannerStats().onRequested();
                }

                admobBanner = new AdView(context);

                admobBanner.setAdUnitId(admobBannerId);
                admobBanner.setAdSize(adSize);
                admobBanner.loadAd(createAdMobRequest());

                admobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getAdMobBannerStats().onLoaded();
                        }
                        // On success the house banner is removed from layout with GONE. The AdMob
                        // view becomes visible unless suppressBanners is set.
                        if(houseBanner!=null)
                            houseBanner.a(View.GONE);
                        if(!suppressBanners) {
                            admobBanner.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // The failed view is hidden but stays in the container.
                        admobBanner.setVisibility(View.GONE);

                        // AdMob Ads Not found, Show the next network
                        if(isNetworkAvailable()){
                            // The fallback follows the mode's order. In modes 2 and 4, FAN comes
                            // after AdMob; in mode 5, AdMob was already tried second after FAN, so
                            // House comes next. In other modes nothing more is tried here.
                            if(adMode == 2) {
                                showFacebookBanner(container, bannerType);

                            }
                            else if(adMode == 4) {

                                showFacebookBanner(container, bannerType);
                            }
                            else if(adMode == 5) {
                            // Facebook and AdMob are not available, Lets try House Ads
                                showHouseBanner(container, bannerType);
                            }
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();


                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getAdMobBannerStats().onClicked();
                        }
                    }
                });

                // Attached only to a RelativeLayout or LinearLayout, centred horizontally; other
                // container types get no view.
                if (container instanceof RelativeLayout) {
                    RelativeLayout parentView = (RelativeLayout) container;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    parentView.addView(admobBanner, params);

                } else if (container instanceof LinearLayout) {
                    LinearLayout parentView = ((LinearLayout) container);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    parentView.addView(admobBanner, params);
                }



                return true;
            }
        }
        return false;
    }
    /**
     * Shows Facebook Banner
     * @param container view the banner is added to
     */
    private boolean showFacebookBanner(final View container, final int bannerType){


        // Uses the IDs from the last loadConfig without rereading them. Unlike the AdMob helper,
        // it adds the view to the container before attaching the listener and calling loadAd. It
        // returns true once the request is made.
        if (facebookBannerId != null) {
            if (!facebookBannerId.equals("")) {


                // Destroy the FAN Ad
                if (facebookBanner != null) {

                    facebookBanner.destroy();
                    facebookBanner = null;
                }

                if (admobBanner != null) {

                    admobBanner.destroy();
                    admobBanner = null;
                }

                // Hide House Ads
                if (houseBanner != null) {
                    houseBanner.a(View.GONE);
                }

                // BANNER_HEIGHT_50 is used for every bannerType except 2, which gets
                // BANNER_HEIGHT_90, and 3, which gets the custom size.
                com.facebook.ads.AdSize adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;


                if(bannerType == 2)
                    adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
                if(bannerType == 3)
                    adSize = new com.facebook.ads.AdSize(customAdWidth,customAdHeight);



                facebookBanner = new com.facebook.ads.AdView(context, facebookBannerId, adSize);

                if (container instanceof RelativeLayout) {
                    RelativeLayout parentView = (RelativeLayout) container;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    parentView.addView(facebookBanner, params);

                } else if (container instanceof LinearLayout) {
                    LinearLayout parentView = ((LinearLayout) container);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    parentView.addView(facebookBanner, params);
                }

                if(AdApp.getInstance() !=null )
                {
                    AdApp.getInstance().getFacebookBannerStats().onRequested();
                }

                facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                        facebookBanner.setVisibility(View.GONE);

                        // FAN Ads Not found, Show the next network
                        if(isNetworkAvailable()){
                            // Mode 3 lists AdMob after FAN. Mode 4 runs AdMob, FAN, House, so
                            // House is next. Mode 5 runs FAN, AdMob, House, so AdMob is next, and
                            // its own failure then leads to House.
                            if(adMode == 3) {
                                showAdMobBanner(container, bannerType);

                            }
                            else if(adMode == 4) {
                                showHouseBanner(container, bannerType);

                            }
                            else if(adMode == 5) {
                                showAdMobBanner(container, bannerType);

                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getFacebookBannerStats().onLoaded();
                        }

                        // Handles success the same way as the AdMob banner: the house banner goes
                        // GONE, then this view becomes visible unless suppressBanners is set.
                        if(houseBanner!=null)
                            houseBanner.a(View.GONE);

                        if(!suppressBanners) {
                            facebookBanner.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                        if(AdApp.getInstance() !=null )
                        {
                            AdApp.getInstance().getFacebookBannerStats().onClicked();
                        }

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });

                facebookBanner.loadAd();

                return true;
            }
        }
        return false;

    }

    /**
     * Preloads the Interstitials Ads.
     */
    public void preloadInterstitials(){

        // House Ads Only
       if(adMode == 7){
            // Creates the interstitials the mode needs, and showInterstitial can only find an ad
            // ready after this runs. Mode 8 loads nothing here because initStartApp handles
            // StartApp. Modes 4, 5, 6, 9 and 10 load AdMob, FAN and house; modes 2 and 3 load
            // AdMob and FAN. Calling it again replaces the existing objects.
            loadHouseInterstitial();
       }
       else if(adMode == 0){
           loadAdMobInterstitial();
       }
       else if(adMode == 1){
           loadFacebookInterstitial();
       }
       else if(adMode == 2){
           loadAdMobInterstitial();
           loadFacebookInterstitial();
       }
       else if(adMode == 3){
           loadAdMobInterstitial();
           loadFacebookInterstitial();
       }
       else if(adMode == 9 || adMode == 4 || adMode == 5 || adMode == 6){

           loadAdMobInterstitial();
           loadFacebookInterstitial();
           loadHouseInterstitial();

       }
       else if(adMode == 10){

           loadAdMobInterstitial();
           loadFacebookInterstitial();
           loadHouseInterstitial();

       }

    }

    /**
     * Checks if the Ad interval has elapsed
     * @return true if more than the ad interval has passed since the last ad was shown
     */
    private boolean isAdIntervalElapsed(){

        // The first call on a device stores the current time and returns false. After that it
        // returns true only when the stored time parses and is more than adIntervalSeconds whole
        // seconds old; a parse failure returns false.
        if(AdPrefs.getString(context,AdKeys.LAST_SHOWN_TIME) ==null){
            // This was never called, record the current time
            recordLastShown();
        }
        else {
            String lastShownTime = AdPrefs.getString(context, AdKeys.LAST_SHOWN_TIME);

            if (lastShownTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date lastShownDate = sdf.parse(lastShownTime);
                    System.out.println(lastShownDate);


                    long timeDifference = new Date().getTime() - lastShownDate.getTime();
                    // With an interval of 45, 45999 ms truncates to 45 and does not pass; 46000 ms
                    // gives 46 and passes.
                    long intervalSecondsDifference = timeDifference / 1000;

                    if (intervalSecondsDifference > adIntervalSeconds) {
                        return true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }


        return false;
    }

    /**
     * Show the Banner Ads
     * @param container view the banner is added to
     */
    public void showBanner(View container,  int bannerType){



        // StartApp Only
        if(adMode == 8){

            // A helper returns false only when it cannot start a request: a null or empty ID, or
            // c_2.d() returning 0 for house. Only then does the chain move on at once; failures
            // after a request are handled by the helpers' listeners. Mode 8 uses StartApp alone
            // and mode 7 uses house alone.
            showStartAppBanner(container, bannerType);
        }
        // HOUSE ADS ONLY
        else if(adMode == 7){

            showHouseBanner(container, bannerType);

        }
        // AdMob Only
        else if(adMode == 0){

            showAdMobBanner(container, bannerType);

        }
        // FAN Only
        else if(adMode == 1){

            showFacebookBanner(container, bannerType);

        }

        // AdMob / FAN
        else if(adMode == 2){

            // Modes 2 to 5 chain the helpers in the order each branch names.
            if(!showAdMobBanner(container, bannerType)){

                showFacebookBanner(container, bannerType);
            }
        }
        // FAN / AdMob
        else if(adMode == 3){

            if(!showFacebookBanner(container, bannerType)){

                showAdMobBanner(container, bannerType);
            }

        }
        // AdMob / FAN / House
        else if(adMode == 4){

            if(!showAdMobBanner(container, bannerType)){

                if(!showFacebookBanner(container, bannerType)){
                    showHouseBanner(container, bannerType);
                }
            }
        }
        // FAN / AdMob / House
        else if(adMode == 5){

            if(!showFacebookBanner(container, bannerType)){

                if(!showAdMobBanner(container, bannerType)){
                    showHouseBanner(container, bannerType);
                }
            }

        }

        // AdMob / FAN / StartApp / House
        else if(adMode == 9){

            if(!showAdMobBanner(container, bannerType)){

                if(!showFacebookBanner(container, bannerType)){

                    if(!showStartAppBanner(container, bannerType)) {

                        showHouseBanner(container, bannerType);

                    }
                }
            }

        }
        // AdMob / StartApp / FAN / House
        else if(adMode == 10){

            // Mode 10 tries StartApp before FAN, the reverse of mode 9.
            if(!showAdMobBanner(container, bannerType)){

                if(!showStartAppBanner(container, bannerType)){

                    if(!showFacebookBanner(container, bannerType)) {

                        showHouseBanner(container, bannerType);

                    }
                }
            }

        }
        else{

            // Mode 6 and any value outside 0 to 10 land here and try AdMob, FAN, StartApp, then
            // House.
            if(!showAdMobBanner(container, bannerType)){

                if(!showFacebookBanner(container, bannerType)) {

                    if(!showStartAppBanner(container, bannerType)) {

                        showHouseBanner(container, bannerType);

                    }
                }

            }

        }
    }

    /**
     * Returns false only when c_2.d() returns 0. Otherwise it destroys any AdMob or FAN banner,
     * builds a new house view for the container and returns true. The StartApp banner is left in
     * place.
     */
    private boolean showHouseBanner(View container, int bannerType){

        if(c_2.d()==0)return false;
        // Destroy the FAN Ad
        if (facebookBanner != null) {

            facebookBanner.destroy();
            facebookBanner = null;
        }

        // Destroy the AdMob Ads
        if (admobBanner != null) {

            admobBanner.destroy();
            admobBanner = null;
        }

        if(bannerType == 2){

            // bannerType 2 uses b_2, constructed with 1. Every other type uses a_2, and for type 3
            // the custom size is passed before the container.
            houseNativeBanner = new b_2(context,1);
            houseNativeBanner.a(container);
            houseNativeBanner.a();

        }
        else {

            houseBanner = new a_2(context);
            if ( bannerType == 3) {
                houseBanner.a(customAdWidth, customAdHeight);
            }
            houseBanner.a(container);
            houseBanner.a();
        }

        return true;

    }
}
