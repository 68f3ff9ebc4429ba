// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the client-side holder; d is
// its instance, c reads a flag from the flag store (ads.client.AdsSettings).
package h2;

import ads.client.AdsSettings;

import com.google.android.gms.internal.ads.me;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(me flag) {
            return AdsSettings.instance.flags.get(flag);
        }
    }
}
