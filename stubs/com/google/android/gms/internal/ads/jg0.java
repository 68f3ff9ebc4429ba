// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad's creative type, as the ad response names it (j).
package com.google.android.gms.internal.ads;

public final class jg0 {
    public final String j;

    public jg0(String j) {
        this.j = j;
    }

    @Override
    public String toString() {
        return j;
    }
}
