/*
 * Binder interface exposing the lite SDK version and an adapter creator.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.jl;

public interface AdSdkInterface extends IInterface {
    LiteSdkVersion getLiteSdkVersion();

    jl getAdapterCreator();
}
