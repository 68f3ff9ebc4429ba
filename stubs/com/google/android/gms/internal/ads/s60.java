// Stand-in for a Google Mobile Ads internal (not the real SDK): a component part made from six
// other parts (see ads.provider.DependencyProvider).
package com.google.android.gms.internal.ads;

public final class s60 extends ads.provider.DependencyProvider {
    public s60(jf1 context, jf1 a, jf1 b, jf1 webView, jf1 referenceData, jf1 shared, int mode) {
        super(context, a, b, webView, referenceData, shared);
    }
}
