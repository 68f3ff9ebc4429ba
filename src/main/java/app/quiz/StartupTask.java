/*
 * Runs one step of app startup, chosen by mode. Several steps create the next one. Mode 0 shows
 * QuizListFragment when there is nothing to restore. Mode 1 starts ads initialization under two
 * locks and may post mode 2 on the ad container. Mode 2 starts a thread for mode 3, which sleeps
 * 500 ms and posts the default step to the UI thread. The default step builds, sizes and loads the
 * banner once, then loads the interstitial ad.
 */
package app.quiz;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.xr;
import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import ads.client.h2_2;
import ads.client.i2_2;
import ads.client.j2_2;
import ads.client.u2_2;

public final class StartupTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Startup UI work is skipped when the activity reference is null or the activity
                // is finishing.
                if (activity.activity != null
                        && !activity.activity.isFinishing()) {
                    int size = activity.getSupportFragmentManager().getFragments().size();
                    // The list fragment is installed on a fresh start, or after recreation when no
                    // fragments came back. For example, with saved state and two restored
                    // fragments, nothing is replaced.
                    if (activity.savedState == null || size == 0) {
                        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction =
                                fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, new QuizListFragment(), "QuizListFragment");
                        // This runs the transaction synchronously and does not throw if state was
                        // already saved.
                        transaction.commitNowAllowingStateLoss();
                    }
                }
                break;

            case 1: {
                AdsInitCompleteListener callback = new AdsInitCompleteListener(activity);
                j2_2 settingManager = j2_2.c();
                // This is the first lock. If c is set, the callback is only queued in b, and the
                // method returns. If d is set, b() runs and mode 2 is posted on adContainer so the
                // banner steps follow. Otherwise c is set, the callback is queued, and
                // initialization continues below.
                synchronized (settingManager.a) {
                    if (settingManager.c) {
                        settingManager.b.add(callback);
                        return;
                    }
                    if (settingManager.d) {
                        settingManager.b();
                        activity.adContainer.post(new StartupTask(activity, 2));
                        return;
                    }
                    settingManager.c = true;
                    settingManager.b.add(callback);
                }

                synchronized (settingManager.e) {
                    try {
                        settingManager.a(activity);
                        settingManager.f.y0(new i2_2(settingManager));
                        settingManager.f.T2(new gl());
                        a2.p configuration = settingManager.g;
                        // The request configuration is sent only if field a or b differs from -1.
                        // Failures are logged and not rethrown.
                        if (configuration.a != -1
                                || configuration.b != -1) {
                            try {
                                settingManager.f.b2(new u2_2(configuration));
                            } catch (RemoteException ex) {
                                j2.i0_2.h("Unable to set request configuration parcel.", ex);
                            }
                        }
                    } catch (RemoteException ex) {
                        j2.i0_2.k("MobileAdsSettingManager initialization failed", ex);
                    }
                    qe.a(activity);

                    // Exactly one of three paths runs: h2_2 mode 0 on executor vr.a, h2_2 mode 1
                    // on executor vr.b, or e(activity) on the calling thread.
                    if (((Boolean) pf.a.j()).booleanValue()
                            && ((Boolean) h2.r_2.d.c.a(qe.g9)).booleanValue()) {
                        j2.i0_2.e("Initializing on bg thread");
                        vr.a.execute(new h2_2(settingManager, activity, 0));
                    } else if (((Boolean) pf.b.j()).booleanValue()) {
                        if (((Boolean) h2.r_2.d.c.a(qe.g9)).booleanValue()) {
                            vr.b.execute(new h2_2(settingManager, activity, 1));
                        } else {
                            j2.i0_2.e("Initializing on calling thread");
                            settingManager.e(activity);
                        }
                    } else {
                        j2.i0_2.e("Initializing on calling thread");
                        settingManager.e(activity);
                    }
                }
                break;
            }

            case 2:
            // With no activity reference, no thread starts, and the banner step never runs from
            // here.
            if (activity.activity != null) {
                Thread thread = new Thread(new StartupTask(activity, 3));
                thread.start();
            }
            break;

            case 3:
            try {
                // The wait runs off the UI thread. If the thread is interrupted, the stack trace
                // is printed and the banner step is never posted.
                Thread.sleep(500L); // 0.5 sec.
                activity.runOnUiThread(new StartupTask(activity, 4));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            break;

            default:
                MainActivity self = activity;
                // The banner is built only once. Later runs skip straight to loadInterstitialAd().
                if (self.bannerAd == null) {
                    self.bannerAd = new a2.i_2(self);
                    self.bannerAd.setAdUnitId
                            ("ca-app-pub-0000000000000000/0000000000");
                    // The container is cleared so that it holds only this banner.
                    self.adContainer.removeAllViews();
                    self.adContainer.addView(self.bannerAd);

                    Display adDisplay =
                            self.getWindowManager().getDefaultDisplay();

                    DisplayMetrics outMetrics = new DisplayMetrics();
                    adDisplay.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    float adWidthPixels =
                            self.adContainer.getWidth();

                    // The container reports width 0 before layout, so the full screen width is
                    // used instead.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Pixels are converted to dp. For example, 1080 px at density 2.625 gives 411
                    // dp.
                    int adWidth = (int) (adWidthPixels / density);

                    a2.g_2 adSize = a2.g_2.i;
                    e.f_2 adMob = xr.b;

                    // -1 marks screen height as unknown, which selects the fallback size k below.
                    int maxHeight = -1;
                    //Gets Context from activity.
                    Context context = (self.getApplicationContext() != null)
                         ? self.getApplicationContext() : self;

                    Resources r = context.getResources();
                    if (r != null) {
                        DisplayMetrics metrics = r.getDisplayMetrics();

                        if(metrics!= null && r.getConfiguration() != null){
                            float heightPixels = metrics.heightPixels;
                            // For example, 2160 px at density 2.625 rounds to 823 dp.
                            maxHeight = Math.round(heightPixels / metrics.density);
                        }
                    }

                    if(maxHeight == -1){
                        adSize = a2.g_2.k;
                    } else {
                        // Ad height is capped at 15% of the screen height and 90dp, at least 50dp.
                        int maxAdHeight = Math.min(90, Math.round(maxHeight * 0.15f));
                        int adHeight;

                        // Width bands: above 655 scales 90 per 728, 633 to 655 gives 81, 527 to
                        // 632 scales 60 per 468, 433 to 526 gives 68, and anything smaller scales
                        // 50 per 320. For example, 411 dp gives round(64.2) = 64, then min(64, 90)
                        // = 64 and max(64, 50) = 64, so the size is 411×64. For 700 dp,
                        // round(86.5) = 87.
                        if(adWidth > 655){
                        float ratio = adWidth / 728.0f;
                        adHeight = Math.round(ratio * 90.0f);
                        } else if(adWidth > 632){
                          adHeight = 81;
                         } else if(adWidth > 526) {
                          float ratio = adWidth / 468.0f;
                         adHeight = Math.round(ratio * 60.0f);
                        } else if (adWidth > 432){
                         adHeight = 68;
                        } else{
                        float ratio = adWidth / 320.0f;
                        adHeight = Math.round(ratio * 50.0f);
                        }
                        adHeight = Math.min(adHeight, maxAdHeight);
                        // The floor is applied after the cap, so 50 dp wins even when 15% of a
                        // very short screen is smaller.
                        adHeight  = Math.max(adHeight, 50);
                        adSize = new a2.g_2(adWidth, adHeight);
                              }
            adSize.d = true;
            self.bannerAd.setAdSize(adSize);
            // Ad events are reported to AdClickCallback, which is given this activity.
            self.bannerAd.setAdListener(new AdClickCallback(self));

                    quiz.ui.QuizHelper requestBuilder = new quiz.ui.QuizHelper(9);
                    a2.f_2 adRequest = new a2.f_2(requestBuilder);

                    self.bannerAd.b(adRequest);
                }

                // This runs on every default-mode pass, whether or not the banner already existed.
                self.loadInterstitialAd();
                break;
        }
    }
}
