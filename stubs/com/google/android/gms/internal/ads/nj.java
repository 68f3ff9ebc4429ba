// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): a mediation initialization listener (type only).
package com.google.android.gms.internal.ads;

public interface nj {}
