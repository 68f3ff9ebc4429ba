// Stand-in for a Google Mobile Ads internal (not the real SDK): an async step turning a value into
// a future.
package com.google.android.gms.internal.ads;

public interface n01 {
    g4.a_2 f(Object input);
}
