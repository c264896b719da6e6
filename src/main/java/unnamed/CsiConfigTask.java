/*
 * A background task that builds CsiParams from the source's context and version string, then
 * configures the source's reporter target with them while holding the source's lock. An
 * IllegalArgumentException raised during configuration is logged and not rethrown.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.util.Objects;

public final class CsiConfigTask
        extends zzb {
    public final CsiConfigSource config;

    public CsiConfigTask(CsiConfigSource source) {
        Objects.requireNonNull(source);
        this.config = source;
    }

    @Override
    public final void zza() {
        CsiConfigSource source = this.config;
        CsiParams params = new CsiParams(source.context, source.versionInfo.afmaVersion);
        // Configuration runs under source.lock, so it cannot interleave with any other section
        // that holds the same lock.
        synchronized (source.lock) {
            try {
                zzt.zzm();
                CsiReporter.configure(source.reporterTarget, params);
            } catch (IllegalArgumentException illegalArgumentException) {
                int ignored = zze.zza;
                zzo.zzj("Cannot config CSI reporter.", illegalArgumentException);
            }
        }
    }
}
