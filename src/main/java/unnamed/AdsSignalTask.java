/*
 * Forwards an ad config's JSON text, the AFMA version string and the request identifier to
 * zzt.zzo().zzg. Both switch branches run identical code, so mode does not change the behaviour.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;

import org.json.JSONObject;

public final class AdsSignalTask implements AdTask {
    public final int mode;
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final AdConfig config;
    public final AdRequestInfo requestInfo;

    public AdsSignalTask(Context context, VersionInfoParcel versionInfoParcel, AdConfig adConfig, AdRequestInfo adRequestInfo, int mode) {
        this.mode = mode;
        this.context = context;
        this.versionInfo = versionInfoParcel;
        this.config = adConfig;
        this.requestInfo = adRequestInfo;
    }

    @Override
    public final void zzg() {
        int mode = this.mode;
        Context context = this.context;
        VersionInfoParcel versionInfoParcel = this.versionInfo;
        AdConfig adConfig = this.config;
        AdRequestInfo adRequestInfo = this.requestInfo;
        switch (mode) {
            case 0: {
                // The config JSON is serialized with toString at call time, and a null json field
                // throws NullPointerException here.
                JSONObject json = adConfig.json;
                zzt.zzo().zzg(context, versionInfoParcel.afmaVersion, json.toString(), adRequestInfo.identifier);
                return;
            }
            default: {
                JSONObject json = adConfig.json;
                zzt.zzo().zzg(context, versionInfoParcel.afmaVersion, json.toString(), adRequestInfo.identifier);
                return;
            }
        }
    }
}
