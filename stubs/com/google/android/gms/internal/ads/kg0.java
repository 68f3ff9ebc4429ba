// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad's impression type, as the ad response names it (j).
package com.google.android.gms.internal.ads;

public final class kg0 {
    public final String j;

    public kg0(String j) {
        this.j = j;
    }
}
