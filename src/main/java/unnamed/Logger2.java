package unnamed;

import android.util.Log;

/** Warnings of the age-signals dispatch, under the implementers' log tag. */
public final class Logger2 {
    private Logger2() {
    }

    public static void warn(String message) {
        Log.w("sb2420Texas", message);
    }
}
