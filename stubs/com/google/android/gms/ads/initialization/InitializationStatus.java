// Stand-in for the Google Mobile Ads SDK (not the real SDK): the state after initialization
// (this stand-in has no mediation adapters to report on).
package com.google.android.gms.ads.initialization;

/**
 * The SDK's is an interface with getAdapterStatusMap.
 */
public final class InitializationStatus {
}
