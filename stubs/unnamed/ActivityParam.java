/*
 * Stand-in for Google Play's age-signals library (not served): the request, naming the activity
 * that asks.
 */
package unnamed;

import android.app.Activity;

public class ActivityParam {
    public final Activity activity;

    public ActivityParam(Activity activity) {
        this.activity = activity;
    }
}
