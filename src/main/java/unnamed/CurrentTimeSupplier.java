/*
 * Wraps System.currentTimeMillis as a no-argument Kotlin function. CURRENT_TIME_MILLIS_FN is the
 * shared instance, described to FunctionReferenceBase by owner class, name and JVM signature. Each
 * invoke returns the current time boxed as a Long.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeSupplier extends FunctionReferenceBase implements Function0 {
    public static final CurrentTimeSupplier CURRENT_TIME_MILLIS_FN;

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeSupplier(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        CurrentTimeSupplier instance = new CurrentTimeSupplier(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
        CURRENT_TIME_MILLIS_FN = instance;
    }
}
