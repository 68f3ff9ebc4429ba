// Stand-in for a Google Mobile Ads internal (not the real SDK): the SDK's root component; each
// field provides a part that ad components are made from.
package com.google.android.gms.internal.ads;

public final class kw {
    public jf1 g;
    public jf1 h0;
    public jf1 h;
    public jf1 z;
    public jf1 e;
    public jf1 A;
    public jf1 E;
}
