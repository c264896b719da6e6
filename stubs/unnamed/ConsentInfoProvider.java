/*
 * Stand-in for Google Play's age-signals library (not served): its client of the Play Store's
 * age-verification service (AgeVerificationIntents). It fails as the library does where the Play
 * Store can't be reached: -2 when the Play Store app is not installed, -5 when its service does
 * not resolve. The service's protocol is private, so where the service exists this stand-in
 * answers -1 (API not available). The real library would take over here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConsentInfoProvider {
    private final Context context;

    public ConsentInfoProvider(Context context) {
        this.context = context;
    }

    public Task<AgeSignalsRequest> check(ActivityParam param) {
        final Intent intent = AgeVerificationIntents.ageVerificationIntent;
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(intent.getPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(new AgeSignalsErrorHolder(-2));
        }
        if (packageManager.resolveService(intent, 0) == null) {
            return Tasks.forException(new AgeSignalsErrorHolder(-5));
        }
        return Tasks.forException(new AgeSignalsErrorHolder(-1));
    }
}
