/*
 * Stand-in for Google Play's age-signals library (not served): the manager that answers a request
 * with a Task of the result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface AdRequester {
    Task<AgeSignalsRequest> request(ActivityParam param);
}
