// Stand-in for a Google Mobile Ads internal (not the real SDK): one part of an ad component (type only).
package com.google.android.gms.internal.ads;

public final class bj0 {
    public bj0(int mode) {
    }
}
