// Stand-in for a Google Mobile Ads internal (not the real SDK): parts shared by all components;
// defaultProvider gives the main thread's Looper.
package ads.common;

import android.os.Looper;

import com.google.android.gms.internal.ads.jf1;

public final class SharedProviders {
    public static final jf1 defaultProvider = Looper::getMainLooper;
}
