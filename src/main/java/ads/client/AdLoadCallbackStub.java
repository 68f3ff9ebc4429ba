/*
 * Receives ad-load results over Binder and passes them to an AdLoadListener. dispatchTransaction
 * reads the transaction code, unparcels the error for a failure, and calls onAdLoaded or
 * onAdFailedToLoad. Both methods do nothing when no listener was given.
 */
package ads.client;

import android.os.Parcel;

import binder.BinderStub;
import com.google.android.gms.internal.ads.fa;

import ads.AdLoadListener;

public final class AdLoadCallbackStub extends BinderStub implements AdLoadCallback {
    /**
     * Passed to the listener on success; if it is null, onLoaded is never called.
     */
    public final Object payload;
    public final AdLoadListener adLoadCallback;

    public AdLoadCallbackStub(AdLoadListener adLoadCallback, Object payload) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback", 0);
        this.adLoadCallback = adLoadCallback;
        this.payload = payload;
    }

    @Override
    public final void onAdLoaded() {
        AdLoadListener adLoadCallback = this.adLoadCallback;
        if (adLoadCallback != null) {
            Object payload = this.payload;
            if (payload != null) {
                adLoadCallback.onLoaded(payload);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcelable adErrorParcelable) {
        AdLoadListener adLoadCallback = this.adLoadCallback;
        if (adLoadCallback != null) {
            // The error is converted before it is handed on, so adErrorParcelable must not be null
            // here.
            adLoadCallback.onFailedToLoad(adErrorParcelable.toError());
        }
    }

    // Transaction 1 reports a loaded ad, 2 a load error; other codes are not handled here.
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        boolean handled;
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                AdErrorParcelable adErrorParcelable = (AdErrorParcelable) fa.a(parcel, AdErrorParcelable.CREATOR);
                fa.b(parcel);
                onAdFailedToLoad(adErrorParcelable);
                break;
            default:
                return false;
        }
        // writeNoException is written only for codes 1 and 2; any other code returns false and
        // leaves the reply untouched.
        handled = true;
        reply.writeNoException();
        return handled;
    }
}
