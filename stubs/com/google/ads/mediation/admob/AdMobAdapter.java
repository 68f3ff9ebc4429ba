// Stand-in for the Google Mobile Ads SDK (not the real SDK): only its class name is used, as the
// key of the network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
