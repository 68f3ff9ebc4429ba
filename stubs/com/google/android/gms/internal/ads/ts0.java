// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): the kind of creative measured.
package com.google.android.gms.internal.ads;

public enum ts0 {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"), HTML_DISPLAY("htmlDisplay"), NATIVE_DISPLAY("nativeDisplay"),
    VIDEO("video"), AUDIO("audio");

    private final String text;

    ts0(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
