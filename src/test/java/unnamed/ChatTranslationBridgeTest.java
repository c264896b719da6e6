/*
 * The ML Kit mode of ChatTranslationBridge, and the rules every mode rests on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.system.ErrnoException;
import android.system.OsConstants;

import com.google.mlkit.common.MlKitException;

import host.EngineHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Tests ML Kit mode (1) through records. Each start call returns whether it was accepted, and its
 * outcome arrives later as one record from consumePendingResults. In a decoded record, field 0 is
 * the id, 1 the kind, 2 the source language, 3 the text, 4 the reason, 5 the backend, 6 the
 * languages to download and 7 the language hypotheses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTranslationBridgeTest extends TranslationTestBase
{
    /**
     * This sentence has more than 12 letters, so it falls under the strictest confidence rule
     * (0.7) in confidenceRulesFollowTheTextsShape.
     */
    private static final String ENGLISH = "Hello, how are you today my friend?";

    @Test
    public void detectsLanguage()
    {
        // Field 3 (text) and field 4 (reason) stay empty for a detection. Field 7 lists each
        // hypothesis as tag:confidence.
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "Bonjour, je suis très content de vous voir", ML_KIT));
        assertEquals(list("1", "LanguageDetected", "fr", "", "", "ML_KIT", "", "fr:1.0"), list(record()));
        // Empty text is refused at the start and yields no record; otherwise the next record()
        // call would see two records.
        assertFalse(ChatTranslationBridge.startDetectLanguage(activity, 2, "", ML_KIT));

        // Undetermined text is not a detected language, however confident.
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 3, "123", ML_KIT));
        // "123" gives the tag "und" with the reason low_language_confidence, even though its
        // confidence is 1.0.
        assertEquals(list("UnsupportedLanguage", "und", "low_language_confidence"), fields(record(), 1, 2, 4));
    }

    @Test
    public void translatesOnceTheModelsAreDownloaded()
    {
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 1, "Hello", "en", "it", ML_KIT));
        final String[] required = record();
        // A missing model gives DownloadRequired with the untranslated text in field 3. Field 6
        // lists only "it", so en needs no download here.
        assertEquals(list("DownloadRequired", "en", "Hello", "", "ML_KIT", "it"), fields(required, 1, 2, 3, 4, 5, 6));

        // A download takes the whole pair, and its record names the source in field 2.
        assertTrue(ChatTranslationBridge.startDownload(activity, 2, "en", "it", ML_KIT));
        assertEquals(list("2", "Downloaded", "en"), fields(record(), 0, 1, 2));

        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 3, "Hello", "en", "it", ML_KIT));
        assertEquals(list("Success", "en", "[it] Hello", ""), fields(record(), 1, 2, 3, 4));

        // Without a source, detection runs first, and its hypotheses are carried into field 7 of
        // the translation's record.
        assertTrue(ChatTranslationBridge.startTranslate(activity, 4, ENGLISH, "it", ML_KIT));
        assertEquals(list("Success", "en", "[it] " + ENGLISH, "en:1.0"), fields(record(), 1, 2, 3, 7));
    }

    @Test
    public void deletedLanguageMustBeDownloadedAgain()
    {
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "de", ML_KIT));
        assertEquals("Downloaded", record()[1]);
        // Deleting one language makes every pair that uses it need a download again.
        assertTrue(ChatTranslationBridge.deleteLanguage(activity, 2, "de"));
        assertEquals(list("2", "Deleted", "de"), fields(record(), 0, 1, 2));

        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 3, "Hello", "en", "de", ML_KIT));
        assertEquals(list("DownloadRequired", "de"), fields(record(), 1, 6));
        // An unknown tag is accepted, but it is answered with an UnsupportedLanguage record
        // instead of a refusal.
        assertTrue(ChatTranslationBridge.deleteLanguage(activity, 4, "xx"));
        assertEquals(list("UnsupportedLanguage", "xx", "unsupported_language"), fields(record(), 1, 2, 4));
    }

    @Test
    public void listsLanguages()
    {
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "ja", ML_KIT));
        record();
        assertTrue(ChatTranslationBridge.queryDownloadedLanguages(activity, 2, "en"));
        final String[] languages = record();
        assertEquals("Languages", languages[1]);
        // Field 3 lists the downloaded languages comma-separated. Their order is not checked.
        assertTrue(list(languages[3].split(",")).containsAll(list("en", "ja")));

        // getMlKitLanguages answers synchronously with a comma-separated list that starts with af
        // and ends with zh. It returns "" when there is no activity.
        assertTrue(ChatTranslationBridge.getMlKitLanguages(activity).matches("af,.*,en,.*,zh"));
        assertEquals("", ChatTranslationBridge.getMlKitLanguages(null));
    }

    @Test
    public void cancelledRequestsGiveNoRecord() throws Exception
    {
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "hello", ML_KIT));
        // cancelRequest, abortRequest and cancelAll each stop a request before its record is
        // published. settle drains every backend, so a late record would still show up.
        ChatTranslationBridge.cancelRequest(1);
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 2, "hello", ML_KIT));
        ChatTranslationBridge.abortRequest(2);
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 3, "hello", ML_KIT));
        ChatTranslationBridge.cancelAll();
        settle();
        assertNull(ChatTranslationBridge.consumePendingResults());

        // An id is free again once cancelled.
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "hello", ML_KIT));
        assertEquals("1", record()[0]);
    }

    @Test
    public void translationsWaitForAFreeSlot() throws Exception
    {
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "pt", ML_KIT));
        record();
        // With the second setting at 0, no translation may run, so the accepted request waits
        // without producing a record.
        ChatTranslationBridge.configure(2, 0, 0L, 100L, 3, 30_000L, 2, 30_000L);
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 2, "Hello", "en", "pt", ML_KIT));
        settle();
        assertNull(ChatTranslationBridge.consumePendingResults());

        // Raising the limit lets the queue move at the next release of another request.
        ChatTranslationBridge.configure(2, 4, 0L, 100L, 3, 30_000L, 2, 30_000L);
        // Cancelling an id that was never started still counts as a release. That lets the queued
        // request 2 run and report.
        ChatTranslationBridge.cancelRequest(99);
        assertEquals(list("2", "Success", "[pt] Hello"), fields(record(), 0, 1, 3));
    }

    @Test
    public void secondStartWithAnActiveIdIsRefused()
    {
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "hello", ML_KIT));
        assertFalse(ChatTranslationBridge.startTranslate(activity, 1, "hello", "fr", ML_KIT));
        assertFalse(ChatTranslationBridge.queryDownloadedLanguages(activity, 1, "en"));
        // The two refused starts produce nothing, so only the detection's record arrives.
        assertEquals(1, records().size());
    }

    @Test
    public void callbacksOfAnEarlierGenerationAreDropped() throws Exception
    {
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "hello", ML_KIT));
        // After cancelAll, this value no longer matches the bridge's generation. A completion that
        // echoes it is dropped, even though id 1 is active again.
        final int before = generation();
        ChatTranslationBridge.cancelAll();
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 1, "hello", ML_KIT));
        ChatTranslationBridge.complete(1, before, "Success", "late", "", "");
        final List<String[]> records = records();
        assertEquals(1, records.size());
        assertEquals("LanguageDetected", records.get(0)[1]);
    }

    @Test
    public void cancelRequestDropsOnlyThatIdsRecords() throws Exception
    {
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 12, "hello", ML_KIT));
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 112, "hello", ML_KIT));
        assertTrue(ChatTranslationBridge.startDetectLanguage(activity, 120, "hello", ML_KIT));
        settle();
        // The records are already published when this runs. Ids 112 and 120 begin with the same
        // digits as 12, so removal must match the whole id before '|', not a prefix.
        ChatTranslationBridge.cancelRequest(12);
        final String results = ChatTranslationBridge.consumePendingResults();
        // Records are joined by '\n', and each begins with its plain id and '|'.
        assertTrue(results, results.startsWith("112|") && results.contains("\n120|") && !results.contains("\n12|"));
    }

    @Test
    public void recordHoldsBase64Fields()
    {
        assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, 7, "Hi | there\nfriend", "sv", "ko", ML_KIT));
        final String record = EngineHost.poll(ChatTranslationBridge::consumePendingResults);
        // Every field except the id is Base64, so the '|' and newline inside the text cannot split
        // the record. Empty fields stay empty, and the trailing '|' closes an empty eighth field.
        assertEquals("7|DownloadRequired|c3Y=|SGkgfCB0aGVyZQpmcmllbmQ=||TUxfS0lU|c3Ysa28=|", record);
    }

    @Test
    public void oldestRecordsGoPast512() throws Exception
    {
        // Starts 513 requests, ids 1000 to 1512, against a limit of 512 records. Only the oldest,
        // 1000, is lost, and the rest keep their order.
        for (int id = 1000; id <= 1512; id++)
            assertTrue(ChatTranslationBridge.startDetectLanguage(activity, id, "hello", ML_KIT));
        settle();
        final String[] results = ChatTranslationBridge.consumePendingResults().split("\n");
        assertEquals(512, results.length);
        assertTrue(results[0].startsWith("1001|"));
        assertTrue(results[511].startsWith("1512|"));
    }

    @Test
    public void confidenceRulesFollowTheTextsShape()
    {
        // A single word passes at 0.1, however long.
        assertTrue(ChatTranslationBridge.isLanguageConfidenceAccepted("internationalization", 0.1f, 0.09f));
        assertFalse(ChatTranslationBridge.isLanguageConfidenceAccepted("hi!", 0.09f, 0f));
        // Up to 12 letters: 0.5 and a lead of 0.15.
        assertTrue(ChatTranslationBridge.isLanguageConfidenceAccepted("good night", 0.6f, 0.4f));
        // 0.6 against 0.5 is a lead of 0.1, which falls short of the 0.15 a short text needs.
        assertFalse(ChatTranslationBridge.isLanguageConfidenceAccepted("good night", 0.6f, 0.5f));
        assertFalse(ChatTranslationBridge.isLanguageConfidenceAccepted("good night", 0.45f, 0f));
        // Longer: 0.7.
        assertTrue(ChatTranslationBridge.isLanguageConfidenceAccepted(ENGLISH, 0.7f, 0.3f));
        assertFalse(ChatTranslationBridge.isLanguageConfidenceAccepted(ENGLISH, 0.69f, 0f));
    }

    @Test
    public void errorCodesAreClassified()
    {
        // errorCode returns a category, then ':' and the cause. ML Kit codes map to storage_full,
        // network_error, timeout, cancelled, or the class name when unmapped. The cause chain is
        // searched, as the wrapped code 4 shows.
        assertEquals("storage_full:mlkit_code_101", ChatTranslationBridge.errorCode(new MlKitException("full", 101)));
        assertEquals("network_error:mlkit_code_17", ChatTranslationBridge.errorCode(new MlKitException("offline", 17)));
        assertEquals("timeout:mlkit_code_4", ChatTranslationBridge.errorCode(new RuntimeException(new MlKitException("late", 4))));
        assertEquals("cancelled:mlkit_code_1", ChatTranslationBridge.errorCode(new MlKitException("stop", 1)));
        assertEquals("MlKitException:mlkit_code_13", ChatTranslationBridge.errorCode(new MlKitException("internal", 13)));
        assertEquals("timeout:SocketTimeoutException", ChatTranslationBridge.errorCode(new SocketTimeoutException()));
        assertEquals("network_error:UnknownHostException", ChatTranslationBridge.errorCode(new IOException(new UnknownHostException())));
        assertEquals("cancelled:CancellationException", ChatTranslationBridge.errorCode(new CancellationException()));
        // Lack of space maps to ENOSPC whether it comes as an errno or only as the message text.
        assertEquals("storage_full:ENOSPC", ChatTranslationBridge.errorCode(new ErrnoException("write", OsConstants.ENOSPC)));
        assertEquals("storage_full:ENOSPC", ChatTranslationBridge.errorCode(new IOException("No space left on device")));
        // An unclassified exception gives just its simple class name, and null gives native_error.
        assertEquals("IllegalStateException", ChatTranslationBridge.errorCode(new IllegalStateException("x")));
        assertEquals("native_error", ChatTranslationBridge.errorCode(null));
    }

    @Test
    public void failuresChooseTheirStatus() throws Exception
    {
        // The second setting of 0 holds the four translations in the queue, so the fail calls
        // below reach requests that are still pending in the current generation.
        ChatTranslationBridge.configure(2, 0, 0L, 100L, 3, 30_000L, 2, 30_000L);
        assertTrue(ChatTranslationBridge.startDownload(activity, 1, "en", "nl", ML_KIT));
        record();
        for (int id = 2; id <= 5; id++)
            assertTrue(ChatTranslationBridge.startTranslateWithSource(activity, id, "Hello", "en", "nl", ML_KIT));
        settle();
        final int generation = generation();
        // The reason decides the status. text_classifier_unavailable gives UnsupportedPlatform,
        // low_language_confidence and translation_pair_unavailable give UnsupportedLanguage, and
        // other errors give Failed. The download failure has no text in field 3.
        ChatTranslationBridge.failTranslation(2, generation, "Hello", "nl", "en", "text_classifier_unavailable");
        ChatTranslationBridge.failTranslationWithSource(3, generation, "Hello", "en", "fr", "low_language_confidence");
        ChatTranslationBridge.failDownload(4, generation, "en", "nl", "translation_pair_unavailable");
        ChatTranslationBridge.failTranslationWithSource(5, generation, "Hello", "en", "fr", "storage_full:ENOSPC");
        final List<String[]> records = records();
        assertEquals(list("UnsupportedPlatform", "en", "Hello"), fields(records.get(0), 1, 2, 3));
        assertEquals(list("UnsupportedLanguage", "en", "Hello"), fields(records.get(1), 1, 2, 3));
        assertEquals(list("UnsupportedLanguage", "en", ""), fields(records.get(2), 1, 2, 3));
        assertEquals(list("Failed", "en", "Hello"), fields(records.get(3), 1, 2, 3));
    }

    @Test
    public void helpersAnswerForTheDevice()
    {
        // getLanguageName names the first tag in the language of the second tag, and returns ""
        // for an empty tag.
        assertEquals("Español", ChatTranslationBridge.getLanguageName("es", "es"));
        assertEquals("", ChatTranslationBridge.getLanguageName("", "en"));
        assertFalse(ChatTranslationBridge.isHuaweiHarmonyOs(activity));
        assertFalse(ChatTranslationBridge.isEmulator());
        // Storage is -1 without an activity, and otherwise a non-negative byte count.
        assertEquals(-1L, ChatTranslationBridge.getAvailableStorageBytes(null));
        assertTrue(ChatTranslationBridge.getAvailableStorageBytes(activity) >= 0L);
    }
}
