/*
 * Holds an integer selector and three untyped references, and on run() casts the references to the
 * types that selector expects and makes one call with them. Selector 6 starts an age-signals
 * request for a NativeGoogleImplementer. Packing the call this way lets a caller hand over a
 * deferred call as a plain Runnable to whatever executes it. Nothing is checked when the runnable
 * is built, so a reference of the wrong type only fails, with a ClassCastException, when run()
 * reaches that branch.
 */
package unnamed;

import android.app.Activity;

import unity.sb2420texas.NativeGoogleImplementer;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(): 6 is the only case, and any other value does nothing.
     */
    public final int opcode;
    /**
     * The receiver or first argument of the forwarded call. arg1 and arg2 are the remaining
     * arguments, and their types depend entirely on opcode.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Only stores the four values, with no checks on type or null.
     */
    public DispatchRunnable(int opcode, Object target, Object arg1, Object arg2) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Every case returns right after its single call, so exactly one call runs per run().
        switch (this.opcode) {
            case 6:
                NativeGoogleImplementer nativeGoogleImplementer = (NativeGoogleImplementer) this.target;
                Activity activity = (Activity) this.arg1;
                AdRequester adRequester = (AdRequester) this.arg2;
                // With a null activity only a warning is logged and no request is made. Otherwise
                // the request's success listener gets selector 1 together with the implementer and
                // the requester, and its failure listener gets the implementer.
                if (activity != null) {
                    adRequester.request(new ActivityParam(activity)).addOnSuccessListener(new SuccessListener(1, nativeGoogleImplementer, adRequester)).addOnFailureListener(new FailureListener(nativeGoogleImplementer));
                    return;
                } else {
                    Logger2.warn("Null activity");
                    return;
                }
        }
    }
}
