/*
 * Shared n01 instance whose f casts its argument to g4.a_2 and returns it.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements n01 {
    public static final o00 a = new o00();

    @Override
    public final g4.a_2 f(Object obj) {
        return (g4.a_2) obj;
    }
}
