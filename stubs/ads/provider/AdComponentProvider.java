// Stand-in for a Google Mobile Ads internal (not the real SDK): the ad component made from nine
// parts (see DependencyProvider).
package ads.provider;

import com.google.android.gms.internal.ads.jf1;

public final class AdComponentProvider extends DependencyProvider {
    public AdComponentProvider(jf1 context, jf1 adSize, jf1 adUnit, jf1 view, jf1 webView, jf1 referenceData,
            jf1 e, jf1 a, jf1 eventsBus, int mode) {
        super(context, adSize, adUnit, view, webView, referenceData, e, a, eventsBus);
    }
}
