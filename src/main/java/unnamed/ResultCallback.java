/*
 * Receives one step's outcome in the ML Kit chains: a value, or the Throwable that ended it.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
