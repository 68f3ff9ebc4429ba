/*
 * Records ad clicks for the main activity: a click sets dropBannerOnResume and saves the current
 * time in seconds under "ad_click_timestamp" in the activity's preferences. A failed load is
 * ignored.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.gartavan.quimee.MainActivity;

public final class AdClickCallback extends AdListener {
    public final MainActivity activity;

    public AdClickCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdClicked() {
        MainActivity mainActivity = this.activity;
        // Set before the preference write, so the flag is in place even before apply finishes.
        mainActivity.dropBannerOnResume = true;
        // The preferences are private. The time is stored as a string, and apply writes it
        // asynchronously.
        SharedPreferences.Editor edit = mainActivity.activity.getPreferences(Context.MODE_PRIVATE).edit();
        edit.putString("ad_click_timestamp", QuizUtils.nowSeconds() + "");
        edit.apply();
    }
}
