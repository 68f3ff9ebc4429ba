// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the SDK's flag store. A flag
// reads its default until set; qe.a(Context) loads overrides saved in the app's preferences.
package ads.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.me;

import java.util.concurrent.ConcurrentHashMap;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

        public Object get(me flag) {
            Object value = values.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }

        public void load(Context context) {
            SharedPreferences preferences = context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
            for (java.util.Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
