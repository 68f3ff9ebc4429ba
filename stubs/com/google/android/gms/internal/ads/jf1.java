// Stand-in for a Google Mobile Ads internal (not the real SDK): a provider of one component part.
package com.google.android.gms.internal.ads;

public interface jf1 {
    Object b();
}
