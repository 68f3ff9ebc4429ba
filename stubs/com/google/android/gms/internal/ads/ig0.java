// Stand-in for a Google Mobile Ads internal (not the real SDK): makes an object on demand.
package com.google.android.gms.internal.ads;

public interface ig0 {
    Object a_5();
}
