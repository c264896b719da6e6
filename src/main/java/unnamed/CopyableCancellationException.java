/*
 * Cancellation exception that carries a CoroutineJob; the job is transient and so is left out of
 * serialization.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CopyableCancellationException extends CancellationException implements CopyableError {
    public final transient CoroutineJob job;

    public CopyableCancellationException(String message, CoroutineJob job) {
        super(message);
        this.job = job;
    }

    @Override
    public final Throwable copy() {
        // The copy keeps the same message and job, with null turned into "", and records the
        // original as its cause.
        String message = getMessage();
        if (message == null) {
            message = "";
        }
        CopyableCancellationException copyableCancellationException = new CopyableCancellationException(message, this.job);
        copyableCancellationException.initCause(this);
        return copyableCancellationException;
    }
}
