/*
 * Supplier wrapper whose shown behaviour is only toString, which prints the volatile delegate or a
 * placeholder when it is null.
 */
package unnamed;

public final class MemoizedSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;

    @Override
    public String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            obj = "<supplier that returned null>";
        }

        return "Suppliers.memoize(" + obj + ")";
    }
}
