/*
 * Stand-in for Google Play's age-signals library (not served): the outcome of its access step.
 * 1 the signals are shared, 2 they are not (no result is delivered), 3 verification is required.
 */
package unnamed;

public class UserStatusValue {
    public final int value;

    public UserStatusValue(int value) {
        this.value = value;
    }
}
