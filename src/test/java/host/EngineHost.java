package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.icu.util.ULocale;
import android.view.translation.ITranslationManager;
import android.view.translation.TranslationCapability;
import android.view.translation.TranslationManager;
import android.view.translation.TranslationSpec;

import com.android.internal.os.IResultReceiver;
import com.android.internal.util.SyncResultReceiver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTranslationManager;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/** Plays the parts of the device that the engine's game runs on: installed apps and their providers. */
public final class EngineHost
{
    public static final String STORE_PACKAGE = "com.sec.android.app.samsungapps";

    /** The settings activity that the platform's translation service offers; null for none. */
    public static PendingIntent translationSettings;

    private EngineHost() {}

    /**
     * Plays the platform's translation service where Robolectric has no answer for the settings
     * query (the platform would wait 60 s for one): it answers with translationSettings. Creating
     * a Translator or translating gets no answer, as under Robolectric. Call it before the
     * Activity is built.
     */
    public static void installTranslationService()
    {
        ShadowServiceManager.addBinderService("translation", ITranslationManager.class, (ITranslationManager) Proxy.newProxyInstance(
            ITranslationManager.class.getClassLoader(), new Class<?>[] {ITranslationManager.class}, (proxy, method, args) -> {
                if (method.getName().equals("getServiceSettingsActivity"))
                    ((IResultReceiver) args[0]).send(0, SyncResultReceiver.bundleFor(translationSettings));
                return null;
            }));
    }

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

    /** Polls for at most five seconds. */
    public static String poll(Supplier<String> consume)
    {
        return poll(consume, 5000);
    }

    /**
     * Polls as the engine does, once a frame, running the main looper in between, until the poll
     * returns something other than null or "" or the time is up; returns the last answer.
     */
    public static String poll(Supplier<String> consume, long millis)
    {
        String result = null;
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; )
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

    /** A text-to-text pair as the platform reports it, e.g. ("en", "fr", TranslationCapability.STATE_ON_DEVICE). */
    public static TranslationCapability pair(String source, String target, int state)
    {
        return new TranslationCapability(state,
            new TranslationSpec(ULocale.forLanguageTag(source), TranslationSpec.DATA_FORMAT_TEXT),
            new TranslationSpec(ULocale.forLanguageTag(target), TranslationSpec.DATA_FORMAT_TEXT), true, 0);
    }

    /** Sets the on-device translation capabilities that the platform's translation service reports. */
    public static void setTranslationCapabilities(Context context, TranslationCapability... capabilities)
    {
        final ShadowTranslationManager manager = Shadow.extract(context.getSystemService(TranslationManager.class));
        final Set<TranslationCapability> set = new HashSet<>();
        for (TranslationCapability capability : capabilities)
            set.add(capability);
        manager.setOnDeviceTranslationCapabilities(TranslationSpec.DATA_FORMAT_TEXT, TranslationSpec.DATA_FORMAT_TEXT, set);
    }
}
