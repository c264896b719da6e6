/*
 * Binder base that serves as its own IInterface. Incoming calls are checked and then routed to the
 * subclass through dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        // Attaching the interface lets same-process callers asking for this descriptor get this
        // object back directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the system handler first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's interface token does not
            // match this descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // System codes that the superclass does not handle also reach the subclass here.
        return this.dispatchTransaction(code, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
