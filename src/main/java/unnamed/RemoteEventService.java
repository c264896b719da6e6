/*
 * Binder interface that reports a version and logs an event with its time, parameter bundle, type
 * and origin.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteEventService extends IInterface {
    int getVersion();
    void logEventFromService(long millisSinceEpoch, Bundle params, String type, String origin);
}
