// Stand-in for a Google Mobile Ads internal (not the real SDK): records how long a step took.
package com.google.android.gms.internal.ads;

public interface hu0 {
    void c(int step, long startTime);

    void j(int step, long startTime, String message);
}
