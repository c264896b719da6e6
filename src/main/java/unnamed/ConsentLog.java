package unnamed;

import unity.sb2420texas.NativeGoogleImplementer;

/** Notes of the consent requests, logged as NativeGoogleImplementer logs. */
public final class ConsentLog {
    private ConsentLog() {
    }

    public static void log(String message) {
        NativeGoogleImplementer.log(message);
    }
}
