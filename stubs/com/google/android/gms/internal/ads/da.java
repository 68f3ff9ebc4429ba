// Stand-in for a Google Mobile Ads internal (not the real SDK): the sending side of a binder
// interface. k is the remote binder, l its descriptor; b0() starts a call's parcel with the
// interface token, w1() sends it under a code and reads the remote exception, if any.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class da implements IInterface {
    public final IBinder k;
    public final String l;

    public da(IBinder remote, String descriptor, int mode) {
        this.k = remote;
        this.l = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return k;
    }

    public final Parcel b0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(l);
        return data;
    }

    public final void w1(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            k.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw sneaky(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
