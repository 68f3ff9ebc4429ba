// Stand-in for a Google Mobile Ads internal (not the real SDK): the click handler's tracker (type only).
package com.google.android.gms.internal.ads;

public final class qr0 {
}
