// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): an interstitial's ad manager.
// It keeps the full-screen callback; with no ad content to show, show() reports a failure to it.
package h2;

import android.app.Activity;
import android.os.RemoteException;

public final class j0_2 {
    public s_2 fullScreenCallback;

    public void L2(s_2 callback) throws RemoteException {
        this.fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        s_2 callback = this.fullScreenCallback;
        if (callback != null) {
            callback.b();
        }
    }
}
