// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the settings manager that
// StartupTask mode 1 initializes the SDK through. a guards b (listeners waiting for the end of
// initialization), c (initializing) and d (initialized); e guards f (the settings service) and g
// (the request configuration). There is no network: e(Context) completes at once and i2_2 then
// tells every queued listener.
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.gl;

import java.util.ArrayList;

public final class j2_2 {
    private static j2_2 instance;

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;
    public a2.p g = new a2.p();

    public static synchronized j2_2 c() {
        if (instance == null) {
            instance = new j2_2();
        }
        return instance;
    }

    /** Connects the settings service once. */
    public void a(Context context) {
        if (f == null) {
            f = new Service();
        }
    }

    /** The adapters' states (this stand-in has no adapters). */
    public InitializationStatus b() {
        return new InitializationStatus();
    }

    /** Runs the initialization; the service reports its end to the registered i2_2. */
    public void e(Context context) {
        try {
            f.initialize();
        } catch (RemoteException ex) {
            j2.i0_2.l("MobileAdsSettingManager initialization failed", ex);
        }
    }

    /** The settings service. */
    public static final class Service {
        public i2_2 listener;

        public void y0(i2_2 listener) throws RemoteException {
            this.listener = listener;
        }

        /** No adapters are made here, so the creator is not kept. */
        public void T2(gl adapterCreator) throws RemoteException {
        }

        /** Nothing is requested from a network, so the configuration is not kept. */
        public void b2(u2_2 requestConfiguration) throws RemoteException {
        }

        public void initialize() throws RemoteException {
            i2_2 done = listener;
            if (done != null) {
                done.a();
            }
        }
    }
}
