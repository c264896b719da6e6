/*
 * Holds the outcome of an age-signal consent request so a caller can poll it through getters. Each
 * request method sets requestState to 1 and posts a DispatchRunnable onto the given activity's UI
 * thread. The production path wraps a ConsentInfoProvider built from the stored context in a
 * ConsentManagerRequest. The two test paths build a ConsentResponse by hand, one carrying fake age
 * data and one carrying only an error code. Apart from reset, no code in this class writes the
 * result or error fields, and reset returns every field to its idle value.
 */
package unity.sb2420texas;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Date;

import unnamed.AgeSignalsErrorHolder;
import unnamed.AgeSignalsRequest;
import unnamed.ConsentInfoProvider;
import unnamed.ConsentLog;
import unnamed.ConsentManagerRequest;
import unnamed.ConsentResponse;
import unnamed.DispatchRunnable;
import unnamed.UserStatusValue;

public class NativeGoogleImplementer
{
    // Result values
    public int consentStatus;
    public int ageLower;
    public int ageUpper;
    public long mostRecentApprovalDate;
    public String installId;
    // Error data
    public int errorCode;
    public int customRequestError;

    // Context and status
    public final Context context;
    /**
     * Starts at 0 and returns to 0 on reset; the request methods set it to 1, and no code here
     * assigns any other value.
     */
    public int requestState = 0;

    public NativeGoogleImplementer(Context context)
    {
        this.context = context;
        log("NativeGoogleImplementer constructor");
    }

    // Production consent

    public void requestProductionConsent(Activity callbackTarget)
    {
        log("NativeGoogleImplementer requestConsent start");

        final ConsentManagerRequest consentRequest = new ConsentManagerRequest(new ConsentInfoProvider(context), 27);

        // Set before posting, so a poller that reads requestState right after this call already
        // sees the request as pending, even though the runnable has not run yet.
        requestState = 1;
        callbackTarget.runOnUiThread(new DispatchRunnable(6, this, callbackTarget, consentRequest));
    }

    // Test consent

    public void requestTestConsent(Activity callbackTarget, int userStatus, int ageLower, int ageUpper, long mostRecentApprovalDate)
    {
        log("NativeGoogleImplementer requestTestConsent start");

        // Fake result values for each test user status
        int newUserStatus = 3;
        // Both values start at 3, so a case that leaves one untouched keeps 3. Case 4 keeps
        // newUserStatus 3, and case 0 keeps fakeStatus 3.
        Integer fakeStatus = 3;
        Integer fakeStatusDetail;

        // Each test status picks a user status and nullable fake status values. For example,
        // userStatus 2 gives newUserStatus 1, fakeStatus 2 and fakeStatusDetail 2. An unknown
        // value such as 9 is logged and gives newUserStatus 3 with both fake values null.
        switch (userStatus)
        {
            case -1: newUserStatus = 2; fakeStatus = null; fakeStatusDetail = null; break;
            case 0:  newUserStatus = 1;                    fakeStatusDetail = null; break;
            case 1:  newUserStatus = 1; fakeStatus = 2;    fakeStatusDetail = null; break;
            case 2:  newUserStatus = 1; fakeStatus = 2;    fakeStatusDetail = 2;    break;
            case 3:  newUserStatus = 1; fakeStatus = 2;    fakeStatusDetail = 3;    break;
            case 4:                     fakeStatus = null; fakeStatusDetail = null; break;
            case 5:  newUserStatus = 1; fakeStatus = 1;    fakeStatusDetail = null; break;
            default:
                ConsentLog.log("incorrect userStatus, check AgeSignalsVerificationStatus, userStatus: " + userStatus);
                fakeStatus = null;
                fakeStatusDetail = null;
                break;
        }

        // A non-positive bound means "not set" and becomes null rather than 0, so test inputs of 0
        // and -1 both produce an absent bound.
        Integer fakeAgeLower = null;
        if (ageLower > 0)
        {
            fakeAgeLower = ageLower;
            ConsentLog.log("setAgeLower: " + fakeAgeLower);
        }

        Integer fakeAgeUpper = null;
        if (ageUpper > 0)
        {
            fakeAgeUpper = ageUpper;
            ConsentLog.log("setAgeUpper: " + fakeAgeUpper);
        }

        final Date date;
        // The input is in seconds and Date takes milliseconds, so an input of 1000 becomes new
        // Date(1000000). Zero or a negative value gives no date.
        if (mostRecentApprovalDate > 0)
            date = new Date(mostRecentApprovalDate * 1000L);
        else
            date = null;

        final AgeSignalsRequest request = new AgeSignalsRequest(fakeStatus, fakeAgeLower, fakeAgeUpper, date, fakeStatusDetail, "fake_install_id");

        // A success response has a null errorHolder and a user status value, while the error test
        // path below does the reverse.
        final ConsentResponse consentResponse = new ConsentResponse(11);
        consentResponse.errorHolder = null;
        consentResponse.userStatusValue = new UserStatusValue(newUserStatus);
        consentResponse.request = request;

        requestState = 1;
        callbackTarget.runOnUiThread(new DispatchRunnable(6, this, callbackTarget, consentResponse));
    }

    public void requestTestErrorCodeConsent(Activity callbackTarget, int exceptionValue)
    {
        log("NativeGoogleImplementer requestTestErrorCodeConsent start");

        final int errorCode;

        // Only -100 and the values -9 through 0 pass through unchanged. Any other value, for
        // example 5 or -50, is logged and replaced by -100.
        switch (exceptionValue)
        {
            case -100: // AgeSignalsErrorCode.INTERNAL_ERROR
            case -9:
            case -8:
            case -7:
            case -6:
            case -5:
            case -4:
            case -3:
            case -2:
            case -1:
            case 0: errorCode = exceptionValue; break;
            default:
                ConsentLog.log("incorrect exceptionValue: '" + exceptionValue + "', check AgeSignalsErrorCode, result value: 'AgeSignalsErrorCode.INTERNAL_ERROR'");
                errorCode = -100;
        }

        final ConsentResponse consentResponse = new ConsentResponse(11);
        consentResponse.errorHolder = new AgeSignalsErrorHolder(errorCode);
        consentResponse.userStatusValue = null;

        requestState = 1;
        callbackTarget.runOnUiThread(new DispatchRunnable(6, this, callbackTarget, consentResponse));
    }


    /** Result values **/

    public int getConsentStatus()
    {
        return consentStatus;
    }

    public int getAgeLower()
    {
        return ageLower;
    }

    public int getAgeUpper()
    {
        return ageUpper;
    }

    public long getMostRecentApprovalDate()
    {
        return mostRecentApprovalDate;
    }

    public String getInstallID()
    {
        return installId;
    }


    /** Error data **/

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getCustomRequestError()
    {
        return customRequestError;
    }


    /** Other **/

    public int getRequestState()
    {
        return requestState;
    }

    public void reset()
    {
        log("NativeGoogleImplementer reset");

        // Back to 0, so pollers see no request in flight.
        requestState = 0;

        // Status, ages and date use -1 as "no result", which keeps them distinct from a real 0.
        consentStatus = -1;

        ageLower = -1;
        ageUpper = -1;
        mostRecentApprovalDate = -1;

        installId = null;

        errorCode = 0;
        customRequestError = 0;
    }

    public void test()
    {
        log("NativeGoogleImplementer test");
    }

    /**
     * Uses the same log tag as the Samsung implementer, with a class-name prefix.
     */
    public static void log(String string)
    {
        Log.i("sb2420Texas", "NativeGoogleImplementer " + string);
    }
}
