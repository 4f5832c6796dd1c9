package ads.sdk.core.manager;

import ads.sdk.core.manager.model.AdError;

/**
 * Stand-in for the ad service's callback (see AdManager): callers override what they need.
 */
public class AdCallback {
    public void onAdClosed() {
    }

    public void onAdFailedToShow(AdError error) {
    }
}
