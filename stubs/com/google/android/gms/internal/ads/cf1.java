// Stand-in for a Google Mobile Ads internal (not the real SDK): a provider that makes its part once
// and hands the same instance on afterwards.
package com.google.android.gms.internal.ads;

public final class cf1 implements jf1 {
    private static final Object UNSET = new Object();
    private final jf1 delegate;
    private volatile Object instance = UNSET;

    private cf1(jf1 delegate) {
        this.delegate = delegate;
    }

    public static jf1 b(Object provider) {
        if (provider instanceof cf1) {
            return (cf1) provider;
        }
        return new cf1((jf1) provider);
    }

    @Override
    public Object b() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.b();
                    instance = result;
                }
            }
        }
        return result;
    }
}
