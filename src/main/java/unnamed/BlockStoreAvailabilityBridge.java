/*
 * Starts an asynchronous Play services API availability check and keeps its outcome in a static
 * string slot that callers poll. beginCheck clears the slot and registers a CredentialClient(21)
 * completion listener on the check task. updatePendingResult writes the slot, and
 * consumePendingResult reads and clears it under the class lock. An empty string means no result
 * yet.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

public class BlockStoreAvailabilityBridge
{
    private static final String AvailableResult = "1";
    private static final String LOGGER_TAG = "BlockStoreAvailability";

    private static final String NoResult = "";
    private static final String UnavailableResult = "0";

    private static String pendingResult = "";

    public static boolean beginCheck(Activity activity)
    {
        // Cleared first so that a stale answer from an earlier check cannot be consumed.
        setPendingResult(NoResult);

        try
        {
            var holder = ApiKeyProvider.provide(activity);

            var availability = GoogleApiAvailability.getInstance();
            @SuppressWarnings("RestrictTo")
            var task = availability.checkApiAvailability(holder);
            task.addOnCompleteListener(new CredentialClient(21));

            // true only means the check was started. The answer arrives later through
            // updatePendingResult.
            return true;
        }
        catch (Throwable throwable)
        {
            Log.e(LOGGER_TAG, "Failed to start block store availability check", throwable);
            return false;
        }
    }

    public static void updatePendingResult(String result)
    {
        setPendingResult(result);
    }

    /**
     * Reading and clearing happen under one lock, so each result is returned once; later calls
     * return "" until a new result is set.
     */
    public static synchronized String consumePendingResult()
    {
        var result = pendingResult;
        pendingResult = NoResult;
        return result;
    }

    private static synchronized void setPendingResult(String value)
    {
        pendingResult = value;
    }
}
