// Stand-in for a Google Mobile Ads internal (not the real SDK): an overlay event, its code a and
// URL b.
package com.google.android.gms.internal.ads;

public final class jv0 {
    public final int a;
    public final String b;

    public jv0(int code, String url) {
        this.a = code;
        this.b = url;
    }
}
