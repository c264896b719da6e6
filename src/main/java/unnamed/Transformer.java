/*
 * A single-method interface that maps one Payload to another.
 */
package unnamed;

public interface Transformer {
    Payload transform(Payload input);
}
