/*
 * A singleton body with no content: getLength reports 0, and every EmptyContent instance compares
 * equal and shares one fixed hash code, so EMPTY works as a key in hashed collections.
 */
package unnamed;

public final class EmptyContent extends OutgoingBody {
    public static final EmptyContent EMPTY;

    @Override
    public final Long getLength() {
        return 0L;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EmptyContent;
    }

    @Override
    public final int hashCode() {
        return 1450860306;
    }

    @Override
    public final String toString() {
        return "EmptyContent";
    }

    static {
        EmptyContent instance = new EmptyContent();
        EMPTY = instance;
    }
}
