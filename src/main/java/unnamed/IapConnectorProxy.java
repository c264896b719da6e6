/*
 * Binder client for the IAPConnector interface. Each method marshals its arguments into a request
 * Parcel headed by the interface token, sends a synchronous transact with its own code, rethrows
 * any remote exception, and reads an optional Bundle from the reply. binder must be assigned
 * before any call, because it is read without a null check. Both parcels are recycled in finally
 * on every path, including when an exception is thrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IapConnectorProxy implements IapConnector {
    /**
     * The remote object every request goes through; public and unset until the caller assigns it.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Bundle requestBundleWithCode(int i, String packageName, String apiVersionStr) throws RemoteException {
        Bundle bundle = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // Fields are written as package name, version string, then i. The remote side reads
            // them in this order for transaction 5, so reordering would corrupt the request.
            obtain.writeInterfaceToken("com.samsung.android.iap.IAPConnector");
            obtain.writeString(packageName);
            obtain.writeString(apiVersionStr);
            obtain.writeInt(i);
            // A false return from transact is not treated as an error here; the reply is still
            // read below.
            if (!binder.transact(5, obtain, obtain2, 0)) {
                int code = IapConnectorStub.unhandledCode;
            }
            // readException must come first. It throws if the remote side wrote an exception;
            // otherwise it consumes the status header so the next int is the presence flag.
            obtain2.readException();
            // A zero flag means no bundle follows, and null is returned.
            if (obtain2.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(obtain2);
            }
            return bundle;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same layout as requestBundleWithCode plus a second int written after i. Only transaction
     * code 3 separates it from requestBundleWithIds, which writes identical fields.
     */
    public final Bundle requestBundleWithCounts(int i, int i2, String packageName, String apiVersionStr) throws RemoteException {
        Bundle bundle = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.iap.IAPConnector");
            obtain.writeString(packageName);
            obtain.writeString(apiVersionStr);
            obtain.writeInt(i);
            obtain.writeInt(i2);
            if (!binder.transact(3, obtain, obtain2, 0)) {
                int code = IapConnectorStub.unhandledCode;
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(obtain2);
            }
            return bundle;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final Bundle requestBundleWithIds(int i, int i2, String packageName, String apiVersionStr) throws RemoteException {
        Bundle bundle = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.iap.IAPConnector");
            obtain.writeString(packageName);
            obtain.writeString(apiVersionStr);
            obtain.writeInt(i);
            obtain.writeInt(i2);
            if (!binder.transact(4, obtain, obtain2, 0)) {
                int code = IapConnectorStub.unhandledCode;
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(obtain2);
            }
            return bundle;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final Bundle requestBundleWithVersion(String packageName, String apiVersionStr) throws RemoteException {
        Bundle bundle = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.iap.IAPConnector");
            obtain.writeString(packageName);
            // Unlike the other methods, a fixed string is written between the package name and
            // apiVersionStr, and no ints follow.
            obtain.writeString("9004");
            obtain.writeString(apiVersionStr);
            if (!binder.transact(6, obtain, obtain2, 0)) {
                int code = IapConnectorStub.unhandledCode;
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(obtain2);
            }
            return bundle;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
