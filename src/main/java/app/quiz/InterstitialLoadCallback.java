/*
 * Receives the result of an interstitial ad load for the main activity. A failure clears the
 * stored ad, a success stores it, and both outcomes clear isLoadingAd. On success it also attaches
 * a FullScreenAdCallback through the ad's c object, and logs any RemoteException from that call.
 */
package app.quiz;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zj;
import com.gartavan.quimee.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MainActivity mainActivity = this.activity;
        mainActivity.interstitialAd = null;
        mainActivity.isLoadingAd = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        MainActivity mainActivity = this.activity;
        mainActivity.interstitialAd = interstitialAd;
        mainActivity.isLoadingAd = false;
        FullScreenAdCallback fullScreenAdCallback = new FullScreenAdCallback(this);
        zj zjVar = (zj) interstitialAd;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            h2.j0_2 adManager = zjVar.c;
            // When c is null no callback is attached, so FullScreenAdCallback will not clear the
            // stored ad.
            if (adManager != null) {
                adManager.L2(new h2.s_2(fullScreenAdCallback));
            }
        } catch (RemoteException e2) {
            j2.i0_2.l("#007 Could not call remote method.", e2);
        }
    }
}
