/*
 * Kind 3: hands the Throwable that ended a model step to the callback.
 */
package unnamed;

public final class ErrorCallback implements ResultCallback {
    public final int kind;
    public final String language;
    public final ResultCallback callback;

    public ErrorCallback(int kind, String language, ResultCallback callback) {
        this.kind = kind;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public void onResult(Object error) {
        callback.onResult(error);
    }
}
