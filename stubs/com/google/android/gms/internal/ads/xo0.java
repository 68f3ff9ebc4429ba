// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad's reporting, one part of an ad component (type only).
package com.google.android.gms.internal.ads;

public final class xo0 {
}
