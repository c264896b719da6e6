/*
 * Receives the outcome of a Play services task and writes it into public fields of the shared
 * NativeGoogleImplementer. A failure sets requestState to 3 and records an error code plus a
 * custom error that depends on whether the exception is an AgeSignalsErrorHolder. A success maps
 * the AgeSignalsRequest result to a user status, an age range, an approval time and an install
 * id, and sets requestState to 2. Whether the read succeeded is reported through
 * customRequestError.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import unity.sb2420texas.NativeGoogleImplementer;

public final class AgeSignalsCallback implements OnFailureListener, OnSuccessListener
{
    /**
     * Every outcome is written to this one instance, and neither callback returns anything.
     */
    public final NativeGoogleImplementer implementer;

    public AgeSignalsCallback(NativeGoogleImplementer implementer)
    {
        this.implementer = implementer;
    }

    @Override
    public void onFailure(Exception e)
    {
        // requestState is set before the error details, so it reads 3 while errorCode and
        // customRequestError still hold their earlier values.
        implementer.requestState = 3;

        String errorClass = e.getClass().getCanonicalName();
        NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent fail, resultClassName: " + errorClass);

        // 3 marks an AgeSignalsException, 4 any other exception
        int errorCode = 0;
        int customError = 4;
        // Only AgeSignalsErrorHolder exceptions supply an error code; for any other exception,
        // errorCode is reported as 0.
        if (e instanceof AgeSignalsErrorHolder) {
            AgeSignalsErrorHolder exception = (AgeSignalsErrorHolder) e;
            errorCode = exception.getErrorCode();
            customError = 3;
            NativeGoogleImplementer.log("NativeGoogleImplementer AgeSignalsException errorCode: " + errorCode + ", customRequestError: " + customError);
        }
        else {
            NativeGoogleImplementer.log("NativeGoogleImplementer Exception errorCode: " + errorCode + ", customRequestError: " + customError);
        }

        implementer.errorCode = errorCode;
        implementer.customRequestError = customError;

        NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent fail, _requestState: " + implementer.requestState + " errorCode: " + errorCode + ", customRequestError: " + customError);

    }

    @Override
    public void onSuccess(Object result)
    {
        // The cast happens outside the try block, so a result of another type throws out of
        // onSuccess and no fields are written; a null result is accepted.
        AgeSignalsRequest ageSignalsResult = (AgeSignalsRequest)result;

        NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, ageSignalsResultIsNull: " + (ageSignalsResult==null));

        // These defaults survive when the result is null or a field is missing; -1 and an empty id
        // mark values that were never read.
        int userStatus = -1;
        int ageLower = -1;
        int ageUpper = -1;
        long mostRecentApprovalDate = -1;
        String installID = "";
        // 1 when no result was delivered, 0 on success, 2 when reading the result failed
        int customRequestError = 1;

        if (ageSignalsResult != null) {
            try {

                // A value of 2 or 3 in e takes precedence over a. Otherwise a maps as follows:
                // null to 4, 1 to 5, 2 to 1, 3 or 4 to 0, anything else to 4. For example, e null
                // and a = 3 gives userStatus 0.
                if (ageSignalsResult.e != null && ageSignalsResult.e.intValue() == 2) {
                    userStatus = 2;
                } else if (ageSignalsResult.e != null && ageSignalsResult.e.intValue() == 3) {
                    userStatus = 3;

                } else if (ageSignalsResult.a == null) {
                    userStatus = 4;
                } else {
                    switch (ageSignalsResult.a) {
                        case 1:
                            userStatus = 5;
                            break;
                        case 2:
                            userStatus = 1;
                            break;
                        case 3:
                        case 4:
                            userStatus = 0;
                            break;
                        default:
                            userStatus = 4;
                            break;
                    }
                }

                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, _userStatus: " + implementer.consentStatus);

                if (ageSignalsResult.b != null) {
                    ageLower = ageSignalsResult.b;
                }
                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, _ageLower: " + implementer.ageLower);

                if (ageSignalsResult.c != null) {
                    ageUpper = ageSignalsResult.c;
                }
                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, _ageUpper: " + implementer.ageUpper);

                if (ageSignalsResult.d != null) {
                    // The value is stored as the long from getTime(), or -1 when d is absent.
                    mostRecentApprovalDate = ageSignalsResult.d.getTime();
                }
                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, _mostRecentApprovalDate: " + implementer.mostRecentApprovalDate);


                installID = ageSignalsResult.f;
                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent success, _installID: " + implementer.installId);

                // Set to 0 only after every field was read without an exception.
                customRequestError = 0;
            } catch (Exception exception) {
                String errorClass = exception.getClass().getCanonicalName();
                String errorMessage = exception.getMessage();
                NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent data parsing Exception, exception type: " + errorClass + ", message: " + errorMessage);

                // Values read before the exception are kept and still written below, so a partial
                // read can be delivered together with customRequestError 2.
                customRequestError = 2;
            }
        }

        // requestState becomes 2 even when the result was null or reading failed, and errorCode is
        // reset to 0, so only customRequestError tells these cases apart.
        implementer.requestState = 2;
        implementer.consentStatus = userStatus;
        implementer.ageLower = ageLower;
        implementer.ageUpper = ageUpper;
        implementer.mostRecentApprovalDate = mostRecentApprovalDate;
        implementer.installId = installID;
        implementer.errorCode = 0;
        implementer.customRequestError = customRequestError;

        NativeGoogleImplementer.log("NativeGoogleImplementer requestConsent data _requestState: " + implementer.requestState + " userStatus: " + userStatus + ", ageLower: " + ageLower + ", ageUpper: " + ageUpper + ", mostRecentApprovalDate: " + mostRecentApprovalDate + ", installID: \'" + installID + "\', _errorCode: " + implementer.errorCode + ", _customRequestError: " + implementer.customRequestError);
    }
}
