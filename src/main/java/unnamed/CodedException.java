/*
 * An exception that carries an integer code and passes the message, cause and code unchanged to
 * ErrorCodeException.
 */
package unnamed;

public final class CodedException extends ErrorCodeException {
    public CodedException(String str, int i) {
        super(str, i);
    }

    public CodedException(String str, Throwable th, int i) {
        super(str, th, i);
    }

    public CodedException(Throwable th, int i) {
        super(th, i);
    }
}
