/*
 * Failure listener of a DispatchRunnable request: hands the exception to an AgeSignalsCallback for
 * the NativeGoogleImplementer.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import unity.sb2420texas.NativeGoogleImplementer;

public final class FailureListener implements OnFailureListener {
    public final NativeGoogleImplementer implementer;

    public FailureListener(NativeGoogleImplementer implementer) {
        this.implementer = implementer;
    }

    @Override
    public void onFailure(Exception e) {
        new AgeSignalsCallback(implementer).onFailure(e);
    }
}
