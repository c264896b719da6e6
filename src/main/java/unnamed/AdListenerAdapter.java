/*
 * Receives ad lifecycle callbacks through AdListenerBase and forwards each one to one or more of
 * the ten listeners given at construction. Some callbacks are empty, and others fan out to two
 * listeners. The only state it reads and writes is consentListener's firstEventSent flag, guarded
 * by synchronizing on that listener, which decides whether BeginEvent precedes ResumeEvent. zzs
 * and zzv build zze errors and send them through onLoadError.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzcdf;

public class AdListenerAdapter
        extends AdListenerBase {
    public final AdClickListener adListener;
    public final MetadataEvents adMetadataListener;
    public final AdMobEvents adMobListener;
    public final SignalEvents signalListener;
    public final AppEventDispatcher rewardListener;
    public final ConsentEvents consentListener;
    public final PingEvents pingListener;
    public final ClickTracker appEventListener;
    public final OverlayEvents overlayListener;
    public final VideoEvents videoListener;

    public AdListenerAdapter(AdClickListener adListener,
                             ClickTracker appEventListener,
                             VideoEvents videoListener,
                             OverlayEvents overlayListener,
                             MetadataEvents adMetadataListener,
                             AppEventDispatcher rewardListener,
                             AdMobEvents adMobListener,
                             ConsentEvents consentListener,
                             PingEvents pingListener,
                             SignalEvents signalListener) {
        this.adListener = adListener;
        this.appEventListener = appEventListener;
        this.videoListener = videoListener;
        this.overlayListener = overlayListener;
        this.adMetadataListener = adMetadataListener;
        this.rewardListener = rewardListener;
        this.adMobListener = adMobListener;
        this.consentListener = consentListener;
        this.pingListener = pingListener;
        this.signalListener = signalListener;
    }

    @Override
    public final void zze() {
        // The click goes to the ad listener first and is then recorded by the click tracker.
        adListener.onAdClicked();
        appEventListener.recordClick();
    }

    @Override
    public final void zzf() {
        adMobListener.zzdX(4);
    }

    @Override
    public final void zzi() {
        adMobListener.zzh();
        // The close notification goes to the ping listener after adMobListener.zzh returns.
        pingListener.notifyListeners(CloseEvent.INSTANCE);
    }

    @Override
    public final void onShowError(zze zzeVar) {
    }

    @Override
    public final void onCodeEvent(int i, String str) {
    }

    @Override
    public final void zzh() {
        overlayListener.notifyOverlay();
    }

    @Override
    public final void zzj() {
        adMetadataListener.zzg();
    }

    @Override
    public final void zzg(int i) {
    }

    @Override
    public void zzo() {
        // Uses the same lock as zzu, so setting the flag here stops a later zzu from sending
        // BeginEvent.
        synchronized (consentListener) {
            consentListener.notifyListeners(EndEvent.INSTANCE);
            consentListener.firstEventSent = true;
        }
    }

    @Override
    public void zzn() {
        consentListener.notifyListeners(StartEvent.INSTANCE);
    }

    @Override
    public void onStatusEvent(StatusEvent event) {
    }

    @Override
    public void zzz() {
    }

    @Override
    public final void zzq() {
        consentListener.notifyListeners(PauseEvent.INSTANCE);
    }

    @Override
    public final void zzs(int i) {
        // Wraps the numeric code in a zze with an empty message. zzv does the opposite, using code
        // 0 with the given message.
        onLoadError(new zze(i, "", "undefined", null, null));
    }

    @Override
    public void zzt() {
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        rewardListener.dispatchAppEvent(str, str2);
    }

    @Override
    public final void onItemEvent(EventItem item, String str) {
    }

    @Override
    public void zzk() {
        videoListener.zza();
        pingListener.notifyListeners(OpenEvent.INSTANCE);
    }

    @Override
    public final void zzu() {
        synchronized (consentListener) {
            // BeginEvent is sent only while the flag is false, and every call then sends
            // ResumeEvent.
            if (!consentListener.firstEventSent) {
                consentListener.notifyListeners(BeginEvent.INSTANCE);
                consentListener.firstEventSent = true;
            }
            consentListener.notifyListeners(ResumeEvent.INSTANCE);
        }
    }

    @Override
    public final void zzv(String str) {
        onLoadError(new zze(0, str, "undefined", null, null));
    }

    @Override
    public final void onLoadError(zze zzeVar) {
        // Every load error is passed through AdErrors.withCode with 8 before it reaches
        // signalListener.
        zze error = AdErrors.withCode(8, zzeVar);
        signalListener.zzc(error);
    }

    @Override
    public void onDataEvent(zzcdf data) {
    }
}
