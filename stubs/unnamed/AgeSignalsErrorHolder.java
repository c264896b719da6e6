/*
 * Stand-in for Google Play's age-signals library (not served): its exception, carrying the
 * library's error code (-1 API not available, -2 Play Store not found, -5 cannot bind to the
 * service, -100 internal error, ...).
 */
package unnamed;

public class AgeSignalsErrorHolder extends Exception {
    private final int errorCode;

    public AgeSignalsErrorHolder(int errorCode) {
        super("Age signals error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
