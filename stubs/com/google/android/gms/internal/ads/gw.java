// Stand-in for a Google Mobile Ads internal (not the real SDK): a built ad component, holding its
// parts.
package com.google.android.gms.internal.ads;

public final class gw {
    public final kw root;
    public final sy context;
    public final o60 events;
    public final ze0 a;
    public final vk b;
    public final q40 configuration;
    public final e10 listeners;
    public final bj0 c;
    public final xo0 reporting;
    public final ho0 clicks;

    public gw(kw root, sy context, o60 events, ze0 a, vk b, q40 configuration, e10 listeners, bj0 c,
            xo0 reporting, ho0 clicks) {
        this.root = root;
        this.context = context;
        this.events = events;
        this.a = a;
        this.b = b;
        this.configuration = configuration;
        this.listeners = listeners;
        this.c = c;
        this.reporting = reporting;
        this.clicks = clicks;
    }
}
