// Stand-in for the Google Mobile Ads SDK (not the real SDK): banner events; every event is optional.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's, this lacks events such as onAdLoaded and onAdClosed.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
