/*
 * Reflective task that calls a static no-argument method returning a Long and stores the result in
 * the shared signals builder, together with the elapsed difference when a base time was given.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class UptimeRecorder extends ReflectiveTask {
    public final long baseTime;

    public UptimeRecorder(ReflectionEnvironment environment, SignalsRecord record, long j, int i) {
        super(environment, "", "", record, i, 25);
        this.baseTime = j;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        long longValue = ((Long) method.invoke(null, null)).longValue();
        // Holding the builder lock keeps each copy-on-write and its setter together against other
        // threads that lock the same builder.
        synchronized (this.builder) {
            this.builder.copyOnWrite();
            ((SignalsMessage) this.builder.instance).setValue(longValue);
            long j = this.baseTime;
            // Zero means no base time, so only the raw value is written. With value 5000 and base
            // 1200, elapsed is 3800.
            if (j != 0) {
                this.builder.copyOnWrite();
                ((SignalsMessage) this.builder.instance).setElapsed(longValue - j);
                this.builder.copyOnWrite();
                ((SignalsMessage) this.builder.instance).setBaseTime(j);
            }
        }
    }
}
