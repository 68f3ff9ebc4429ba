// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the interstitial the SDK hands
// to onAdLoaded; c is its ad manager. Loads never fill here, so the SDK never makes one itself.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class zj extends InterstitialAd {
    public final h2.j0_2 c;

    public zj(h2.j0_2 adManager) {
        this.c = adManager;
    }

    @Override
    public final void show(Activity activity) {
        if (c == null) {
            j2.i0_2.e("The interstitial has not loaded.");
            return;
        }
        c.show(activity);
    }
}
