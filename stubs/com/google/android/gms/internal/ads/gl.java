// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the adapter creator handed to
// the settings service; makes an adapter from its class name, or null when there is none.
package com.google.android.gms.internal.ads;

public final class gl implements jl {
    @Override
    public ll a(String className) {
        try {
            Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
            return adapter instanceof ll ? (ll) adapter : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
