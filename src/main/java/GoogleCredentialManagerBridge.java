/*
 * Runs a Google ID token sign-in through Android Credential Manager and reports the outcome as a
 * string that the caller polls for, not through a callback. A caller may check
 * getAvailabilityError first, then calls beginSignIn, then calls consumePendingResult until it
 * returns a non-empty value. That value is "S:" followed by the ID token, or "E:" followed by a
 * message. The in-progress flag and the pending result are shared across threads and guarded by
 * the class monitor, which the synchronized static methods and the synchronized blocks both use.
 * Google Play Services status is read by reflection, so a missing Play Services class turns into
 * an error message.
 */
import android.app.Activity;
import android.content.Context;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public final class GoogleCredentialManagerBridge {
    /**
     * Every non-empty pending result starts with one of these two prefixes, so a consumer can tell
     * success from failure by its first two characters.
     */
    private static final String SUCCESS_PREFIX = "S:";
    private static final String ERROR_PREFIX = "E:";

    /**
     * Set once beginSignIn claims the lock and cleared only by completeSuccess or completeError,
     * so a second sign-in cannot start while one is still running.
     */
    private static boolean signInInProgress = false;
    /**
     * An empty string means there is nothing to report yet.
     */
    private static String pendingResult = "";

    private GoogleCredentialManagerBridge() {
    }

    /**
     * Returns an empty string when a sign-in can be attempted, and otherwise a readable reason.
     * The manager and request below are built and then thrown away, only to see whether building
     * them throws.
     */
    public static String getAvailabilityError(Activity activity, String serverClientId) {
        if (activity == null) {
            return "Activity is null";
        }
        if (serverClientId == null || serverClientId.isEmpty()) {
            return "Server client id is empty";
        }

        try {
            String play = getGooglePlayServicesError(activity);
            if (!play.isEmpty()) {
                return play;
            }

            CredentialManager.create(activity);
            GetGoogleIdOption option = new GetGoogleIdOption.Builder()
                .setServerClientId(serverClientId)
                .setFilterByAuthorizedAccounts(false)
                .setAutoSelectEnabled(false)
                .build();
            new GetCredentialRequest.Builder()
                .addCredentialOption(option)
                .build();
            return "";
        } catch (Exception e) {
            // Any exception, including a reflection failure, becomes a message, and a null message
            // gets a fixed fallback text.
            return e.getMessage() == null ? "Credential Manager unavailable" : e.getMessage();
        }
    }

    /**
     * Returns true only when the request was posted to the UI thread, and the outcome arrives
     * later in the pending result. It returns false without recording anything on null or empty
     * input, or when a sign-in is already running.
     */
    public static boolean beginSignIn(Activity activity, String serverClientId) {
        if (activity == null || serverClientId == null || serverClientId.isEmpty()) {
            return false;
        }
        // This runs before the lock, so a failure here records an error result even when no
        // sign-in was started; one that is still running keeps its flag and its result.
        String availabilityError = getAvailabilityError(activity, serverClientId);
        if (!availabilityError.isEmpty()) {
            synchronized (GoogleCredentialManagerBridge.class) {
                if (!signInInProgress) {
                    completeError(availabilityError);
                }
            }
            return false;
        }

        synchronized (GoogleCredentialManagerBridge.class) {
            if (signInInProgress) {
                return false;
            }
            // Clearing here drops an unconsumed result from an earlier attempt, so the next
            // consume sees only the outcome of this attempt.
            pendingResult = "";
            signInInProgress = true;
        }

        try {
            // Every path inside this task ends in handleSuccess or completeError. Both of these
            // clear the in-progress flag, so the flag cannot stay set once the request has been
            // handed over.
            activity.runOnUiThread(() -> {
                try {
                    GetGoogleIdOption option = new GetGoogleIdOption.Builder()
                        .setServerClientId(serverClientId)
                        .setFilterByAuthorizedAccounts(false)
                        .setAutoSelectEnabled(false)
                        .build();
                    GetCredentialRequest request = new GetCredentialRequest.Builder()
                        .addCredentialOption(option)
                        .build();
                    CredentialManager credentialManager = CredentialManager.create(activity);
                    credentialManager.getCredentialAsync(
                        activity,
                        request,
                        new CancellationSignal(),
                        ContextCompat.getMainExecutor(activity),
                        new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onResult(GetCredentialResponse response) {
                                handleSuccess(response);
                            }

                            @Override
                            public void onError(GetCredentialException error) {
                                completeError(error.getMessage() == null
                                    ? "Credential Manager error"
                                    : error.getMessage());
                            }
                        });
                } catch (Exception e) {
                    completeError(e.getMessage() == null ? "Credential Manager error" : e.getMessage());
                }
            });
            // True means the request was posted, not that the sign-in finished.
            return true;
        } catch (Exception e) {
            // If posting to the UI thread throws, this call clears the flag set above, so later
            // attempts are not locked out.
            completeError(e.getMessage() == null ? "Credential Manager error" : e.getMessage());
            return false;
        }
    }

    /**
     * Reads and clears the result under one lock, so each result is delivered once. It returns ""
     * while the sign-in is still running or when nothing is left.
     */
    public static synchronized String consumePendingResult() {
        String result = pendingResult;
        pendingResult = "";
        return result;
    }

    /**
     * Leaves the in-progress flag alone, so a running sign-in still records its result later.
     */
    public static synchronized void clearPendingResult() {
        pendingResult = "";
    }

    /**
     * On a mismatch with SUCCESS it uses the library's error string, or a fixed text if that
     * string is null or empty. Reflection exceptions reach the catch in getAvailabilityError.
     */
    private static String getGooglePlayServicesError(Activity activity) throws Exception {
        int status = getGooglePlayServicesStatusCode(activity);
        int success = getGooglePlayServicesSuccessCode();
        if (status == success) {
            return "";
        }
        String message = getGooglePlayServicesErrorString(status);
        if (message == null || message.isEmpty()) {
            return "Google Play Services unavailable";
        }
        return message;
    }

    private static int getGooglePlayServicesStatusCode(Activity activity) throws Exception {
        Class<?> apiAvailabilityClass = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
        Object availability = apiAvailabilityClass.getMethod("getInstance").invoke(null);
        // The reflective invoke returns the int boxed as an Integer, which is unboxed here.
        return (Integer) apiAvailabilityClass.getMethod("isGooglePlayServicesAvailable", Context.class)
            .invoke(availability, activity);
    }

    private static int getGooglePlayServicesSuccessCode() throws Exception {
        Class<?> connectionResultClass = Class.forName("com.google.android.gms.common.ConnectionResult");
        return connectionResultClass.getField("SUCCESS").getInt(null);
    }

    private static String getGooglePlayServicesErrorString(int status) throws Exception {
        Class<?> apiAvailabilityClass = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
        Object availability = apiAvailabilityClass.getMethod("getInstance").invoke(null);
        return (String) apiAvailabilityClass.getMethod("getErrorString", int.class)
            .invoke(availability, status);
    }

    /**
     * Accepts only a CustomCredential whose type is the Google ID token type. Any other
     * credential, or a data bundle that createFrom fails to parse, becomes an error result.
     */
    private static void handleSuccess(GetCredentialResponse response) {
        Credential credential = response.getCredential();
        if (!(credential instanceof CustomCredential)) {
            completeError("Unsupported credential type");
            return;
        }

        CustomCredential customCredential = (CustomCredential) credential;
        if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(customCredential.getType())) {
            completeError("Credential is not a Google ID token");
            return;
        }

        try {
            GoogleIdTokenCredential googleCredential = GoogleIdTokenCredential.createFrom(customCredential.getData());
            String idToken = googleCredential.getIdToken();
            // A null token still counts as a success and is stored as just "S:".
            completeSuccess(idToken == null ? "" : idToken);
        } catch (Exception e) {
            completeError(e.getMessage() == null ? "Failed to parse Google ID token" : e.getMessage());
        }
    }

    /**
     * The result is written and the flag cleared in one locked step, so beginSignIn never sees the
     * flag cleared before the result is in place.
     */
    private static void completeSuccess(String idToken) {
        synchronized (GoogleCredentialManagerBridge.class) {
            pendingResult = SUCCESS_PREFIX + idToken;
            signInInProgress = false;
        }
    }

    private static void completeError(String error) {
        synchronized (GoogleCredentialManagerBridge.class) {
            // This overwrites any result that has not been consumed yet.
            pendingResult = ERROR_PREFIX + error;
            signInInProgress = false;
        }
    }
}
