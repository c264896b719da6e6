/*
 * Checks NativeSamsungImplementer, which reads the store app's age-signal provider that
 * EngineHost.installSamsungStore sets up. getAgeSignalResult answers at once, without running a
 * looper. It ends in state 2 with the provider's string values, or in state 3 with a custom error
 * that names the cause: 1 for a missing or unsupported provider, 3 for no bundle and 4 for a
 * non-zero result code.
 */
package unity.sb2420texas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import host.EngineHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeSamsungImplementerTest
{
    private Activity activity;
    private NativeSamsungImplementer implementer;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        implementer = new NativeSamsungImplementer(activity);
    }

    private void installStore(float version, Bundle answer)
    {
        EngineHost.installSamsungStore(activity, version, answer);
    }

    private void assertOutcome(int requestState, int customRequestError, String userStatus, String resultMessage)
    {
        assertEquals(requestState, implementer.getRequestState());
        assertEquals(customRequestError, implementer.getCustomRequestError());
        assertEquals(userStatus, implementer.getUserStatus());
        assertEquals(resultMessage, implementer.getResultMessage());
    }

    @Test
    public void providerAnswerIsReadBack()
    {
        // The answer's arguments run: result code, user status, lower age, upper age, approval
        // date, install id, message.
        installStore(1.0f, AgeSignalProvider.answer(0, "VERIFIED", "18", "99", "1700000000", "install-1", ""));
        implementer.getAgeSignalResult();

        assertOutcome(2, 0, "VERIFIED", "");
        assertEquals("18", implementer.getAgeLower());
        assertEquals("99", implementer.getAgeUpper());
        assertEquals("1700000000", implementer.getApprovalDate());
        assertEquals("install-1", implementer.getInstallID());
    }

    @Test
    public void failuresAreToldApart()
    {
        // No store app: the provider is unavailable.
        implementer.getAgeSignalResult();
        // A failed read reports the user status "CUSTOM_NONE".
        assertOutcome(3, 1, "CUSTOM_NONE", "");

        // A provider version below 1.0 counts as unsupported.
        installStore(0.5f, AgeSignalProvider.answer(0, "VERIFIED", "18", "99", "", "", ""));
        // The same implementer is reused, so each call replaces the outcome before it. A provider
        // version of 0.5 is refused with the same code 1 as a missing store.
        implementer.getAgeSignalResult();
        assertOutcome(3, 1, "CUSTOM_NONE", "");

        // No bundle from the provider.
        installStore(1.0f, null);
        implementer.getAgeSignalResult();
        assertOutcome(3, 3, "CUSTOM_NONE", "");

        // A non-zero result code keeps the provider's message and drops its values.
        installStore(1.0f, AgeSignalProvider.answer(2, "VERIFIED", "18", "99", "", "", "user not signed in"));
        implementer.getAgeSignalResult();
        assertOutcome(3, 4, "CUSTOM_NONE", "user not signed in");
        // The age values of a failed answer read as empty strings.
        assertEquals("", implementer.getAgeLower());
    }
}
