// Stand-in for a Google Mobile Ads internal (not the real SDK): one part of an ad component,
// wrapping an optional value.
package com.google.android.gms.internal.ads;

public final class vk {
    public final Object value;

    public vk(Object value) {
        this.value = value;
    }
}
