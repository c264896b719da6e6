import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import host.EngineHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleCredentialManagerBridgeTest
{
    private static final String CLIENT_ID = "123-abc.apps.googleusercontent.com";

    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EngineHost.declarePlayServicesVersion(activity);
        GoogleCredentialManagerBridge.clearPendingResult();
    }

    @Test
    public void signInReportsPlayServicesUnavailable()
    {
        assertEquals("SERVICE_INVALID", GoogleCredentialManagerBridge.getAvailabilityError(activity, CLIENT_ID));
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(activity, CLIENT_ID));
        assertEquals("E:SERVICE_INVALID", GoogleCredentialManagerBridge.consumePendingResult());
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }

    @Test
    public void refusalsLeaveNothingPending()
    {
        assertEquals("Activity is null", GoogleCredentialManagerBridge.getAvailabilityError(null, CLIENT_ID));
        assertEquals("Server client id is empty", GoogleCredentialManagerBridge.getAvailabilityError(activity, ""));
        assertEquals("Server client id is empty", GoogleCredentialManagerBridge.getAvailabilityError(activity, null));
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(null, CLIENT_ID));
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(activity, ""));
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }

    @Test
    public void clearPendingResultDropsTheResult()
    {
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(activity, CLIENT_ID));
        GoogleCredentialManagerBridge.clearPendingResult();
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }
}
