// Stand-in for a Google Mobile Ads internal (not the real SDK): a provider of a given instance.
package com.google.android.gms.internal.ads;

public final class ef1 implements jf1 {
    private final Object instance;

    private ef1(Object instance) {
        this.instance = instance;
    }

    public static ef1 a(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ef1(instance);
    }

    @Override
    public Object b() {
        return instance;
    }
}
