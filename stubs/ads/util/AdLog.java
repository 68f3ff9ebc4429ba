// Stand-in for a Google Mobile Ads internal (not the real SDK): the SDK's error log, tag "Ads".
package ads.util;

import android.util.Log;

public final class AdLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }
}
