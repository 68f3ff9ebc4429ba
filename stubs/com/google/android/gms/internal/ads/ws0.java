// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): who reports an event.
package com.google.android.gms.internal.ads;

public enum ws0 {
    NATIVE("native"), JAVASCRIPT("javascript"), NONE("none");

    private final String text;

    ws0(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
