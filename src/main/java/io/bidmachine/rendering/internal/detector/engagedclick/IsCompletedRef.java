/*
 * Wraps JobHandle.isCompleted as a property reference, and the shared isCompletedRef instance
 * reads that flag from any JobHandle.
 */
package io.bidmachine.rendering.internal.detector.engagedclick;

import unnamed.JobHandle;
import unnamed.PropertyReference;

public final class IsCompletedRef extends PropertyReference {
    public static final IsCompletedRef isCompletedRef = new IsCompletedRef(JobHandle.class, "isCompleted", "isCompleted()Z");

    public IsCompletedRef(Class cls, String name, String signature) {
        super(cls, name, signature);
    }

    @Override
    public final Object get(Object obj) {
        // A receiver that is not a JobHandle fails here with ClassCastException.
        return Boolean.valueOf(((JobHandle) obj).isCompleted());
    }
}
