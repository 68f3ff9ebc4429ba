// Stand-in for a Google Mobile Ads internal (not the real SDK): told when an overlay opens fresh.
package com.google.android.gms.internal.ads;

public interface p50 {
    void n();
}
