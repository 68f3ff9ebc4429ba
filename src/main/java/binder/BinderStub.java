package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder base that checks the interface descriptor on user transaction codes and passes them to
 * dispatchTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final int mode;

    public BinderStub(String descriptor, int mode) {
        this.mode = mode;
        attachInterface(this, descriptor);
    }

    /**
     * Returning false marks the code as not handled. Subclasses override this per transaction.
     */
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.mode) {
            case 0:
                // Codes up to LAST_CALL_TRANSACTION are in the user range and must carry this interface's
                // token. Higher system codes go to Binder first and fall through only if it
                // declines them.
                if (code <= IBinder.LAST_CALL_TRANSACTION) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return dispatchTransaction(code, data, reply);
            default:
                if (code <= IBinder.LAST_CALL_TRANSACTION) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return dispatchTransaction(code, data, reply);
        }
    }
}
