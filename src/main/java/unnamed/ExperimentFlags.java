/*
 * Holds the EventRecord for the gads:pan:experiment_id flag, created once at class load, next to a
 * mutable cachedFlag slot.
 */
package unnamed;

public abstract class ExperimentFlags {
    public static final EventRecord EXPERIMENT_ID_FLAG;
    public static Boolean cachedFlag;

    static {
        EventRecord flag = new EventRecord("gads:pan:experiment_id", "", 4, 22);
        EXPERIMENT_ID_FLAG = flag;
    }
}
