/*
 * The engine's side of ChatTranslationBridge: a fresh generation, tuned services and record
 * polling.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import host.EngineHost;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class TranslationTestBase
{
    static final int ML_KIT = 1;
    static final int NATIVE = 2;

    Activity activity;

    @Before
    public void setUpBridge()
    {
        EngineHost.translationSettings = null;
        EngineHost.installTranslationService();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EngineHost.installTextClassifier(activity);
        ChatTranslationBridge.cancelAll();
        ChatTranslationBridge.configure(2, 4, 0L, 100L, 3, 30_000L, 2, 30_000L);
    }

    /** The records that arrive within five seconds, each split and decoded. */
    static List<String[]> records()
    {
        final String records = EngineHost.poll(ChatTranslationBridge::consumePendingResults);
        final List<String[]> decoded = new ArrayList<>();
        if (records != null)
            for (String record : records.split("\n"))
                decoded.add(EngineHost.decodeRecord(record));
        return decoded;
    }

    /** The one record that the last start gives. */
    static String[] record()
    {
        final List<String[]> records = records();
        if (records.size() != 1)
            throw new AssertionError("expected one record, got " + records.size());
        return records.get(0);
    }

    /** Lets the ML Kit scheduler, the platform executor and the main looper run until nothing is left. */
    static void settle() throws Exception
    {
        for (int i = 0; i < 3; i++)
        {
            MlKitTranslationService.scheduler.submit(() -> { }).get();
            NativeTranslationService.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> fields(String[] record, int... indexes)
    {
        final List<String> picked = new ArrayList<>();
        for (int index : indexes)
            picked.add(record[index]);
        return picked;
    }

    static List<String> list(String... values)
    {
        return Arrays.asList(values);
    }

    /** The bridge's current generation, which a backend callback must echo. */
    static int generation() throws Exception
    {
        final Field field = ChatTranslationBridge.class.getDeclaredField("generation");
        field.setAccessible(true);
        return field.getInt(null);
    }
}
