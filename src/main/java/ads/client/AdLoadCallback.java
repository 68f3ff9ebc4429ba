/*
 * Binder interface through which an ad load reports success or failure.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoadCallback extends IInterface {
    void onAdLoaded();

    void onAdFailedToLoad(AdErrorParcelable adErrorParcelable);
}
