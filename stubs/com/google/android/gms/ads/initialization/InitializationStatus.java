// Stand-in for the Google Mobile Ads SDK (not the real SDK): the state of each mediation adapter
// after initialization (this stand-in has none, so the map is empty).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    private final Map<String, Object> adapterStatus;

    public InitializationStatus(Map<String, Object> adapterStatus) {
        this.adapterStatus = Collections.unmodifiableMap(adapterStatus);
    }

    public Map<String, Object> getAdapterStatusMap() {
        return adapterStatus;
    }
}
