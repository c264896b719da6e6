/*
 * Warnings of the age-signals dispatch, under the implementers' log tag.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void warn(String message) {
        Log.w("sb2420Texas", message);
    }
}
