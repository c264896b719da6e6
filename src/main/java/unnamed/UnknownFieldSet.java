/*
 * Holds parallel tag and value arrays, a mutable flag and a cached size that starts at -1.
 * Equality accepts any other UnknownFieldSet regardless of contents, and every instance returns
 * the same hash code, so equals and hashCode stay consistent.
 */
package unnamed;

public final class UnknownFieldSet {
    /**
     * A shared empty instance with zero-length arrays, created with mutable set to false.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(new int[0], new Object[0], false);
    public int memoizedSize = -1;
    public final int[] tags;
    public final Object[] values;
    public boolean mutable;

    public UnknownFieldSet(int[] tags, Object[] values, boolean mutable) {
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (!(object instanceof UnknownFieldSet)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}
