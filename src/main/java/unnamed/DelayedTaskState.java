/*
 * Keeps a scheduler and a callback fixed at construction, plus a timeout future and running and
 * started flags, which start as null and false.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DelayedTaskState {
    public final TaskScheduler scheduler;
    public final TaskCallback callback;
    public ScheduledFuture timeoutFuture;
    public boolean running;
    public boolean started;

    public DelayedTaskState(TaskScheduler scheduler, TaskCallback callback) {
        this.scheduler = scheduler;
        this.callback = callback;
    }
}
