/*
 * Plays Google Play services on the device, present or absent as the example or a test sets it:
 * present, Play services are available and an API's availability check succeeds; absent,
 * GoogleApiAvailability runs as it is and finds no Play services here. Name it in @Config(shadows).
 */
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class ShadowGoogleApiAvailability
{
    public static boolean present;

    @RealObject
    private GoogleApiAvailability realObject;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context)
    {
        return present ? ConnectionResult.SUCCESS : reflector(Real.class, realObject).isGooglePlayServicesAvailable(context);
    }

    @Implementation
    protected Task<Void> checkApiAvailability(HasApiKey<?> api, HasApiKey<?>... apis)
    {
        return present ? Tasks.forResult(null) : reflector(Real.class, realObject).checkApiAvailability(api, apis);
    }

    @ForType(GoogleApiAvailability.class)
    interface Real
    {
        @Direct
        int isGooglePlayServicesAvailable(Context context);

        @Direct
        Task<Void> checkApiAvailability(HasApiKey<?> api, HasApiKey<?>[] apis);
    }
}
