// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): an ad session,
// its configuration and context, under a fresh id.
package com.google.android.gms.internal.ads;

import java.util.UUID;

public final class ss0 {
    public final zn configuration;
    public final Object context;
    public final String id = UUID.randomUUID().toString();

    public ss0(zn configuration, Object context) {
        this.configuration = configuration;
        this.context = context;
    }
}
