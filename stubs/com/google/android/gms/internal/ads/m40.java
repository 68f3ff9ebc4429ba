// Stand-in for a Google Mobile Ads internal (not the real SDK): a component part made from one
// other part (see ads.provider.DependencyProvider).
package com.google.android.gms.internal.ads;

public final class m40 extends ads.provider.DependencyProvider {
    public m40(jf1 dependency, int mode) {
        super(dependency);
    }
}
