/*
 * Stand-in for Google Play's age-signals library (not served): its production manager, which asks
 * the Play Store client held in payload.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public class ConsentManagerRequest implements AdRequester {
    public final Object payload;
    public final int kind;

    public ConsentManagerRequest(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Task<AgeSignalsRequest> request(ActivityParam param) {
        return ((ConsentInfoProvider) payload).check(param);
    }
}
