package ads.sdk.core.manager.model;

/**
 * Stand-in for the ad service's interstitial (see AdManager): with no ad network it is never
 * ready.
 */
public class InterstitialAdWrapper {
    public boolean isReady() {
        return false;
    }
}
