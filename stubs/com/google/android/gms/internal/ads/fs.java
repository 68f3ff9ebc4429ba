// Stand-in for a Google Mobile Ads internal (not the real SDK): the click handler's ad loader (type only).
package com.google.android.gms.internal.ads;

public final class fs {
}
