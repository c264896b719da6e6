/*
 * Holds one shared intent, built once at class load, with a fixed bind action and target package.
 */
package unnamed;

import android.content.Intent;

public abstract class AgeVerificationIntents {
    public static final Intent ageVerificationIntent;

    static {
        ageVerificationIntent = new Intent("com.google.android.finsky.ageverification.BIND").setPackage("com.android.vending");
    }
}
