package ads.sdk.core.manager;

import android.app.Activity;
import android.content.Context;

import ads.sdk.core.manager.model.AdError;
import ads.sdk.core.manager.model.InterstitialAdWrapper;

/**
 * Stand-in for the ad service, which is not part of this app and is not rebuilt here. There is no
 * ad network: no ad is loaded, no interstitial is ever ready, and one asked to show fails to show.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadNativeAd(Activity activity, String adUnitId, int layoutRes) {
    }

    public InterstitialAdWrapper loadInterstitial(Context context, String adUnitId) {
        return new InterstitialAdWrapper();
    }

    public void showInterstitial(Context context, InterstitialAdWrapper ad, AdCallback callback, boolean reload) {
        callback.onAdFailedToShow(new AdError("no ad network"));
    }
}
