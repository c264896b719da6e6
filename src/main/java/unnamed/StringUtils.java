/*
 * Builds the "prefix id middle generation suffix" start of a request's log line.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder buildRequestMessage(int requestId, int generation, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(requestId).append(middle).append(generation).append(suffix);
    }
}
