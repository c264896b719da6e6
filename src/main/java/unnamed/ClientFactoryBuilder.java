/*
 * Builds the Play services client for an API: buildClient casts the options to ApiOptions and
 * returns a new ApiClient wired with the given context, looper, settings and connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactoryBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        ApiOptions gmsOptions = (ApiOptions) options;
        return new ApiClient(context, looper, settings, callbacks, listener);
    }
}
