/*
 * Array-backed list whose elements array may be longer than size, with only the first size slots
 * in use. Each mutator calls checkMutable first and then bumps modCount, and get, set and remove
 * validate indexes through checkIndex. EMPTY_LIST is a shared empty instance built with mutability
 * off, and mutableCopyWithCapacity produces a mutable copy with room to grow.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractMutableList implements RandomAccess {
    public static final ObjectArrayList EMPTY_LIST;
    public Object[] elements;
    public int size;

    static {
        // Built with isMutable false, so any mutator call on this shared instance reaches
        // checkMutable with the flag off.
        final ObjectArrayList objectArrayList = new ObjectArrayList(new Object[0], 0, false);
        EMPTY_LIST = objectArrayList;
    }

    public ObjectArrayList(final Object[] elements, final int size, final boolean isMutable) {
        this.isMutable = isMutable;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(final int index, final Object o) {
        this.checkMutable();
        // An index equal to size is accepted and appends.
        if (index >= 0) {
            final int size = this.size;
            if (index <= size) {
                final Object[] elements = this.elements;
                if (size < elements.length) {
                    // When there is room, the tail from index is shifted right by one in place.
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                }
                else {
                    // When full, the list copies into a new array sized by growCapacity, placing
                    // the prefix and the shifted suffix in one pass so index is left free.
                    final Object[] elements2 = new Object[StringConcat.growCapacity(size, 3, 2, 1)];
                    System.arraycopy(this.elements, 0, elements2, 0, index);
                    System.arraycopy(this.elements, index, elements2, index + 1, this.size - index);
                    this.elements = elements2;
                }
                this.elements[index] = o;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        final StringBuilder sb = StringUtils.buildIndexMessage(index, "Index:", ", Size:");
        Checks.appendSize(this.size, sb);
    }

    public final void checkIndex(final int i) {
        if (i >= 0 && i < this.size) {
            return;
        }
        final StringBuilder indexMessage = StringUtils.buildIndexMessage(i, "Index:", ", Size:");
        Checks.appendSize(this.size, indexMessage);
    }

    /**
     * Requires n to be at least size; the copy keeps size elements and has capacity n.
     */
    public final ObjectArrayList mutableCopyWithCapacity(final int n) {
        if (n >= this.size) {
            return new ObjectArrayList(Arrays.copyOf(this.elements, n), this.size, true);
        }
        ListErrors.throwImmutable();
        return null;
    }

    @Override
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.elements[n];
    }

    @Override
    public final Object remove(final int n) {
        this.checkMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o = elements[n];
        final int size = this.size;
        // Example: with size 5, removing index 1 moves the 3 elements at indexes 2 through 4 left;
        // removing the last index copies nothing.
        if (n < size - 1) {
            System.arraycopy(elements, n + 1, elements, n, size - n - 1);
        }
        --this.size;
        ++this.modCount;
        return o;
    }

    @Override
    public final Object set(final int index, final Object o) {
        this.checkMutable();
        this.checkIndex(index);
        final Object[] elements = this.elements;
        final Object o2 = elements[index];
        elements[index] = o;
        // set also counts as a modification.
        ++this.modCount;
        return o2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(final Object o) {
        this.checkMutable();
        final int size = this.size;
        final Object[] elements = this.elements;
        if (size == elements.length) {
            // Grows by half plus one: 0 becomes 1, 4 becomes 7 and 10 becomes 16.
            this.elements = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.elements[this.size++] = o;
        ++this.modCount;
        return true;
    }
}
