/*
 * Checks how AgeSignalsCallback writes its outcome into a NativeGoogleImplementer. A successful
 * request's status detail decides the consent status, and a failure that is not an age-signals
 * error sets the request state and custom error but leaves the error code at 0. Each test starts
 * from a reset implementer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unity.sb2420texas.NativeGoogleImplementer;

@RunWith(RobolectricTestRunner.class)
public class AgeSignalsCallbackTest
{
    private NativeGoogleImplementer implementer;
    private AgeSignalsCallback callback;

    @Before
    public void setUp()
    {
        implementer = new NativeGoogleImplementer(null);
        implementer.reset();
        callback = new AgeSignalsCallback(implementer);
    }

    /**
     * Feeds one successful request with fixed ages 13 and 17 and id "id". It asserts that no
     * custom error was set, then returns the consent status that resulted.
     */
    private int statusOf(Integer status, Integer statusDetail)
    {
        callback.onSuccess(new AgeSignalsRequest(status, 13, 17, null, statusDetail, "id"));
        assertEquals(0, implementer.getCustomRequestError());
        return implementer.getConsentStatus();
    }

    @Test
    public void statusDetailTakesPrecedenceOverStatus()
    {
        // Both calls pass status 3, yet the results are 2 and then 3, so the detail's value is the
        // one kept.
        assertEquals(2, statusOf(3, 2));
        assertEquals(3, statusOf(3, 3));
    }

    @Test
    public void failureOtherThanAgeSignalsErrorHasNoErrorCode()
    {
        callback.onFailure(new IllegalStateException("boom"));

        assertEquals(3, implementer.getRequestState());
        assertEquals(0, implementer.getErrorCode());
        assertEquals(4, implementer.getCustomRequestError());
    }
}
