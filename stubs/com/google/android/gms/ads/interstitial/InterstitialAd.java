// Stand-in for the Google Mobile Ads SDK (not the real SDK). Nothing goes to a network: a load
// never fills and reports a no-fill failure (code 3) on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, a2.f_2 adRequest, InterstitialAdLoadCallback callback) {
        if (context == null || adUnitId == null || adRequest == null || callback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback cannot be null.");
        }
        // Unlike the SDK, no ad is requested: every load fails with no fill, code 3.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", "Interstitial ad failed to load: 3 No fill.");
            callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }

    public abstract void show(Activity activity);
}
