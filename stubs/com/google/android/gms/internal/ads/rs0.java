// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): the kind of ad session.
package com.google.android.gms.internal.ads;

public enum rs0 {
    JAVASCRIPT
}
