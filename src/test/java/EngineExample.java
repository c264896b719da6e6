/*
 * Plays the game engine's part: builds an Activity, makes the calls the engine makes, lets the main
 * looper run and prints what the polling calls return. Not one of the tests (the default run leaves
 * it out); the README names the command that runs it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.translation.TranslationCapability;

import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import host.EngineHost;
import host.ShadowGoogleApiAvailability;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unity.sb2420texas.NativeGoogleImplementer;
import unnamed.BlockStoreAvailabilityBridge;
import unnamed.ChatTranslationBridge;
import unity.sb2420texas.NativeSamsungImplementer;

/**
 * Robolectric simulates the Activity, the main looper and the system services.
 * ShadowGoogleApiAvailability replaces the Play services availability check, so accounts() can
 * switch it through its present flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EngineExample
{
    /**
     * Gives every line the "[engine]" prefix, so the example's output can be told apart from other
     * log output.
     */
    private static void print(String line)
    {
        System.out.println("[engine] " + line);
    }

    /**
     * idle runs every task already posted to the main looper. Callbacks posted there only fire
     * after this, so the steps that post work call it before they read results.
     */
    private static void runMainLooper()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run()
    {
        // The fake translation and credential services are installed before the Activity is built.
        // The text classifier comes after, because installTextClassifier takes the activity.
        EngineHost.installTranslationService();
        EngineHost.installCredentialService();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EngineHost.installTextClassifier(activity);
        googleAgeSignals(activity);
        samsungAgeSignals(activity);
        accounts(activity);
        // chatTranslationMlKit runs before chatTranslationPlatform, so its configure call is made
        // before any platform request.
        chatTranslationMlKit(activity);
        chatTranslationPlatform(activity);
    }

    private static void chatTranslationPlatform(Activity activity)
    {
        // The last argument of the bridge calls picks the backend: this section passes 2, and
        // chatTranslationMlKit passes 1.
        final int platform = 2;
        // Log collection is switched on before the platform calls; exportTranslationLog at the end
        // of this section shares the log as a file.
        print("ChatTranslationBridge.enableTranslationLogCollection(activity) = " + ChatTranslationBridge.enableTranslationLogCollection(activity));
        print("Platform translation service with no capabilities:");
        // No capabilities are set yet, so this translate and the two queries after it run against
        // an empty capability set.
        print("ChatTranslationBridge.startTranslateWithSource(activity, 21, \"Hello\", \"en\", \"fr\", 2) = " + ChatTranslationBridge.startTranslateWithSource(activity, 21, "Hello", "en", "fr", platform));
        // Each call that starts work is followed by printRecords, which polls
        // consumePendingResults through EngineHost.poll, so each answer prints under the call that
        // caused it.
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.queryNativeLanguages(activity, 22, \"fr\") = " + ChatTranslationBridge.queryNativeLanguages(activity, 22, "fr"));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.queryNativeProvider(activity, 23) = " + ChatTranslationBridge.queryNativeProvider(activity, 23));
        printRecords("  consumePendingResults()");

        print("Platform translation service with en->fr and es->en on device and en->de available to download:");
        // Three pairs in different states: en->fr and es->en are on device, while en->de can only
        // be downloaded, which is the state the translate with id 26 meets.
        EngineHost.setTranslationCapabilities(activity,
            EngineHost.pair("en", "fr", TranslationCapability.STATE_ON_DEVICE),
            EngineHost.pair("es", "en", TranslationCapability.STATE_ON_DEVICE),
            EngineHost.pair("en", "de", TranslationCapability.STATE_AVAILABLE_TO_DOWNLOAD));
        print("ChatTranslationBridge.queryNativeLanguages(activity, 24, \"fr\") = " + ChatTranslationBridge.queryNativeLanguages(activity, 24, "fr"));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.queryNativeProvider(activity, 25) = " + ChatTranslationBridge.queryNativeProvider(activity, 25));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.startTranslateWithSource(activity, 26, \"Hello\", \"en\", \"de\", 2) = " + ChatTranslationBridge.startTranslateWithSource(activity, 26, "Hello", "en", "de", platform));
        printRecords("  consumePendingResults()");
        // es->en is one of the on-device pairs, unlike the en->de pair of id 26.
        print("ChatTranslationBridge.startTranslateWithSource(activity, 29, \"Hola amigo\", \"es\", \"en\", 2) = " + ChatTranslationBridge.startTranslateWithSource(activity, 29, "Hola amigo", "es", "en", platform));
        printRecords("  consumePendingResults()");
        final String spanish = "Hola amigo, no tengo tiempo";
        // Only detects the language; the same Spanish sentence is translated by id 30 without a
        // source.
        print("ChatTranslationBridge.startDetectLanguage(activity, 27, \"" + spanish + "\", 2) = " + ChatTranslationBridge.startDetectLanguage(activity, 27, spanish, platform));
        printRecords("  consumePendingResults()");
        // startTranslate takes no source language, unlike startTranslateWithSource.
        print("ChatTranslationBridge.startTranslate(activity, 30, \"" + spanish + "\", \"en\", 2) = " + ChatTranslationBridge.startTranslate(activity, 30, spanish, "en", platform));
        printRecords("  consumePendingResults()");
        // The download starts while en->de is still AVAILABLE_TO_DOWNLOAD; the two
        // setTranslationCapabilities calls after it act as the platform.
        print("ChatTranslationBridge.startDownload(activity, 28, \"en\", \"de\", 2) = " + ChatTranslationBridge.startDownload(activity, 28, "en", "de", platform));
        // The platform starts the download, and finishes it a moment later.
        EngineHost.setTranslationCapabilities(activity,
            EngineHost.pair("en", "fr", TranslationCapability.STATE_ON_DEVICE),
            EngineHost.pair("en", "de", TranslationCapability.STATE_DOWNLOADING));
        // Thread.sleep passes real time rather than looper time, so background checks of the
        // capability see DOWNLOADING for 1.5 s before the pair turns ON_DEVICE. es->en is absent
        // from both of these capability sets.
        sleep(1500);
        EngineHost.setTranslationCapabilities(activity,
            EngineHost.pair("en", "fr", TranslationCapability.STATE_ON_DEVICE),
            EngineHost.pair("en", "de", TranslationCapability.STATE_ON_DEVICE));
        // The download's records are read only after en->de has reached ON_DEVICE.
        printRecords("  consumePendingResults()");
        // Repeats the en->de translation of id 26, now that the pair is on device.
        print("ChatTranslationBridge.startTranslateWithSource(activity, 31, \"Hello\", \"en\", \"de\", 2) = " + ChatTranslationBridge.startTranslateWithSource(activity, 31, "Hello", "en", "de", platform));
        printRecords("  consumePendingResults()");

        print("Platform translation service without a settings activity:");
        // Both settings calls are made before and after EngineHost.translationSettings is set, so
        // the two answers can be compared.
        print("ChatTranslationBridge.hasNativeTranslationSettings(activity) = " + ChatTranslationBridge.hasNativeTranslationSettings(activity));
        print("ChatTranslationBridge.openNativeTranslationSettings(activity) = " + ChatTranslationBridge.openNativeTranslationSettings(activity));
        print("Platform translation service with a settings activity:");
        // FLAG_IMMUTABLE is given because apps targeting API 31 or higher must state mutability
        // when they create a PendingIntent.
        EngineHost.translationSettings = PendingIntent.getActivity(activity, 0, new Intent("android.settings.TRANSLATION_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);
        print("ChatTranslationBridge.hasNativeTranslationSettings(activity) = " + ChatTranslationBridge.hasNativeTranslationSettings(activity));
        print("ChatTranslationBridge.openNativeTranslationSettings(activity) = " + ChatTranslationBridge.openNativeTranslationSettings(activity));
        // getNextStartedActivity returns null until the posted start has run, and getAction on
        // null would throw; that is why the looper runs first.
        runMainLooper();
        // Read from the Application's shadow, while the share chooser below is read from the
        // Activity's shadow.
        print("  started " + shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        // The engine's own line is passed in, and the loop below checks that it comes back from
        // the file.
        print("ChatTranslationBridge.exportTranslationLog(activity, \"engine log line\") = " + ChatTranslationBridge.exportTranslationLog(activity, "engine log line"));
        runMainLooper();
        // The chooser wraps the share Intent in EXTRA_INTENT, and that Intent's EXTRA_STREAM Uri
        // points to the log file.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        final Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        print("  started " + chooser.getAction() + " of " + share.getAction() + " " + share.getType() + " " + file);
        // Opens the shared Uri through the ContentResolver, as a receiving app would;
        // try-with-resources closes the stream.
        try (InputStream input = activity.getContentResolver().openInputStream(file))
        {
            final String log = new String(input.readAllBytes(), StandardCharsets.UTF_8);
            // The file uses CRLF line ends. Only the "===" lines, the package line and the
            // engine's line are printed, so the rest of the log stays out of the output.
            for (String line : log.split("\r\n"))
                if (line.startsWith("===") || line.startsWith("package=") || line.equals("engine log line"))
                    print("  file: " + line);
        }
        catch (IOException e)
        {
            // run() declares no checked exceptions, so the IOException is rethrown unchecked and
            // ends the run.
            throw new UncheckedIOException(e);
        }
    }

    private static void sleep(long millis)
    {
        // Restores the interrupt flag that catching InterruptedException clears; the sleep then
        // ends early.
        try { Thread.sleep(millis); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /**
     * A record must decode into at least eight fields: the first two print bare and the next six
     * get the names in order, so fields[2] is source and fields[7] is hypotheses. Fewer fields
     * throw ArrayIndexOutOfBoundsException.
     */
    private static String decode(String record)
    {
        final String[] fields = EngineHost.decodeRecord(record);
        final String[] names = {"source", "output", "error", "backend", "required", "hypotheses"};
        final StringBuilder decoded = new StringBuilder(fields[0] + " " + fields[1]);
        for (int i = 0; i < names.length; i++)
            decoded.append(' ').append(names[i]).append("=\"").append(fields[i + 2]).append('"');
        return decoded.toString();
    }

    private static void printRecords(String call)
    {
        // A null from poll means no record arrived and prints as "no record".
        final String records = EngineHost.poll(ChatTranslationBridge::consumePendingResults);
        print(call + " -> " + (records == null ? "no record" : ""));
        if (records != null)
            for (String record : records.split("\n"))
                print("    record " + decode(record));
    }

    private static void chatTranslationMlKit(Activity activity)
    {
        // The engine tunes the services first: ML Kit translators, active translations, (unused), close retry ms,
        // close attempts, idle release ms, platform sessions, cancelled-translation timeout ms.
        ChatTranslationBridge.configure(2, 4, 0L, 500L, 3, 30_000L, 2, 5_000L);
        final int mlKit = 1;
        // Translates before any download. Id 2 downloads en->fr and id 3 repeats the same
        // translate, so the two results can be compared.
        print("ChatTranslationBridge.startTranslateWithSource(activity, 1, \"Hello\", \"en\", \"fr\", 1) = " + ChatTranslationBridge.startTranslateWithSource(activity, 1, "Hello", "en", "fr", mlKit));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.startDownload(activity, 2, \"en\", \"fr\", 1) = " + ChatTranslationBridge.startDownload(activity, 2, "en", "fr", mlKit));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.startTranslateWithSource(activity, 3, \"Hello\", \"en\", \"fr\", 1) = " + ChatTranslationBridge.startTranslateWithSource(activity, 3, "Hello", "en", "fr", mlKit));
        printRecords("  consumePendingResults()");
        final String english = "Hello, how are you today my friend?";
        print("ChatTranslationBridge.startTranslate(activity, 4, \"" + english + "\", \"fr\", 1) = " + ChatTranslationBridge.startTranslate(activity, 4, english, "fr", mlKit));
        printRecords("  consumePendingResults()");
        final String french = "Bonjour, je suis très content de vous voir aujourd'hui";
        print("ChatTranslationBridge.startDetectLanguage(activity, 5, \"" + french + "\", 1) = " + ChatTranslationBridge.startDetectLanguage(activity, 5, french, mlKit));
        printRecords("  consumePendingResults()");
        // No poll follows id 6, so its record, if any, prints with id 7's records.
        print("ChatTranslationBridge.startDetectLanguage(activity, 6, \"\", 1) = " + ChatTranslationBridge.startDetectLanguage(activity, 6, "", mlKit));
        print("ChatTranslationBridge.queryDownloadedLanguages(activity, 7, \"en\") = " + ChatTranslationBridge.queryDownloadedLanguages(activity, 7, "en"));
        printRecords("  consumePendingResults()");
        // Returns its answer directly and produces no record.
        print("ChatTranslationBridge.getMlKitLanguages(activity) = " + ChatTranslationBridge.getMlKitLanguages(activity));
        print("ChatTranslationBridge.startTranslateWithSource(activity, 8, \"Hello\", \"en\", \"fr\", 1) = " + ChatTranslationBridge.startTranslateWithSource(activity, 8, "Hello", "en", "fr", mlKit));
        // Cancelled right after the start, before any poll, so the records show what a cancel
        // leaves behind.
        ChatTranslationBridge.cancelRequest(8);
        printRecords("  cancelRequest(8), then consumePendingResults()");
        print("ChatTranslationBridge.deleteLanguage(activity, 9, \"fr\") = " + ChatTranslationBridge.deleteLanguage(activity, 9, "fr"));
        printRecords("  consumePendingResults()");
        print("ChatTranslationBridge.startTranslateWithSource(activity, 10, \"Hello\", \"en\", \"de\", 1) = " + ChatTranslationBridge.startTranslateWithSource(activity, 10, "Hello", "en", "de", mlKit));
        ChatTranslationBridge.abortRequest(10);
        ChatTranslationBridge.startDownload(activity, 11, "en", "de", mlKit);
        // Abort, download and cancelAll follow each other with no poll in between; the single
        // printRecords shows what is left of ids 10 and 11.
        ChatTranslationBridge.cancelAll();
        printRecords("  abortRequest(10), startDownload(activity, 11, \"en\", \"de\", 1), cancelAll(), then consumePendingResults()");
        // Called only after every ML Kit request above has ended or been cancelled.
        ChatTranslationBridge.releaseResources();
        print("ChatTranslationBridge.releaseResources() done");

        // These helpers return their answer directly and produce no record.
        print("ChatTranslationBridge.getLanguageName(\"es\", \"es\") = " + ChatTranslationBridge.getLanguageName("es", "es"));
        print("ChatTranslationBridge.isLanguageConfidenceAccepted(\"good night\", 0.6, 0.4) = " + ChatTranslationBridge.isLanguageConfidenceAccepted("good night", 0.6f, 0.4f));
        print("ChatTranslationBridge.errorCode(new SocketTimeoutException()) = " + ChatTranslationBridge.errorCode(new java.net.SocketTimeoutException()));
        print("ChatTranslationBridge.isEmulator() = " + ChatTranslationBridge.isEmulator());
        print("ChatTranslationBridge.isHuaweiHarmonyOs(activity) = " + ChatTranslationBridge.isHuaweiHarmonyOs(activity));
        print("ChatTranslationBridge.getAvailableStorageBytes(activity) = " + ChatTranslationBridge.getAvailableStorageBytes(activity));
    }

    private static void accounts(Activity activity)
    {
        // The game's manifest carries the Play services version; Play services are absent at first.
        EngineHost.declarePlayServicesVersion(activity);
        // A client id in the apps.googleusercontent.com form, passed to every credential call.
        final String clientId = "123-abc.apps.googleusercontent.com";
        // Asked with an empty client id and then with clientId, so both availability errors print.
        print("GoogleCredentialManagerBridge.getAvailabilityError(activity, \"\") = \"" + GoogleCredentialManagerBridge.getAvailabilityError(activity, "") + "\"");
        print("GoogleCredentialManagerBridge.getAvailabilityError(activity, clientId) = \"" + GoogleCredentialManagerBridge.getAvailabilityError(activity, clientId) + "\"");
        print("GoogleCredentialManagerBridge.beginSignIn(activity, clientId) = " + GoogleCredentialManagerBridge.beginSignIn(activity, clientId));
        // The looper runs between beginSignIn and the first consume. The second consume shows what
        // is left once the result has been taken.
        runMainLooper();
        print("GoogleCredentialManagerBridge.consumePendingResult() = \"" + GoogleCredentialManagerBridge.consumePendingResult() + "\"");
        print("GoogleCredentialManagerBridge.consumePendingResult() again = \"" + GoogleCredentialManagerBridge.consumePendingResult() + "\"");

        print("BlockStoreAvailabilityBridge.beginCheck(activity) = " + BlockStoreAvailabilityBridge.beginCheck(activity));
        // Waits for the answer through EngineHost.poll, while the beginCheck(null) answer is read
        // after runMainLooper.
        print("BlockStoreAvailabilityBridge.consumePendingResult() = \"" + EngineHost.poll(BlockStoreAvailabilityBridge::consumePendingResult) + "\"");
        print("BlockStoreAvailabilityBridge.beginCheck(null) = " + BlockStoreAvailabilityBridge.beginCheck(null));
        runMainLooper();
        print("BlockStoreAvailabilityBridge.consumePendingResult() = \"" + BlockStoreAvailabilityBridge.consumePendingResult() + "\"");

        print("Play services present, with the platform's credential service:");
        // present is a static flag on the shadow, so Play services stay present for the rest of
        // the run.
        ShadowGoogleApiAvailability.present = true;
        print("GoogleCredentialManagerBridge.getAvailabilityError(activity, clientId) = \"" + GoogleCredentialManagerBridge.getAvailabilityError(activity, clientId) + "\"");
        print("GoogleCredentialManagerBridge.beginSignIn(activity, clientId) = " + GoogleCredentialManagerBridge.beginSignIn(activity, clientId));
        print("GoogleCredentialManagerBridge.consumePendingResult() = \"" + EngineHost.poll(GoogleCredentialManagerBridge::consumePendingResult) + "\"");
        print("BlockStoreAvailabilityBridge.beginCheck(activity) = " + BlockStoreAvailabilityBridge.beginCheck(activity));
        print("BlockStoreAvailabilityBridge.consumePendingResult() = \"" + EngineHost.poll(BlockStoreAvailabilityBridge::consumePendingResult) + "\"");
    }

    private static void printGoogle(String label, NativeGoogleImplementer google)
    {
        print(label + ": requestState=" + google.getRequestState() + " consentStatus=" + google.getConsentStatus()
            + " ageLower=" + google.getAgeLower() + " ageUpper=" + google.getAgeUpper()
            + " mostRecentApprovalDate=" + google.getMostRecentApprovalDate() + " installID=" + google.getInstallID()
            + " errorCode=" + google.getErrorCode() + " customRequestError=" + google.getCustomRequestError());
    }

    private static void googleAgeSignals(Activity activity)
    {
        final NativeGoogleImplementer google = new NativeGoogleImplementer(activity);

        // Seven runs, status -1 through 5. reset precedes each request, so one run's values do not
        // carry into the next.
        for (int status = -1; status <= 5; status++)
        {
            google.reset();
            google.requestTestConsent(activity, status, 13, 17, 1000);
            runMainLooper();
            printGoogle("Google, requestTestConsent(status " + status + ", 13, 17, 1000)", google);
        }

        google.reset();
        // The same request with two different error codes, -3 and 7, each after a reset.
        google.requestTestErrorCodeConsent(activity, -3);
        runMainLooper();
        printGoogle("Google, requestTestErrorCodeConsent(-3)", google);
        google.reset();
        google.requestTestErrorCodeConsent(activity, 7);
        runMainLooper();
        printGoogle("Google, requestTestErrorCodeConsent(7)", google);

        google.reset();
        google.requestProductionConsent(activity);
        // Printed before the looper runs, to show the state while the request is still in
        // progress, then again after.
        printGoogle("Google, requestProductionConsent before the looper ran", google);
        runMainLooper();
        printGoogle("Google, requestProductionConsent (no Play Store here)", google);
    }

    private static void printSamsung(String label, NativeSamsungImplementer samsung)
    {
        print(label + ": requestState=" + samsung.getRequestState() + " customRequestError=" + samsung.getCustomRequestError()
            + " userStatus=" + samsung.getUserStatus() + " ageLower=" + samsung.getAgeLower() + " ageUpper=" + samsung.getAgeUpper()
            + " approvalDate=" + samsung.getApprovalDate() + " installID=" + samsung.getInstallID() + " resultMessage=" + samsung.getResultMessage());
    }

    private static void samsungAgeSignals(Activity activity)
    {
        final NativeSamsungImplementer samsung = new NativeSamsungImplementer(activity);
        // Asked before any store app is installed, then again after installSamsungStore supplies
        // the answer.
        samsung.getAgeSignalResult();
        printSamsung("Samsung, no store app", samsung);

        EngineHost.installSamsungStore(activity, 1.0f, AgeSignalProvider.answer(0, "VERIFIED", "18", "99", "1700000000", "samsung-install-id", ""));
        samsung.getAgeSignalResult();
        printSamsung("Samsung, store answers", samsung);
    }
}
