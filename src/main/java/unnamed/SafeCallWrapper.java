/*
 * Adds nothing to CallWrapperBase and passes the wrapped call to its constructor.
 */
package unnamed;

public final class SafeCallWrapper extends CallWrapperBase {
    public SafeCallWrapper(WrappedCall wrapped) {
        super(wrapped);
    }
}
