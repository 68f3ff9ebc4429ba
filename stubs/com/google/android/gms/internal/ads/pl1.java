// Stand-in for a Google Mobile Ads internal (not the real SDK): gives an item its score.
package com.google.android.gms.internal.ads;

public interface pl1 {
    int f_4(Object item);
}
