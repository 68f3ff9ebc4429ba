// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): one flag, its key and default.
package com.google.android.gms.internal.ads;

public final class me {
    public final String key;
    public final Object defaultValue;

    public me(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
