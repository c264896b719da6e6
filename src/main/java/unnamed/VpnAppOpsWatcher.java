/*
 * Builds a watcher with zeroed times, an inactive flag and an activeTimestamp of -1. On API 30 and
 * later, it registers an AppOpsActiveListener for the VPN establish ops using the given executor.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class VpnAppOpsWatcher {

    public static final String[] VPN_OPS = {"android:establish_vpn_service", "android:establish_vpn_manager"};

    public long lastStopTime;
    public long lastChangeTime;
    public long activeTimestamp;
    public boolean active;

    public static VpnAppOpsWatcher create(Context context, Executor executor) {
        String[] ops = VPN_OPS;
        VpnAppOpsWatcher watcher = new VpnAppOpsWatcher();
        watcher.lastStopTime = 0;
        watcher.lastChangeTime = 0;
        watcher.activeTimestamp = -1;
        watcher.active = false;

        // The startWatchingActive overload that takes an executor is only called on API 30 and
        // later; on older devices the watcher is returned without registering.
        if (Build.VERSION.SDK_INT >= 30) {
            AppOpsActiveListener listener = new AppOpsActiveListener(watcher, 0);
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                appOps.startWatchingActive(ops, executor, listener);
            } catch (NoSuchMethodError | IllegalArgumentException e) {
                // ignore
            }
        }
        return watcher;
    }
}
