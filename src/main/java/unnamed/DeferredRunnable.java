/*
 * Runnable that runs one of two actions on a RemoteClient, chosen by kind. Kind 0 delivers a
 * connection status built with 3. Any other kind notifies the callback reached through the
 * client's owner and holder.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final RemoteClient target;
    public final int kind;

    public DeferredRunnable(RemoteClient target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        RemoteClient target = this.target;
        switch (kind) {
            case 0:
                target.deliver(new ConnectionStatus(3));
                return;
            default:
                ((ConnectionCallback) ((CallbackHolder) ((ClientOwner) target.owner).holder).callback).notifyCallback();
                return;
        }
    }
}
