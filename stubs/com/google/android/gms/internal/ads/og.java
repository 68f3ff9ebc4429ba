// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): native ad options (type only).
package com.google.android.gms.internal.ads;

public final class og {}
