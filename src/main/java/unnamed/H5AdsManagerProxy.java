/*
 * Client-side binder proxy that writes the arguments into a parcel after the interface token,
 * sends transaction 1 and turns the returned binder into an H5AdsManager.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class H5AdsManagerProxy extends RemoteProxyBase implements H5AdsManagerFactory {
  public H5AdsManagerProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }

  public final H5AdsManager createAdsManager(AdContext adContext, AdSlotConfig adSlotConfig, AdOptions adOptions) throws RemoteException {
    Parcel data = obtainAndWriteInterfaceToken();
    ParcelUtils.writeObject(data, adContext);
    ParcelUtils.writeObject(data, adSlotConfig);
    // This integer sits between the slot config and the options, and the write order has to match
    // the order the remote side reads in.
    data.writeInt(263305000);
    ParcelUtils.writeObject(data, adOptions);
    Parcel reply = transactAndReadException(1, data);
    IBinder readStrongBinder = reply.readStrongBinder();
    H5AdsManager h5AdsManager;
    if (readStrongBinder == null) {
      h5AdsManager = null;
    } else {
      IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
      // An in-process binder that already implements H5AdsManager is used as it is. Any other
      // binder is wrapped in a stub, and a null binder gives back null.
      h5AdsManager = localInterface instanceof H5AdsManager ? (H5AdsManager) localInterface : new H5AdsManagerStub(readStrongBinder);
    }
    // The reply is recycled only after the binder has been read out of it.
    reply.recycle();
    return h5AdsManager;
  }
}
