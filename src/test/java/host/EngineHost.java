package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import org.robolectric.Robolectric;

/** Plays the parts of the device that the engine's game runs on: installed apps and their providers. */
public final class EngineHost
{
    public static final String STORE_PACKAGE = "com.sec.android.app.samsungapps";

    private EngineHost() {}

    /** Installs the store app with its provider version meta-data and registers its age-signal provider. */
    public static void installSamsungStore(Context context, float providerVersion, Bundle answer)
    {
        final PackageInfo info = new PackageInfo();
        info.packageName = STORE_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = STORE_PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putFloat(STORE_PACKAGE + ".AccountabilityActProvider.version", providerVersion);
        shadowOf(context.getPackageManager()).installPackage(info);
        AgeSignalProvider.answer = answer;
        Robolectric.setupContentProvider(AgeSignalProvider.class, AgeSignalProvider.AUTHORITY);
    }
}
