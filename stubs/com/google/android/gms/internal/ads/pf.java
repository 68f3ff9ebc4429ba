// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): switches read with j(); all
// are off in this stand-in, so work runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class pf {
    public static final pf a = new pf(false);
    public static final pf b = new pf(false);
    public static final pf j = new pf(false);

    private volatile boolean value;

    public pf(boolean value) {
        this.value = value;
    }

    public Object j() {
        return Boolean.valueOf(value);
    }
}
