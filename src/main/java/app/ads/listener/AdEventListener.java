package app.ads.listener;

/**
 * Events of one ad, from loading to closing.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(String message);

    void onAdShown();

    void onAdClosed();
}
