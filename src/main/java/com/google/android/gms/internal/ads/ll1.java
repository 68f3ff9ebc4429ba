/*
 * Orders objects by descending j.f_4 value, returning o2's value minus o1's.
 */
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class ll1 implements Comparator {
    public final pl1 j;

    public ll1(pl1 j) {
        this.j = j;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Pattern pattern = rl1.a;
        return this.j.f_4(o2) - this.j.f_4(o1);
    }
}
