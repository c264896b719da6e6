/*
 * A value type holding a non-null name, where equality and hashing depend only on that name and
 * toString renders it as Encoding{name="..."}.
 */
package unnamed;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        // A null name goes to the nullPointer thrower, and the throw null that follows ensures the
        // constructor never completes.
        if (name != null) {
            this.name = name;
        } else {
            Throwers.nullPointer("name is null");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingName)) {
            return false;
        }
        return this.name.equals(((EncodingName) obj).name);
    }

    @Override
    public final int hashCode() {
        // XOR with a constant keeps the hash a function of the name alone, so equal names give
        // equal hashes.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndBuild(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
