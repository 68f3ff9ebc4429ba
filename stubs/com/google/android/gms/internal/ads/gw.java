// Stand-in for a Google Mobile Ads internal (not the real SDK): a built ad component, holding its
// root and context.
package com.google.android.gms.internal.ads;

public final class gw {
    public final kw root;
    public final sy context;

    public gw(kw root, sy context, o60 events, ze0 a, vk b, q40 configuration, e10 listeners, bj0 c,
            xo0 reporting, ho0 clicks) {
        this.root = root;
        this.context = context;
    }
}
