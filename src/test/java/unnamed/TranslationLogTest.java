/*
 * The diagnostic log: its session files, its ring and its export.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;

/**
 * Covers the diagnostic log. enableTranslationLogCollection rotates the session files in the files
 * dir, logInfo appends to an in-memory ring and the current file, and exportTranslationLog writes
 * a report to Downloads and opens a share chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationLogTest
{
    private Activity activity;

    @Before
    public void startProcess() throws Exception
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As in a new process: an empty ring, and collection off until the engine enables it.
        final Field enabled = ChatTranslationBridge.class.getDeclaredField("translationLogCollectionEnabled");
        final Field ring = ChatTranslationBridge.class.getDeclaredField("translationLogs");
        final Field characters = ChatTranslationBridge.class.getDeclaredField("translationLogCharacters");
        enabled.setAccessible(true);
        ring.setAccessible(true);
        characters.setAccessible(true);
        enabled.setBoolean(null, false);
        ((ArrayDeque<?>) ring.get(null)).clear();
        characters.setInt(null, 0);
    }

    /**
     * Each session file is named auto-localization-native-current.log or
     * auto-localization-native-previous.log, inside the activity's files dir.
     */
    private File sessionFile(String which)
    {
        return new File(activity.getFilesDir(), "auto-localization-native-" + which + ".log");
    }

    private String exported() throws Exception
    {
        assertTrue(ChatTranslationBridge.exportTranslationLog(activity, "engine log line"));
        // The chooser only shows up after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        final Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The shared Uri must point into MediaStore Downloads, and the report is read back through
        // the content resolver.
        assertTrue(file.toString(), file.toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream input = activity.getContentResolver().openInputStream(file))
        {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void exportWritesTheReportToDownloadsAndShares() throws Exception
    {
        final String report = exported();
        assertTrue(report.contains("=== PREVIOUS ANDROID TRANSLATION SESSION ===\r\n"));
        assertTrue(report.contains("=== CURRENT ANDROID TRANSLATION SESSION ===\r\n"));
        // 15 is the length of "engine log line", the engine's text passed to the export.
        assertTrue(report.contains("log_export_start unityCharacters=15"));
        // Lines end in CRLF, and the engine's text forms the last section.
        assertTrue(report.endsWith("=== UNITY TRANSLATION FLOW ===\r\nengine log line\r\n"));
        // Without an activity, the export is refused.
        assertFalse(ChatTranslationBridge.exportTranslationLog(null, "engine log line"));
    }

    @Test
    public void enablingStartsANewSessionAndKeepsThePreviousOne() throws Exception
    {
        // Enabling moves the old current file to previous and starts a fresh current file.
        Files.write(sessionFile("current").toPath(), "last session's line".getBytes(StandardCharsets.UTF_8));
        assertTrue(ChatTranslationBridge.enableTranslationLogCollection(activity));
        assertEquals("last session's line", new String(Files.readAllBytes(sessionFile("previous").toPath()), StandardCharsets.UTF_8));
        assertFalse(new String(Files.readAllBytes(sessionFile("current").toPath()), StandardCharsets.UTF_8).contains("last session"));
        assertTrue(exported().contains("=== PREVIOUS ANDROID TRANSLATION SESSION ===\r\nlast session's line\r\n"));

        // A session that logged nothing leaves the previous one alone.
        sessionFile("current").delete();
        startProcess();
        assertTrue(ChatTranslationBridge.enableTranslationLogCollection(activity));
        assertEquals("last session's line", new String(Files.readAllBytes(sessionFile("previous").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void ringIsTrimmedPastAMillionCharacters() throws Exception
    {
        assertTrue(ChatTranslationBridge.enableTranslationLogCollection(activity));
        // Each entry has about 500,000 characters. Two fit under 1,048,576, and a third goes over.
        final String filler = "x".repeat(500_000);
        ChatTranslationBridge.logInfo("first " + filler);
        ChatTranslationBridge.logInfo("second " + filler);
        String current = new String(Files.readAllBytes(sessionFile("current").toPath()), StandardCharsets.UTF_8);
        assertTrue(current.contains("first ") && current.contains("second "));

        // The third entry passes 1,048,576 characters: the oldest go until at most 786,432 remain,
        // and the file is rewritten to match.
        ChatTranslationBridge.logInfo("third " + filler);
        current = new String(Files.readAllBytes(sessionFile("current").toPath()), StandardCharsets.UTF_8);
        assertFalse(current.contains("first ") || current.contains("second "));
        assertTrue(current.contains("third "));
        assertTrue(current.length() <= 786_432 + 2);
    }
}
