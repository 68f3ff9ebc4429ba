// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the flags the app's copies
// read; a(Context) loads their saved overrides once.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdsSettings;

public final class qe {
    public static final me g9 = new me("gads:init_on_bg_thread", Boolean.FALSE);
    public static final me h9 = new me("gads:query_info_bg_thread", Boolean.FALSE);
    public static final me o9 = new me("gads:lmd_overlay_url_disabled", Boolean.FALSE);
    public static final me E7 = new me("gads:overlay_no_title", Boolean.FALSE);

    private static boolean loaded;

    public static synchronized void a(Context context) {
        if (!loaded) {
            AdsSettings.instance.flags.load(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            loaded = true;
        }
    }
}
