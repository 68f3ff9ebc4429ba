// Stand-in for a Play services internal (not the real SDK): the sending side of the telemetry
// service's binder interface.
package service;

import android.os.IBinder;

public final class ServiceProxy extends com.google.android.gms.internal.ads.da {
    public ServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
