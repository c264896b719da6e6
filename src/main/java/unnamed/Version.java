/*
 * Fixed version with code 131349 whose text form is always "2.1.21". Ordering, equality and
 * hashing all use versionCode alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Version implements Comparable {
    @NotNull
    public static final VersionCompanion COMPANION = new VersionCompanion(null);
    public static final Version DEFAULT = new Version();
    public final int versionCode;

    public Version() {
        this.versionCode = 131349;
    }

    @Override
    public int compareTo(Object other) {
        Version otherVersion = (Version) other;
        // The shown constructor gives every instance the same code, so this returns 0; in general
        // it is negative when this code is lower.
        return this.versionCode - otherVersion.versionCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version otherVersion = other instanceof Version ? (Version)other : null;
            // Null or any non-Version object compares unequal.
            return otherVersion == null ? false : this.versionCode == otherVersion.versionCode;
        }
    }

    public int hashCode() {
        return this.versionCode;
    }

    @NotNull
    public String toString() {
        return "2.1.21";
    }

}
