/*
 * Holds two mutable strings and has no constructor, so both start as null.
 */
package unnamed;

public final class StringPair {
    public String first;
    public String second;
}
