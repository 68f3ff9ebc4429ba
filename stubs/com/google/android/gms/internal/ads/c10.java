// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad component builder.
package com.google.android.gms.internal.ads;

public interface c10 {
    gw d();
}
