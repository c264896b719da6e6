/*
 * Stand-in for Google Play's age-signals library (not served): its fake manager for tests, which
 * answers with what it was given. An error fails the request; UserStatusValue 2 (not shared)
 * delivers no result; otherwise the result it holds.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConsentResponse implements AdRequester {
    public final int kind;
    public AgeSignalsErrorHolder errorHolder;
    public UserStatusValue userStatusValue;
    public AgeSignalsRequest request;

    public ConsentResponse(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<AgeSignalsRequest> request(ActivityParam param) {
        if (errorHolder != null) {
            return Tasks.forException(errorHolder);
        }
        if (userStatusValue.value == 2) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(request);
    }
}
