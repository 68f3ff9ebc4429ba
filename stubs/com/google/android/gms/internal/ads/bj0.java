// Stand-in for a Google Mobile Ads internal (not the real SDK): one part of an ad component, mode
// telling which.
package com.google.android.gms.internal.ads;

public final class bj0 {
    public final int mode;

    public bj0(int mode) {
        this.mode = mode;
    }
}
