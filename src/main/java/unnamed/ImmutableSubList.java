/*
 * Read-only window onto a parent list. Each index is checked against this window's length and then
 * shifted by the offset before it reaches the parent, which also supplies the shared backing
 * array.
 */
package unnamed;

public final class ImmutableSubList extends BaseImmutableList {
    public final transient int length;
    public final transient int offset;
    public final BaseImmutableList parent;

    public ImmutableSubList(BaseImmutableList abstractCollection, int i, int i2) {
        super(1);
        this.parent = abstractCollection;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        BaseImmutableList immutableList = this.parent;
        int i = this.offset;
        // The nested slice is built on the parent, so views stay one level deep; with offset 3,
        // subList(1, 4) becomes parent.subList(4, 7).
        return immutableList.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        BaseImmutableList immutableList = this.parent;
        int i = this.offset;
        return immutableList.get(index + i);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The end bound is the start plus the length, so this view covers backing slots from
        // start+offset up to, but not including, start+offset+length.
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }
}
