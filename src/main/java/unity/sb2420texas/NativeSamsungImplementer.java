/*
 * Queries an age-signal content provider synchronously and keeps the answer as strings for
 * polling. getAgeSignalResult first reads a provider version from the application metadata of the
 * package named in the code, and treats versions below 1.0 as unsupported. It then calls the
 * provider's "getAgeSignalResult" method and copies fields out of the returned Bundle. All results
 * are collected in locals and written to the fields in one block at the end. customRequestError
 * tells failures apart: 1 means the provider is unavailable, 3 means there is no bundle, and 4
 * means a non-zero result code.
 */
package unity.sb2420texas;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class NativeSamsungImplementer
{
    // Result values
    public String userStatus;
    public String ageLower;
    public String ageUpper;
    public String approvalDate;
    public String installId;
    public String resultMessage;

    // Error data
    public int customRequestError;

    // Context and status
    public final Context context;
    /**
     * getAgeSignalResult sets this to 0 via reset, 1 while running, 2 on success and 3 on any
     * failure.
     */
    public int requestState;

    public NativeSamsungImplementer(Context context)
    {
        this.context = context;
        this.requestState = 0;
    }

    public void getAgeSignalResult()
    {
        log("getAgeSignalResult start");

        var userStatus = "CUSTOM_NONE";
        var ageLower = "";
        var ageUpper = "";
        var approvalDate = "";
        var installId = "";
        var resultMessage = "";

        var customRequestError = 0;
        // This local starts at 0, but every branch below assigns 2 or 3, so the final write never
        // stores 0.
        var requestState = 0;

        // reset clears any previous result; the line after marks the call as running. Until the
        // final write block, readers see the reset defaults with requestState 1.
        reset();

        this.requestState = 1;

        var returnedBundle = (Bundle)null;
        var providerAvailable = false;
        var providerVersion = 0.0f;

        // checkProviderAvailable

        log("checkProviderAvailable start");
        {
            var applicationInfo = (ApplicationInfo)null;

            // Only NameNotFoundException is caught. A missing package leaves applicationInfo null
            // and the version at 0.0f, which makes the provider unavailable.
            try
            {
                final var packageManager = context.getPackageManager();
                applicationInfo = packageManager.getApplicationInfo("com.sec.android.app.samsungapps", PackageManager.GET_META_DATA);
            }
            catch (PackageManager.NameNotFoundException exception)
             {
                log("checkProviderAvailable exception: '" + exception.getMessage() + "'");
            }

            if (applicationInfo != null)
            {
                final var bundle = applicationInfo.metaData;
                if (bundle != null)
                {
                    // A missing key defaults to 0.0f, which counts as unsupported.
                    providerVersion = bundle.getFloat("com.sec.android.app.samsungapps.AccountabilityActProvider.version", 0.0f);
                    log("checkProviderAvailable version: '" + providerVersion + "'");
                }
                else log("checkProviderAvailable bundle is null");
            }

            // For example, a version of 0.5 is rejected and 1.0 is accepted.
            providerAvailable = providerVersion >= 1.0f;
            log("checkProviderAvailable isSupported: " + providerAvailable);
        }
        // checkProviderAvailable

        if (!providerAvailable)
        {
            log("checkProviderAvailable == false, requestState: '3', userStatus: 'CUSTOM_NONE'");
            requestState = 3;
            customRequestError = 1;
        }
        else
        {
            final var contentResolver = context.getContentResolver();
            final var stringUri = "content://com.sec.android.app.samsungapps.provider.ASAA/settings";
            final var uri = Uri.parse(stringUri);

            // Any exception from the provider call leaves the bundle null, which leads to
            // customRequestError 3. The exception message is kept in resultMessage and can be
            // null.
            try { returnedBundle = contentResolver.call(uri, "getAgeSignalResult", null, null); }
            catch (Exception exception)
            {
                returnedBundle = null;
                final var exMsg = exception.getMessage();
                resultMessage = exMsg;
                log("contentResolver.call exception: '" + exMsg + "'");
            }

            if (returnedBundle != null)
            {
                // The default of 1 means a bundle without "result_code" counts as a failure. Any
                // non-zero code takes the else branch.
                final var resultCode = returnedBundle.getInt("result_code", 1);
                if (resultCode == 0)
                {
                    requestState = 2;
                    customRequestError = 0;
                    // These defaults equal the reset values, so a missing key looks the same as
                    // having no result.
                    userStatus = returnedBundle.getString("userStatus", "CUSTOM_NONE");
                    ageLower = returnedBundle.getString("ageLower", "");
                    ageUpper = returnedBundle.getString("ageUpper", "");
                    approvalDate = returnedBundle.getString("mostRecentApprovalDate", "");
                    installId = returnedBundle.getString("installID", "");

                    log("success, userStatus: '" + userStatus + "', ageLower: '" + ageLower + "', ageUpper: '" + ageUpper + "', approvalDate: '" + approvalDate + "', installID: '" + installId + "'");
                }
                else
                {
                    log("resultCode == 1");
                    requestState = 3;
                    customRequestError = 4;
                    resultMessage = returnedBundle.getString("result_message", "");
                }
            }
            else
            {
                log("resultBundle == null");
                requestState = 3;
                customRequestError = 3;
            }
        }

        // All fields are published together after the query, so a reader never sees a mix of old
        // and new values from this method.
        this.userStatus = userStatus;
        this.ageLower = ageLower;
        this.ageUpper = ageUpper;
        this.approvalDate = approvalDate;
        this.installId = installId;
        this.resultMessage = resultMessage;
        this.customRequestError = customRequestError;
        this.requestState = requestState;
    }


    /** Result values **/

    public String getUserStatus()
    {
        return userStatus;
    }

    public String getAgeLower()
    {
        return ageLower;
    }

    public String getAgeUpper()
    {
        return ageUpper;
    }

    public String getApprovalDate()
    {
        return approvalDate;
    }

    public String getInstallID()
    {
        return installId;
    }

    public String getResultMessage()
    {
        return resultMessage;
    }

    /** Error data **/

    public int getCustomRequestError()
    {
        return customRequestError;
    }


    /** Other **/

    public int getRequestState()
    {
        return requestState;
    }

    /**
     * Restores the idle state: requestState 0, status "CUSTOM_NONE", empty strings and no error.
     */
    public void reset()
    {
        log("reset");

        requestState = 0;

        userStatus = "CUSTOM_NONE";

        ageLower = "";
        ageUpper = "";
        approvalDate = "";
        installId = "";

        resultMessage = "";

        customRequestError = 0;
    }

    public static void log(String string)
    {
        Log.i("sb2420Texas", "Samsung, " + string);
    }
}
