// Stand-in for a Google Mobile Ads internal (not the real SDK): the pattern that splits a ranked
// list's entries.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class rl1 {
    public static final Pattern a = Pattern.compile(",");
}
