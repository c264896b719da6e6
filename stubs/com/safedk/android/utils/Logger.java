/* Stand-in for the SafeDK ad-SDK hook (not served): logs the line. */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
