// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): an adapter's version (type only).
package com.google.android.gms.internal.ads;

public final class vm {}
