/*
 * Holds a serialized key together with its key parameters in final fields, set once at
 * construction.
 */
package unnamed;

public final class SerializedKeyPair {
    public final SerializedKey key;
    public final KeyParameters params;

    public SerializedKeyPair(SerializedKey key, KeyParameters params) {
        this.key = key;
        this.params = params;
    }
}
