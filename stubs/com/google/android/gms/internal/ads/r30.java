// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): the measuring
// partner, by name and version.
package com.google.android.gms.internal.ads;

public final class r30 {
    public final int mode;
    public final String name;
    public final String version;

    public r30(int mode, String name, String version) {
        this.mode = mode;
        this.name = name;
        this.version = version;
    }
}
