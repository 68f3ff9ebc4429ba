// Stand-in for a Google Mobile Ads internal (not the real SDK). Its static methods read the Open
// Measurement names: h an owner (NONE when unknown), f a creative type and g an impression type
// (null when unknown). An instance is one of a component's parts.
package com.google.android.gms.internal.ads;

public final class ze0 {
    public ze0(int mode) {
    }

    public static ws0 h(String text) {
        ws0 owner = find(ws0.values(), text);
        return owner != null ? owner : ws0.NONE;
    }

    public static ts0 f(String text) {
        return find(ts0.values(), text);
    }

    public static us0 g(String text) {
        return find(us0.values(), text);
    }

    private static <T> T find(T[] values, String text) {
        for (T value : values) {
            if (value.toString().equalsIgnoreCase(text)) {
                return value;
            }
        }
        return null;
    }
}
