/*
 * Runs a Google ID token sign-in through Credential Manager wrapper classes and reports the
 * outcome as one polled string. The string is "S:" plus the token, or "E:" plus a message; an
 * empty string means nothing is pending. beginSignIn validates its inputs and checks availability.
 * It then claims the signInInProgress flag under the class lock and posts a SignInRunnable to the
 * UI thread. runSignIn performs the credential request, and handleCredential and reportError
 * record its outcome. Every completion writes pendingResult and clears the flag together, so
 * another sign-in can start once a result has been recorded.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

public final class GoogleCredentialManagerBridge
{
    private static final String ERROR_PREFIX = "E:";
    private static final String SUCCESS_PREFIX = "S:";

    private static String pendingResult = "";
    /**
     * True from a successful claim in beginSignIn until completeError or completeSuccess runs, and
     * read and written only under the class lock.
     */
    private static boolean signInInProgress;

    private GoogleCredentialManagerBridge() {}

    public static boolean beginSignIn(Activity activity, String serverClientId)
    {
        if (activity == null || serverClientId == null || serverClientId.isEmpty())
            return false;

        // An availability failure is recorded as an "E:" result as well as returning false, so a
        // poller also sees the reason, unless a running sign-in's result is still to come.
        var availabilityError = getAvailabilityError(activity, serverClientId);
        if (!availabilityError.isEmpty())
        {
            synchronized (GoogleCredentialManagerBridge.class)
            {
                if (!signInInProgress)
                    completeError(availabilityError);
            }
            return false;
        }

        // The check and the set happen in one synchronized block, so two concurrent callers cannot
        // both start a sign-in.
        synchronized (GoogleCredentialManagerBridge.class)
        {
            if (signInInProgress)
                return false;

            pendingResult = "";
            signInInProgress = true;
        }

        try
        {
            activity.runOnUiThread(new SignInRunnable(19, serverClientId, activity));
        }
        catch (Exception exception)
        {
            var message = exception.getMessage();
            if (message == null) message = "Credential Manager error";
            completeError(message);
            return false;
        }

        return true;
    }

    /**
     * Drops an unread result without touching the in-progress flag.
     */
    public static synchronized void clearPendingResult()
    {
        pendingResult = "";
    }

    public static synchronized String consumePendingResult()
    {
        var result = pendingResult;
        pendingResult = "";
        return result;
    }

    public static void handleCredential(GetCredentialResponse response)
    {
        handleSuccess(response);
    }

    public static void reportError(String message)
    {
        completeError(message);
    }

    public static void runSignIn(String serverClientId, Activity activity)
    {
        runSignInRequest(serverClientId, activity);
    }

    /**
     * For example, the message "Activity is null" is stored as "E:Activity is null".
     */
    private static void completeError(String message)
    {
        synchronized (GoogleCredentialManagerBridge.class)
        {
            pendingResult = ERROR_PREFIX + message;
            signInInProgress = false;
        }
    }

    private static void completeSuccess(String payload)
    {
        synchronized (GoogleCredentialManagerBridge.class)
        {
            pendingResult = SUCCESS_PREFIX + payload;
            signInInProgress = false;
        }
    }

    /**
     * Returns "" when sign-in can proceed, otherwise a message. The checks run in order: activity,
     * client id, Play services status, then building the same one-option list that
     * runSignInRequest builds. Any exception along the way is turned into its message, or a
     * default text when the message is null.
     */
    public static String getAvailabilityError(Activity activity, String serverClientId)
    {
        if (activity == null)
            return "Activity is null";

        if (serverClientId == null || serverClientId.isEmpty())
            return "Server client id is empty";

        try
        {
            var playServicesError = getGooglePlayServicesError(activity);
            if (!playServicesError.isEmpty())
                return playServicesError;

            var googleIdOption = new GoogleIdOption(serverClientId);
            var options = new ArrayList<GoogleIdOption>();
            options.add(googleIdOption);
            List<GoogleIdOption> optionList = CollectionsKt.toList(options);
            if (optionList.isEmpty())
                throw new IllegalArgumentException("credentialOptions should not be empty");
            if (optionList.size() > 1)
            {
                // Leftover option traversal; it has no effect
                for (GoogleIdOption option : optionList) {}
                for (GoogleIdOption option : optionList) {}
            }

            return "";
        }
        catch (Exception exception)
        {
            var message = exception.getMessage();
            if (message == null) message = "Credential Manager unavailable";
            return message;
        }
    }

    /**
     * Compares the reflected status code with ConnectionResult.SUCCESS. On any other code it
     * returns the library's error string, or a generic text when that string is null or empty.
     */
    private static String getGooglePlayServicesError(Activity activity) throws Exception
    {
        var statusCode = getGooglePlayServicesStatusCode(activity);
        if (statusCode == getGooglePlayServicesSuccessCode())
            return "";

        var statusText = getGooglePlayServicesErrorString(statusCode);
        if (statusText == null || statusText.isEmpty())
            return "Google Play Services unavailable";

        return statusText;
    }

    /**
     * Classes are looked up by reflection, so if the class is absent, the ClassNotFoundException
     * becomes getAvailabilityError's message.
     */
    private static String getGooglePlayServicesErrorString(int statusCode) throws Exception
    {
        var availabilityClass = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
        var instance = availabilityClass.getMethod("getInstance").invoke(null);
        return (String)availabilityClass
                .getMethod("getErrorString", int.class)
                .invoke(instance, statusCode);
    }

    private static int getGooglePlayServicesStatusCode(Activity activity) throws Exception
    {
        var availabilityClass = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
        var instance = availabilityClass.getMethod("getInstance").invoke(null);
        var result = availabilityClass
                .getMethod("isGooglePlayServicesAvailable", android.content.Context.class)
                .invoke(instance, activity);
        // invoke boxes the int result, so it is cast back to Integer and unboxed.
        return (Integer)result;
    }

    private static int getGooglePlayServicesSuccessCode() throws Exception
    {
        var connectionResultClass = Class.forName("com.google.android.gms.common.ConnectionResult");
        return connectionResultClass.getField("SUCCESS").getInt(null);
    }

    /**
     * Accepts only a CustomCredential whose type is the Google ID token type. Anything else, and
     * any parse failure, is recorded as an "E:" result.
     */
    private static void handleSuccess(GetCredentialResponse response)
    {
        var credential = response.credential;
        if (!(credential instanceof CustomCredential))
        {
            completeError("Unsupported credential type");
            return;
        }

        var customCredential = (CustomCredential)credential;
        if (!"com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals((String)customCredential.type))
        {
            completeError("Credential is not a Google ID token");
            return;
        }

        try
        {
            var googleCredential = GoogleIdTokenParser.parse((Bundle)customCredential.data);
            var idToken = googleCredential.idToken;
            // A null token is still recorded as success, giving just "S:" with an empty payload.
            completeSuccess(idToken == null ? "" : idToken);
        }
        catch (Exception exception)
        {
            var message = exception.getMessage();
            if (message == null) message = "Failed to parse Google ID token";
            completeError(message);
        }
    }

    private static void runSignInRequest(String serverClientId, Activity activity)
    {
        try
        {
            var googleIdOption = new GoogleIdOption(serverClientId);
            var options = new ArrayList<GoogleIdOption>();
            options.add(googleIdOption);
            var request = new GetCredentialRequest(CollectionsKt.toList(options));

            var credentialManager = new CredentialClient(24);
            var signal = new CancellationSignal();
            Executor executor;
            // API 28 and later use MainThreadExecutors.of(activity). Older versions wrap a Handler
            // on the activity's main looper.
            if (Build.VERSION.SDK_INT >= 28)
                executor = MainThreadExecutors.of(activity);
            else
                executor = new HandlerExecutor(new Handler(activity.getMainLooper()), 0);
            credentialManager.getCredential(
                    activity,
                    request,
                    signal,
                    executor,
                    new CredentialCallback(28)
            );
        }
        catch (Exception exception)
        {
            var message = exception.getMessage();
            if (message == null) message = "Credential Manager error";
            completeError(message);
        }
    }
}
