/*
 * Binder base whose constructor attaches itself under the given descriptor. Incoming transactions
 * with ordinary call codes must carry that descriptor before a7 handles them.
 */
package gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public zab(String str) {
        attachInterface(this, str);
    }

    /**
     * This version throws, so any call code that reaches it fails unless a subclass overrides it.
     */
    public boolean a7(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 are offered to Binder.onTransact first and reach a7 only if it does
        // not take them.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // enforceInterface throws if the parcel's header does not match this binder's
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return a7(i, parcel, parcel2, i2);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
