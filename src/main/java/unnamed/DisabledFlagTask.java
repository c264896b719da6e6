/*
 * A FlagTask whose isEnabled always returns false, whatever owner it is given.
 */
package unnamed;

public final class DisabledFlagTask extends FlagTask {
    public DisabledFlagTask(TaskOwner ownerHandle) {
        super(ownerHandle);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
