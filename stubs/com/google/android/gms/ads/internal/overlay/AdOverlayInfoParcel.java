// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): what an ad overlay is opened
// with. j what to launch, k the click callback, l the overlay's event listener, r the launch
// target handed to the launcher, D the delegate told on a fresh open.
package com.google.android.gms.ads.internal.overlay;

import ads.client.ClientCallback;

import com.google.android.gms.internal.ads.p50;

import overlay.LaunchInfo;
import overlay.OverlayEvents;

public final class AdOverlayInfoParcel {
    public LaunchInfo j;
    public ClientCallback k;
    public OverlayEvents l;
    public Object r;
    public p50 D;

    public AdOverlayInfoParcel(LaunchInfo launchInfo, ClientCallback clientCallback, OverlayEvents overlayEvents) {
        this.j = launchInfo;
        this.k = clientCallback;
        this.l = overlayEvents;
    }
}
