/*
 * Runs an ad overlay inside a host Activity and forwards its lifecycle to the OverlayEvents
 * listener from the info parcel. Y0 finishes the activity when there is no parcel, when the saved
 * bundle records hasResumed, or when OverlayLauncher.launch returns false. R1 saves hasResumed so
 * Y0 can read it back. m, p and w send the close event through closeOnce whenever the activity is
 * finishing.
 */
package overlay;

import ads.client.AdsSettings;
import ads.client.ClientCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.p50;
import com.google.android.gms.internal.ads.qe;

import launcher.OverlayLauncher;
import registry.DialogBuilderParams;
import remote.RemoteObject;

public final class OverlayActivity extends nn {
    public final Activity activity;
    /**
     * Set by closeOnce after the first close notification and never cleared.
     */
    public boolean closedNotified;
    /**
     * Set by x(). Once true, Y0 no longer requests the window feature.
     */
    public boolean featureRequested;
    /**
     * The first call to v() sets this to true. R1 saves it, so a recreated overlay whose bundle
     * carries true is finished in Y0.
     */
    public boolean hasResumed;
    public final AdOverlayInfoParcel overlayInfo;

    public OverlayActivity(Activity activity, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.hasResumed = false;
        this.closedNotified = false;
        this.featureRequested = false;
        this.overlayInfo = adOverlayInfoParcel;
        this.activity = activity;
    }

    @Override
    public final void A() {
    }

    @Override
    public final void E0(int i, int i2, Intent intent) {
    }

    @Override
    public final void P1(int i, String[] strArr, int[] iArr) {
    }

    @Override
    public final void R1(Bundle bundle) {
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
    }

    @Override
    public final void Y0(Bundle bundle) {
        me setting = qe.E7;
        boolean featureEnabled = (Boolean) AdsSettings.instance.flags.get(setting);
        final Activity activity = this.activity;
        // Feature 1 is requested only when the flag under qe.E7 is on and x() has not run.
        if (featureEnabled && !this.featureRequested) {
            activity.requestWindowFeature(1);
        }
        // A missing bundle or a missing key both read as false.
        boolean resumed = bundle != null && bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        AdOverlayInfoParcel adOverlayInfoParcel = this.overlayInfo;
        if (adOverlayInfoParcel == null) {
            activity.finish();
            return;
        }
        if (resumed) {
            activity.finish();
            return;
        }
        // These callbacks fire only on a fresh start, not when the activity is restored from a
        // saved bundle.
        if (bundle == null) {
            ClientCallback clientCallback = adOverlayInfoParcel.k;
            if (clientCallback != null) {
                clientCallback.onCreated();
            }
            p50 delegate = adOverlayInfoParcel.D;
            if (delegate != null) {
                delegate.n();
            }
            // The extra defaults to true, so onOpened is skipped only when the intent sets it to
            // false.
            if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true)) {
                OverlayEvents overlayEvents = adOverlayInfoParcel.l;
                if (overlayEvents != null) {
                    overlayEvents.onOpened();
                }
            }
        }
        OverlayLauncher overlayLauncher = DialogBuilderParams.INSTANCE.launcher;
        LaunchInfo launchInfo = adOverlayInfoParcel.j;
        LaunchOptions launchOptions = launchInfo.options;
        if (!OverlayLauncher.launch(activity, launchInfo, adOverlayInfoParcel.r, launchOptions)) {
            activity.finish();
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final boolean j0() {
        return false;
    }

    @Override
    public final void m() {
        OverlayEvents overlayEvents = this.overlayInfo.l;
        if (overlayEvents != null) {
            overlayEvents.onPaused();
        }
        // Pause is always forwarded. The close event follows only when the activity is finishing.
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    // Notifies the close event at most once.
    public final synchronized void closeOnce() {
        // synchronized makes the check and the set one step, so two callers cannot both send
        // onClosed.
        if (this.closedNotified) {
            return;
        }
        OverlayEvents overlayEvents = this.overlayInfo.l;
        if (overlayEvents != null) {
            overlayEvents.onClosed(4);
        }
        this.closedNotified = true;
    }

    @Override
    public final void p() {
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    @Override
    public final void q1(RemoteObject remoteObject) {
    }

    @Override
    public final void r() {
        OverlayEvents overlayEvents = this.overlayInfo.l;
        if (overlayEvents != null) {
            overlayEvents.onResumed();
        }
    }

    @Override
    public final void t() {
    }

    @Override
    public final void v() {
        // The second call finishes the activity. The first only records the call and forwards
        // onBackPressed.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        this.hasResumed = true;
        OverlayEvents overlayEvents = this.overlayInfo.l;
        if (overlayEvents != null) {
            overlayEvents.onBackPressed();
        }
    }

    @Override
    public final void w() {
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    @Override
    public final void x() {
        this.featureRequested = true;
    }
}
