/*
 * Checks NativeGoogleImplementer's consent requests: each request reads state 1 until the main
 * looper runs, and then ends in state 2 with the consent values or in state 3 with an error code.
 * Test requests take the values to report as arguments. Values that are unset or unknown read back
 * as -1 or as a normalised status.
 */
package unity.sb2420texas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeGoogleImplementerTest
{
    private Activity activity;
    private NativeGoogleImplementer implementer;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        implementer = new NativeGoogleImplementer(activity);
        // Starts each test from the reset state, so a later assertion never reads values from an
        // earlier request.
        implementer.reset();
    }

    private void runLooper()
    {
        // The outcome arrives through the main looper, so the request must still read as pending
        // (state 1) before idle runs.
        assertEquals(1, implementer.getRequestState());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertError(int errorCode)
    {
        // Every error outcome pairs state 3 with custom request error 3.
        assertEquals(3, implementer.getRequestState());
        assertEquals(errorCode, implementer.getErrorCode());
        assertEquals(3, implementer.getCustomRequestError());
    }

    @Test
    public void testConsentIsReadBack()
    {
        implementer.requestTestConsent(activity, 2, 13, 17, 1000);
        runLooper();

        assertEquals(2, implementer.getRequestState());
        assertEquals(2, implementer.getConsentStatus());
        assertEquals(13, implementer.getAgeLower());
        assertEquals(17, implementer.getAgeUpper());
        // The approval date passed as 1000 comes back multiplied by 1000, as 1000000.
        assertEquals(1000000L, implementer.getMostRecentApprovalDate());
        assertEquals("fake_install_id", implementer.getInstallID());
        assertEquals(0, implementer.getErrorCode());
        assertEquals(0, implementer.getCustomRequestError());

        // Runs statuses -1 through 5, one request after another on the same implementer.
        for (int status = -1; status <= 5; status++)
        {
            implementer.requestTestConsent(activity, status, 13, 17, 1000);
            runLooper();
            assertEquals(status, implementer.getConsentStatus());
            // -1 (not shared) delivers no result: the other values read as absent.
            assertEquals(status == -1 ? 1 : 0, implementer.getCustomRequestError());
            assertEquals(status == -1 ? "" : "fake_install_id", implementer.getInstallID());
            assertEquals(status == -1 ? -1 : 13, implementer.getAgeLower());
        }
    }

    @Test
    public void testErrorCodeIsReadBack()
    {
        implementer.requestTestErrorCodeConsent(activity, -3);
        runLooper();
        assertError(-3);
    }

    @Test
    public void productionRequestFailsWithoutPlayStore()
    {
        implementer.requestProductionConsent(activity);
        runLooper();
        // With no Play Store on the device, a production request ends with error -2.
        assertError(-2);
    }

    @Test
    public void unsetBoundsAndUnknownStatusReadAsAbsent()
    {
        implementer.requestTestConsent(activity, 9, 0, -1, 0);
        runLooper();

        // The out-of-range status 9 reads back as 4. A lower bound of 0, an upper bound of -1 and
        // a date of 0 all read as -1, yet no custom error is set.
        assertEquals(4, implementer.getConsentStatus());
        assertEquals(-1, implementer.getAgeLower());
        assertEquals(-1, implementer.getAgeUpper());
        assertEquals(-1, implementer.getMostRecentApprovalDate());
        assertEquals(0, implementer.getCustomRequestError());
    }

    @Test
    public void unknownErrorCodeBecomesInternalError()
    {
        implementer.requestTestErrorCodeConsent(activity, 7);
        runLooper();
        // An error code the implementer does not recognise, such as 7, is reported as -100.
        assertError(-100);
    }
}
