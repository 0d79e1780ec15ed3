package app.ads.listener;

/**
 * Told when an interstitial is closed.
 */
public interface AdCloseListener {

    void onAdClosed();
}
