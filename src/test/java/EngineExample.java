import android.app.Activity;

import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import host.EngineHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unity.sb2420texas.NativeSamsungImplementer;

/**
 * Plays the game engine's part: builds an Activity, makes the calls the engine makes, lets the main
 * looper run and prints what the polling calls return. Not one of the tests (the default run leaves
 * it out); the README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample
{
    private static void print(String line)
    {
        System.out.println("[engine] " + line);
    }

    @Test
    public void run()
    {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        samsungAgeSignals(activity);
    }

    private static void printSamsung(String label, NativeSamsungImplementer samsung)
    {
        print(label + ": requestState=" + samsung.getRequestState() + " customRequestError=" + samsung.getCustomRequestError()
            + " userStatus=" + samsung.getUserStatus() + " ageLower=" + samsung.getAgeLower() + " ageUpper=" + samsung.getAgeUpper()
            + " approvalDate=" + samsung.getApprovalDate() + " installID=" + samsung.getInstallID() + " resultMessage=" + samsung.getResultMessage());
    }

    private static void samsungAgeSignals(Activity activity)
    {
        final NativeSamsungImplementer samsung = new NativeSamsungImplementer(activity);
        samsung.getAgeSignalResult();
        printSamsung("Samsung, no store app", samsung);

        EngineHost.installSamsungStore(activity, 1.0f, AgeSignalProvider.answer(0, "VERIFIED", "18", "99", "1700000000", "samsung-install-id", ""));
        samsung.getAgeSignalResult();
        printSamsung("Samsung, store answers", samsung);
    }
}
