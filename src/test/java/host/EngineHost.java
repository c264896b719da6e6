package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Supplier;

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

    /** Sets the Play services version meta-data that the game's manifest carries. */
    public static void declarePlayServicesVersion(Context context)
    {
        final ApplicationInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null)
            info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    /**
     * Polls as the engine does, once a frame, running the main looper in between, until the poll
     * returns something other than null or "" or five seconds have passed; returns the last answer.
     */
    public static String poll(Supplier<String> consume)
    {
        String result = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; )
        {
            shadowOf(Looper.getMainLooper()).idle();
            result = consume.get();
            if (result != null && !result.isEmpty())
                return result;
            try { Thread.sleep(16); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return result; }
        }
        return result;
    }

    /**
     * Splits a chat-translation record, id|status|source|output|error|backend|required|hypotheses,
     * and decodes its Base64 text fields.
     */
    public static String[] decodeRecord(String record)
    {
        final String[] fields = record.split("\\|", -1);
        for (int i = 2; i < fields.length; i++)
            fields[i] = new String(Base64.getDecoder().decode(fields[i]), StandardCharsets.UTF_8);
        return fields;
    }
}
