// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the adapter creator handed to
// the settings service (type only).
package com.google.android.gms.internal.ads;

public final class gl implements jl {
}
