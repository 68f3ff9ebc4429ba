// Stand-in for a Play services internal (not the real SDK): the telemetry client; connect() binds
// it to the service's binder.
package service;

import android.os.IBinder;

public final class ServiceClient extends apiclient.BaseApiClient {
    public void connect(IBinder binder) {
        this.service = new ServiceProxy(binder);
    }
}
