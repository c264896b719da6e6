/*
 * Success listener of a DispatchRunnable request. Kind 1 hands an age-signals result to an
 * AgeSignalsCallback for the NativeGoogleImplementer in target; source is the requester that made
 * the request.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import unity.sb2420texas.NativeGoogleImplementer;

public final class SuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object target;
    public final Object source;

    public SuccessListener(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        new AgeSignalsCallback((NativeGoogleImplementer) target).onSuccess(result);
    }
}
