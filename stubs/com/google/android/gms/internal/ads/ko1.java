// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): one allocation slot of the buffer pool that l11 trims.
package com.google.android.gms.internal.ads;

public final class ko1 {}
