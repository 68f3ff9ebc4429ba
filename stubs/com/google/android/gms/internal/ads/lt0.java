// Stand-in for a Google Mobile Ads internal (not the real SDK): the platform's API level, as the
// SDK's media code reads it.
package com.google.android.gms.internal.ads;

public final class lt0 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
