/*
 * Holds two boolean flags and copies them with Object.clone. Because the class implements
 * Cloneable, the catch branch is not expected to run.
 */
package unnamed;

public final class FlagPair implements Cloneable {
    public boolean flagA;
    public boolean flagB;

    @Override
    public final FlagPair clone() {
        try {
            return (FlagPair)super.clone();
        } catch (CloneNotSupportedException e) {
            Failures.unreachable();
            return null;
        }
    }
}
