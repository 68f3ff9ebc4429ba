// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): an ad session,
// its configuration and context.
package com.google.android.gms.internal.ads;

public final class ss0 {
    public final zn configuration;
    public final Object context;

    public ss0(zn configuration, Object context) {
        this.configuration = configuration;
        this.context = context;
    }
}
