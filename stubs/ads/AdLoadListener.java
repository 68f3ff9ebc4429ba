// Stand-in for the Google Mobile Ads SDK's ad load callback (not the real SDK): a loaded ad, or why
// none loaded.
package ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadListener {
    public void onLoaded(Object ad) {
    }

    public void onFailedToLoad(LoadAdError loadAdError) {
    }
}
