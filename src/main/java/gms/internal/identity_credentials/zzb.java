/*
 * Binder base that screens incoming transactions in y0 before handing them to f0. It attaches no
 * interface in its constructor. j0 checks that a parcel has been fully read.
 */
package gms.internal.identity_credentials;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    public zzb() {
    }

    public boolean f0(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }

    public void j0(Parcel parcel) {
        // dataAvail is the number of bytes left after the current read position. Any leftover byte
        // makes this throw BadParcelableException.
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
        }
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // A true result from y0 means Binder's own handling already served the code, so f0 is
        // skipped.
        if (y0(i, parcel, parcel2, i2)) {
            return true;
        }
        return f0(i, parcel, parcel2, i2);
    }

    public final boolean y0(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // For codes above 16777215, Binder.onTransact's answer is returned directly. If that
        // answer is false, onTransact still goes on to f0.
        if (i > 16777215) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // For ordinary codes the descriptor is checked, which throws on a mismatch, and false then
        // lets f0 handle the call.
        parcel.enforceInterface(getInterfaceDescriptor());
        return false;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
