/*
 * Checks GoogleCredentialManagerBridge against the credential service and Play services that
 * EngineHost and ShadowGoogleApiAvailability play. The bridge reports each outcome once, as a
 * string that starts with "S:" on success or "E:" on error, and consumePendingResult returns ""
 * once it has been taken or when nothing is pending. Play services stay absent unless a test sets
 * them present. A refused call must leave no result pending, except when Play services are
 * unavailable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.credentials.Credential;
import android.os.Bundle;

import androidx.credentials.PasswordCredential;

import host.EngineHost;
import host.ShadowGoogleApiAvailability;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class GoogleCredentialManagerBridgeTest
{
    private static final String CLIENT_ID = "123-abc.apps.googleusercontent.com";

    private Activity activity;

    @Before
    public void setUp()
    {
        // The flag is static and outlives each test, so it is cleared here; left false, the real
        // GoogleApiAvailability runs and finds no Play services, which is what gives
        // "SERVICE_INVALID".
        ShadowGoogleApiAvailability.present = false;
        // Must come before the Activity is built; it also resets credential to the default Google
        // ID token, undoing any answer a test set.
        EngineHost.installCredentialService();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EngineHost.declarePlayServicesVersion(activity);
        // The pending result is shared state, so a result left by an earlier test is dropped
        // first.
        GoogleCredentialManagerBridge.clearPendingResult();
    }

    private String signIn()
    {
        // Sign-in completes off the calling thread, so poll idles the main looper about once a
        // frame and returns the first non-empty result, or the last answer after five seconds.
        assertTrue(GoogleCredentialManagerBridge.beginSignIn(activity, CLIENT_ID));
        return EngineHost.poll(GoogleCredentialManagerBridge::consumePendingResult);
    }

    @Test
    public void signInGivesTheGoogleIdToken()
    {
        ShadowGoogleApiAvailability.present = true;
        assertEquals("", GoogleCredentialManagerBridge.getAvailabilityError(activity, CLIENT_ID));
        // The default credential names the requested client id, so the token reads
        // "token-for-123-abc.apps.googleusercontent.com".
        assertEquals("S:token-for-" + CLIENT_ID, signIn());
        // A result is handed out only once.
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }

    @Test
    public void credentialsOtherThanAGoogleIdTokenAreRefused()
    {
        ShadowGoogleApiAvailability.present = true;
        // A password credential and a custom type yield two different messages.
        EngineHost.credential = clientId -> new Credential(PasswordCredential.TYPE_PASSWORD_CREDENTIAL, new PasswordCredential("player", "secret").getData());
        assertEquals("E:Unsupported credential type", signIn());
        EngineHost.credential = clientId -> new Credential("com.example.TYPE_OTHER_CREDENTIAL", new Bundle());
        assertEquals("E:Credential is not a Google ID token", signIn());
    }

    @Test
    public void signInReportsPlayServicesUnavailable()
    {
        assertEquals("SERVICE_INVALID", GoogleCredentialManagerBridge.getAvailabilityError(activity, CLIENT_ID));
        // Unlike the refusals checked below, an unavailable Play services leaves its error pending
        // for one consume.
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(activity, CLIENT_ID));
        assertEquals("E:SERVICE_INVALID", GoogleCredentialManagerBridge.consumePendingResult());
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }

    @Test
    public void refusalsLeaveNothingPending()
    {
        assertEquals("Activity is null", GoogleCredentialManagerBridge.getAvailabilityError(null, CLIENT_ID));
        assertEquals("Server client id is empty", GoogleCredentialManagerBridge.getAvailabilityError(activity, ""));
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(null, CLIENT_ID));
        assertFalse(GoogleCredentialManagerBridge.beginSignIn(activity, ""));
        assertEquals("", GoogleCredentialManagerBridge.consumePendingResult());
    }
}
