/*
 * The platform mode (2) of ChatTranslationBridge, with Robolectric as the platform.
 */
package unnamed;

import static android.view.translation.TranslationCapability.STATE_AVAILABLE_TO_DOWNLOAD;
import static android.view.translation.TranslationCapability.STATE_DOWNLOADING;
import static android.view.translation.TranslationCapability.STATE_NOT_AVAILABLE;
import static android.view.translation.TranslationCapability.STATE_ON_DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.translation.TranslationCapability;

import host.EngineHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/**
 * Drives platform mode (2). EngineHost sets which language pairs the platform reports and in what
 * state, and each record follows from that state. Records use the ML Kit field layout, with NATIVE
 * in field 5.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeTranslationTest extends TranslationTestBase
{
    private void capabilities(TranslationCapability... capabilities)
    {
        EngineHost.setTranslationCapabilities(activity, capabilities);
    }

    @After
    public void forgetSettings()
    {
        // The service is a shared instance that caches the settings lookup. Clearing the cache
        // after each test keeps one test's answer out of the next.
        NativeTranslationService.instance.settingsCached = false;
        NativeTranslationService.instance.settingsAction = null;
    }

    @Test
    public void translationFollowsThePairsCapability() throws Exception
    {
        // When no capabilities are reported at all, the reason is translation_capabilities_empty,
        // which is distinct from a single missing pair.
        capabilities();
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 1, "Hello", "en", "fr", NATIVE));
        assertEquals(list("UnsupportedLanguage", "en", "Hello", "translation_capabilities_empty", "NATIVE"), fields(record(), 1, 2, 3, 4, 5));

        // The pair's state picks the record. Available-to-download gives DownloadRequired with the
        // pair in field 6, not-available gives translation_pair_not_available, and an unlisted
        // pair gives translation_pair_unavailable.
        capabilities(EngineHost.pair("en", "fr", STATE_ON_DEVICE), EngineHost.pair("en", "de", STATE_AVAILABLE_TO_DOWNLOAD),
            EngineHost.pair("en", "ja", STATE_NOT_AVAILABLE));
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 2, "Hello", "en", "de", NATIVE));
        assertEquals(list("DownloadRequired", "en", "Hello", "en,de"), fields(record(), 1, 2, 3, 6));
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 3, "Hello", "en", "ja", NATIVE));
        assertEquals(list("UnsupportedLanguage", "translation_pair_not_available"), fields(record(), 1, 4));
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 4, "Hello", "en", "ko", NATIVE));
        assertEquals(list("UnsupportedLanguage", "translation_pair_unavailable"), fields(record(), 1, 4));

        // On device: the platform's Translator for the pair translates it.
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 5, "Hello", "en", "fr", NATIVE));
        assertEquals(list("5", "Success", "en", "[fr] Hello", "", "NATIVE"), fields(record(), 0, 1, 2, 3, 4, 5));
    }

    @Test
    public void withoutThePlatformServiceTheTextIsKept()
    {
        // An emulator-style fingerprint makes isEmulator true. In this setup the platform path is
        // unavailable: translations and downloads still give records, as UnsupportedPlatform with
        // the text kept.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        assertTrue(ChatTranslationBridge.isEmulator());
        assertTrue(ChatTranslationBridge.startTranslate(activity, 1, "Hello there", "fr", NATIVE));
        assertEquals(list("UnsupportedPlatform", "", "Hello there", "native_requires_android_12"), fields(record(), 1, 2, 3, 4));
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 2, "Hello", "en", "fr", NATIVE));
        assertEquals(list("UnsupportedPlatform", "en", "Hello"), fields(record(), 1, 2, 3));
        assertTrue(ChatTranslationBridge.startDownload(activity, 3, "en", "fr", NATIVE));
        assertEquals(list("UnsupportedPlatform", "native_requires_android_12"), fields(record(), 1, 4));
        // The language query is refused outright, while the provider query still answers, with
        // false.
        assertFalse(ChatTranslationBridge.queryNativeLanguages(activity, 4, "fr"));
        assertTrue(ChatTranslationBridge.queryNativeProvider(activity, 5));
        assertEquals(list("ProviderAvailability", "false"), fields(record(), 1, 3));
        // Detection falls back to ML Kit.
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 6, "Hola amigo, muy bien gracias", NATIVE));
        assertEquals(list("LanguageDetected", "es", "ML_KIT"), fields(record(), 1, 2, 5));
    }

    @Test
    public void detectionAsksTheTextClassifier()
    {
        final String spanish = "Hola amigo, no tengo tiempo";
        capabilities(EngineHost.pair("es", "en", STATE_ON_DEVICE));
        // Native detection asks the text classifier that the base class installs. An empty field 4
        // means no error.
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, spanish, NATIVE));
        assertEquals(list("LanguageDetected", "es", "", "NATIVE", "es:1.0"), fields(record(), 1, 2, 4, 5, 7));
        assertTrue(ChatTranslationBridge.startTranslate(activity, 2, spanish, "en", NATIVE));
        assertEquals(list("Success", "es", "[en] " + spanish, "es:1.0"), fields(record(), 1, 2, 3, 7));

        // Text in no language that the classifier knows is not translated.
        assertTrue(ChatTranslationBridge.startTranslate(activity, 3, "123", "en", NATIVE));
        assertEquals(list("UnsupportedLanguage", "123", "language_not_identified"), fields(record(), 1, 3, 4));
    }

    @Test
    public void listsLanguagesAndProvider()
    {
        capabilities(EngineHost.pair("en", "fr", STATE_ON_DEVICE), EngineHost.pair("de", "fr", STATE_ON_DEVICE),
            EngineHost.pair("es", "fr", STATE_AVAILABLE_TO_DOWNLOAD), EngineHost.pair("en", "de", STATE_ON_DEVICE));
        // Only sources with an on-device pair into fr are listed, in the order de,en. es is only
        // downloadable and en to de has another target, so both are left out.
        assertTrue(ChatTranslationBridge.queryNativeLanguages(activity, 1, "fr"));
        assertEquals(list("Languages", "de,en", "NATIVE"), fields(record(), 1, 3, 5));
        assertTrue(ChatTranslationBridge.queryNativeProvider(activity, 2));
        assertEquals(list("ProviderAvailability", "true"), fields(record(), 1, 3));
    }

    @Test
    public void downloadIsPolledUntilThePairIsOnDevice() throws Exception
    {
        capabilities(EngineHost.pair("en", "es", STATE_DOWNLOADING));
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "es", NATIVE));
        // While the pair stays downloading, polling publishes nothing. Once the state turns
        // on-device, the next poll gives Downloaded.
        Thread.sleep(1500);
        assertNull(ChatTranslationBridge.consumePendingResults());
        capabilities(EngineHost.pair("en", "es", STATE_ON_DEVICE));
        assertEquals(list("1", "Downloaded", "en", "NATIVE"), fields(record(), 0, 1, 2, 5));
    }

    @Test
    public void downloadPollEndsOnTheSystemsState() throws Exception
    {
        // The poll ends on the state the system reports. A pair that becomes not-available gives
        // UnsupportedLanguage, and one that stays available-to-download gives Failed with
        // system_download_not_started. An unlisted pair is answered at once.
        capabilities(EngineHost.pair("en", "it", STATE_DOWNLOADING), EngineHost.pair("en", "pt", STATE_AVAILABLE_TO_DOWNLOAD));
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "it", NATIVE));
        assertTrue(ChatTranslationBridge.startDownload(activity, 2, "en", "pt", NATIVE));
        assertTrue(ChatTranslationBridge.startDownload(activity, 3, "en", "nl", NATIVE));
        assertEquals(list("3", "UnsupportedLanguage", "translation_pair_unavailable"), fields(record(), 0, 1, 4));
        capabilities(EngineHost.pair("en", "it", STATE_NOT_AVAILABLE), EngineHost.pair("en", "pt", STATE_AVAILABLE_TO_DOWNLOAD));
        final List<String[]> records = records();
        // The two polled downloads may finish in either poll and in either order, so both batches
        // are merged and sorted by id.
        records.addAll(records());
        records.sort((first, second) -> first[0].compareTo(second[0]));
        assertEquals(list("1", "UnsupportedLanguage", "translation_pair_not_available"), fields(records.get(0), 0, 1, 4));
        assertEquals(list("2", "Failed", "system_download_not_started"), fields(records.get(1), 0, 1, 4));
    }

    @Test
    public void downloadTimesOutUnlessSettled() throws Exception
    {
        capabilities(EngineHost.pair("en", "sv", STATE_DOWNLOADING));
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "sv", NATIVE));
        settle();
        final NativeTranslationService service = NativeTranslationService.instance;
        // Runs the download's poll task directly on the entry stored under id 1. While the pair is
        // still downloading, this run ends the request with system_download_timeout.
        new ChatTranslationDownloadTask(service, service.downloads.get(1), 1).run();
        assertEquals(list("1", "Failed", "en", "system_download_timeout"), fields(record(), 0, 1, 2, 4));
    }

    @Test
    public void settingsOpenThroughThePlatformsAction()
    {
        // Without a settings PendingIntent from the platform, both the check and the open answer
        // false.
        assertFalse(ChatTranslationBridge.hasNativeTranslationSettings(activity));
        assertFalse(ChatTranslationBridge.openNativeTranslationSettings(activity));

        final Intent settings = new Intent("android.settings.TRANSLATION_SETTINGS");
        EngineHost.translationSettings = PendingIntent.getActivity(activity, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        assertTrue(ChatTranslationBridge.hasNativeTranslationSettings(activity));
        assertTrue(ChatTranslationBridge.openNativeTranslationSettings(activity));
        // The launch only shows up after the main looper runs, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getAction(), shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }
}
