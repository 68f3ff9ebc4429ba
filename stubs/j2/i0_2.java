// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the SDK's log, tag "Ads".
package j2;

import android.util.Log;

public final class i0_2 {
    public static void e(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void k(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void l(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
