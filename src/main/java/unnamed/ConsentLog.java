/*
 * Notes of the consent requests, logged as NativeGoogleImplementer logs.
 */
package unnamed;

import unity.sb2420texas.NativeGoogleImplementer;

public final class ConsentLog {
    private ConsentLog() {
    }

    public static void log(String message) {
        NativeGoogleImplementer.log(message);
    }
}
