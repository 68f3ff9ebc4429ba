// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): the measuring
// partner, by name.
package com.google.android.gms.internal.ads;

public final class r30 {
    public final String name;

    public r30(int mode, String name, String version) {
        this.name = name;
    }
}
