// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): what counts as an impression.
package com.google.android.gms.internal.ads;

public enum us0 {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"), UNSPECIFIED("unspecified"), LOADED("loaded"),
    BEGIN_TO_RENDER("beginToRender"), ONE_PIXEL("onePixel"), VIEWABLE("viewable"), AUDIBLE("audible"), OTHER("other");

    private final String text;

    us0(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
