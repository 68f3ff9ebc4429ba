// Stand-in for a Play services internal (not the real SDK): a client bound to a service; asking for
// the service before it is connected throws.
package apiclient;

import android.os.DeadObjectException;
import android.os.IInterface;

public abstract class BaseApiClient implements ApiClient {
    protected IInterface service;

    public IInterface getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
