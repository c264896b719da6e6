/*
 * Completion listener of BlockStoreAvailabilityBridge's availability check (kind 21): "1" when the
 * check succeeded, "0" otherwise.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CredentialClient implements OnCompleteListener<Void> {
    public final int kind;

    public CredentialClient(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        BlockStoreAvailabilityBridge.updatePendingResult(task.isSuccessful() ? "1" : "0");
    }
}
