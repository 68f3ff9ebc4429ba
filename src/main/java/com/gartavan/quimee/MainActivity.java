/*
 * Runs the main screen and ties its ads to the activity lifecycle. onCreate checks which package
 * installed the app, and only Play Store installs get ads. On such an install, if the stored
 * ad-click timestamp is at least 600 old, it starts StartupTask(this, 1) on a new thread.
 * StartupTask(this, 0) is always posted to run 3.5 seconds later. showInterstitialAd shows an
 * interstitial loaded by loadInterstitialAd, or else starts a single QuizCountdown. The lifecycle
 * callbacks drive the banner, and getRepository lazily creates the QuizRepository whose database
 * onDestroy closes.
 */
package com.gartavan.quimee;

import a2.f_2;
import a2.i_2;
import a2.k_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quiz.QuizUtils;

import androidx.appcompat.app.AppCompatActivity;


import quiz.ui.QuizHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.quiz.InterstitialLoadCallback;
import app.quiz.QuizCountdown;
import app.quiz.QuizRepository;
import app.quiz.StartupTask;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public MainActivity activity;
    public ConstraintLayout adContainer;
    public Bundle savedState;
    public LinearLayout splashView;
    public Toolbar toolbar;
    /**
     * Guards the background StartupTask launch; it is set only when the cooldown check in onCreate
     * passes and the thread starts.
     */
    public boolean adsInitStarted = false;
    public boolean isPlayStoreInstall = false;
    public InterstitialAd interstitialAd;
    public i_2 bannerAd;
    public QuizCountdown countdownTimer;
    /**
     * True while an interstitial request is pending, so loadInterstitialAd does not issue a second
     * request.
     */
    public boolean isLoadingAd = false;
    public final Integer adDelaySeconds = 30;
    public QuizRepository repository;
    /**
     * Set when showInterstitialAd starts its countdown; nothing in this class clears it, so this
     * instance starts the countdown at most once.
     */
    public boolean timerStarted = false;
    /**
     * When true and a banner exists, the next onResume tears the banner down instead of calling
     * d() on it.
     */
    public boolean dropBannerOnResume = false;

    public MainActivity() {
        new AtomicBoolean(false);
    }

    /**
     * Returns at once for non-Play-Store installs. Otherwise it loads only when no ad is held and
     * none is loading, and it sets isLoadingAd before the asynchronous load so that calls made
     * meanwhile are ignored. The result goes to InterstitialLoadCallback, which receives this
     * activity.
     */
    public final void loadInterstitialAd() {
        try {
            if (!this.isPlayStoreInstall) {
                return;
            }
            if (!this.isLoadingAd && this.interstitialAd == null) {
                this.isLoadingAd = true;
                QuizHelper requestBuilder = new QuizHelper(9);
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new f_2(requestBuilder), new InterstitialLoadCallback(this));
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedState = bundle;
        this.activity = this;

        setContentView(R.layout.activity_main);

        this.adContainer = findViewById(R.id.ad_container);
        this.splashView = findViewById(R.id.splash);
        this.toolbar = findViewById(R.id.toolbar);

        PackageManager packageManager = getPackageManager();
        String installerPackage;
        // Mirrors isPlayStoreInstall as 0 or 1 for the check below; it stays 0 if the lookup
        // throws NameNotFoundException.
        int isInstalledFromPlayStore = 0;

        // Ads are only used when the app was installed from the Play Store.
        try {
            // API 30 (R) and later read the installer from InstallSourceInfo, and a null result
            // becomes an empty name. Older releases ask getInstallerPackageName with the app's own
            // package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(getPackageName());
                installerPackage = installSourceInfo != null ? installSourceInfo.getInstallingPackageName() : "";
            } else {
                installerPackage = packageManager.getInstallerPackageName(packageManager.getApplicationInfo(getPackageName(), 0).packageName);
            }
            // The literal comes first in equals, so a null installer name just fails the match
            // instead of throwing.
            if ("com.android.vending".equals(installerPackage)) {
                this.isPlayStoreInstall = true;
                isInstalledFromPlayStore = 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (isInstalledFromPlayStore != 0) {
            if (!this.adsInitStarted) {
                SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                // A missing key defaults to "0", and an unparsable value also becomes 0, which
                // makes the cooldown count as over. For example, with a stored value of 1000, a
                // current value of 1500 gives 500 < 600 and no thread starts, while 1600 gives 600
                // and the thread starts.
                String storedTimestamp = preferences.getString("ad_click_timestamp", "0");
                long parsedTimestamp;
                try {
                    parsedTimestamp = Long.parseLong(storedTimestamp);
                } catch (Exception e) {
                    parsedTimestamp = 0;
                }
                long timeDifference = QuizUtils.nowSeconds() - parsedTimestamp;
                boolean clickCooldownOver = timeDifference >= 600;
                if (clickCooldownOver) {
                    new Thread(new StartupTask(this, 1)).start();
                    adsInitStarted = true;
                }
            }
        }

        // Runs on every launch, whatever the install source, via the ad container's message queue
        // after 3500 ms.
        adContainer.postDelayed(new StartupTask(this, 0), 3500L);
    }

    @Override
    public final void onPause() {
        k_2 adView = this.bannerAd;
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        k_2 adView = this.bannerAd;
        if (adView != null) {
            adView.a();
        }
        // Closes the repository's database but leaves the field set, so a later getRepository call
        // on this instance returns the closed repository.
        QuizRepository repository = this.repository;
        if (repository != null) {
            // Closes the database; failures on shutdown are ignored.
            try {
                // RoomDatabase.close() takes the write lock and closes the connection if open.
                repository.db.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        k_2 adView = this.bannerAd;
        if (adView != null) {
            // When a drop is requested, the flag is cleared first, the views are detached, c() and
            // a() are called, and the field is nulled so onPause and onDestroy skip the banner
            // from then on.
            if (this.dropBannerOnResume) {
                this.dropBannerOnResume = false;
                this.adContainer.removeAllViews();
                this.bannerAd.c();
                this.bannerAd.a();
                this.bannerAd = null;
            } else {
                adView.d();
            }
        }
    }

    /**
     * A loaded interstitial wins and is shown at once. Otherwise, only a Play Store install that
     * has not yet started a countdown cancels any previous timer and starts a new one.
     */
    public final void showInterstitialAd() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
            return;
        }
        if (!this.isPlayStoreInstall || this.timerStarted) {
            return;
        }
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timerStarted = true;
        // adDelaySeconds of 30 gives 30 * 1000 = 30000 ms for the countdown.
        this.countdownTimer = new QuizCountdown(this, this.adDelaySeconds * 1000, 0);
        this.countdownTimer.start();
    }

    /**
     * The repository is created on first call with the application context; later calls return the
     * same instance.
     */
    public final QuizRepository getRepository() {
        if (this.repository == null) {
            this.repository = new QuizRepository(getApplicationContext());
        }
        return this.repository;
    }
}
