// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): makes mediation adapters (type only).
package com.google.android.gms.internal.ads;

public interface jl {
}
