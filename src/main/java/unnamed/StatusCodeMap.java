/*
 * A static table indexed by StatusType position, sized to the number of values and filled with
 * codes 1 to 7.
 */
package unnamed;

public abstract class StatusCodeMap {

    public static final int[] statusMap = new int[StatusType.allValues().length];

    static {
        // Each entry is set in its own try block, so a caught NoSuchFieldError skips only that
        // entry; slots never assigned stay 0.
        try {
            statusMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
