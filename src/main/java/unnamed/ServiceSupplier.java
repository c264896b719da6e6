/*
 * A supplier with two shared instances, chosen by kind. Kind 0 builds a new single-thread
 * scheduled executor on each call, using ThreadFactoryHolder.SCHEDULER. Any other kind reports as
 * a Boolean whether this process's memory importance is 400 or higher.
 */
package unnamed;

import android.app.ActivityManager;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceSupplier implements ValueSupplier {
    public static final ServiceSupplier SCHEDULER_INSTANCE = new ServiceSupplier(0);
    public static final ServiceSupplier MEMORY_REAPER_INSTANCE = new ServiceSupplier(1);
    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                Object marker = ExecutorDefaults.marker;
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(ThreadFactoryHolder.SCHEDULER);
                // Wraps the executor unless it is already a ScheduledExecutorWrapper, so callers
                // always receive that type.
                return service instanceof ScheduledExecutorWrapper
                        ? (ScheduledExecutorWrapper) service
                        : new ScheduledExecutorWrapper(service);
            default:
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                boolean shouldKillProcesses = false;

                try {
                    // If reading the memory state fails, the result is false, which means keep the
                    // process.
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                } catch (RuntimeException e) {
                    Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
                    return new Boolean(shouldKillProcesses);
                }

                int memoryState = runningAppProcessInfo.importance;
                Log.i("PhenotypeProcessReaper", "Memory state is: " + memoryState);
                // An importance of 400 or higher gives true, so 400 returns true and 100 returns
                // false.
                if (runningAppProcessInfo.importance >= 400) {
                    shouldKillProcesses = true;
                }

                return new Boolean(shouldKillProcesses);
        }
    }
}
