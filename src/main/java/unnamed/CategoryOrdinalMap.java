/*
 * A lookup table indexed by StateKind ordinal and sized to the number of constants. It maps
 * ordinals 3, 4, 2, 5, 6, 0 and 1 to 1 through 7, and any other slot stays 0. Each entry is set in
 * its own try block, so a NoSuchFieldError on one entry does not stop the others from being
 * filled.
 */
package unnamed;

public abstract class CategoryOrdinalMap {
    public static final int[] ORDINAL_MAP = new int[StateKind.values().length];

    static {
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
