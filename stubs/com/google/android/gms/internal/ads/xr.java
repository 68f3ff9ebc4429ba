// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): b is a shared e.f_2.
package com.google.android.gms.internal.ads;

public final class xr {
    public static final e.f_2 b = new e.f_2();
}
