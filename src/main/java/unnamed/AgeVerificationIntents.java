package unnamed;

import android.content.Intent;

public abstract class AgeVerificationIntents {
    public static final Intent ageVerificationIntent;

    static {
        final Intent setPackage = new Intent("com.google.android.finsky.ageverification.BIND").setPackage("com.android.vending");
        ageVerificationIntent = setPackage;
    }
}
