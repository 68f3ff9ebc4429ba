// Stand-in for a Google Mobile Ads internal (not the real SDK), two jobs in one class.
// n(...) makes an Open Measurement session configuration. The constructor with a context makes a
// query-info generator for an ad format and request; with no ad service here, L(callback) reports
// a failure to the callback on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class zn {
    public ts0 creativeType;
    public ws0 mediaEventsOwner;

    public a2.b_2 format;

    public zn(Context context, a2.b_2 format, Object requestData, Object extra, int mode) {
        this.format = format;
    }

    private zn() {
    }

    public static zn n(ts0 creativeType, us0 impressionType, ws0 impressionOwner, ws0 mediaEventsOwner) {
        if (creativeType == null || impressionType == null) {
            throw new IllegalArgumentException("CreativeType and ImpressionType must be set");
        }
        if (impressionOwner == ws0.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        zn configuration = new zn();
        configuration.creativeType = creativeType;
        configuration.mediaEventsOwner = mediaEventsOwner;
        return configuration;
    }

    public void L(app.quiz.ImageDetailsHolder callback) {
        String message = "Query info generation for " + format + " failed: no ad service";
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(message));
    }
}
