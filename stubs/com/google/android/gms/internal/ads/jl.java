// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): makes mediation adapters.
package com.google.android.gms.internal.ads;

public interface jl {
    ll a(String className);
}
