/*
 * A Handler bound to the looper passed in; the result of getMainLooper is discarded and has no
 * effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
