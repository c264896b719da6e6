/*
 * The platform translation service (android.view.translation, API 31+) behind
 * ChatTranslationBridge's native mode. Each start runs on the executor: it checks the pair's
 * on-device capability, then translates with the pair's cached Translator, creates one, or reports
 * that the pair must be downloaded. Translations wait in queuedRequests while maxCachedSessions
 * Translators are held, and in pendingRequests while their pair's Translator is being created;
 * each translate call and each creation gives up after 30 seconds. Downloads are tracked and
 * polled until the pair is on device. The object's monitor guards its state.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.icu.util.ULocale;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLanguage;
import android.view.translation.TranslationCapability;
import android.view.translation.TranslationContext;
import android.view.translation.TranslationManager;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationSpec;
import android.view.translation.Translator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeTranslationService {
    /**
     * One timeout value for both waits: the TaskRunnable scheduled after a translate call and the
     * kind 7 DispatchTask scheduled after a Translator creation.
     */
    static final long TIMEOUT_SECONDS = 30;
    /**
     * Delay before each scheduled download poll.
     */
    private static final long DOWNLOAD_POLL_MILLIS = 1_000;
    /**
     * After 120000 ms a kind 1 ChatTranslationDownloadTask runs for the tracked download.
     */
    private static final long DOWNLOAD_TIMEOUT_MILLIS = 120_000;

    /**
     * One daemon thread runs every start, the platform callbacks (it is passed as their executor),
     * the timeouts and the polls, so these run one at a time; the monitor is still needed because
     * public methods such as cancelAll can be called from other threads.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "NativeTranslation");
        thread.setDaemon(true);
        return thread;
    });
    public static final NativeTranslationService instance = new NativeTranslationService();

    public boolean settingsCached;
    /**
     * Set by queryNativeSettings; null when the platform offers no on-device translation settings
     * activity.
     */
    public PendingIntent settingsAction;
    /** Cap on the Translators held, cached or being created. */
    public int maxCachedSessions;
    /** How long an unused Translator stays cached. */
    public long sessionExpiryMillis;
    /**
     * Translations waiting for a Translator; processQueue can start a later entry while an earlier
     * one still waits for a slot.
     */
    public final ArrayDeque<PendingTranslation> queuedRequests = new ArrayDeque<>();
    /**
     * A key here means a Translator for that pair is being created; each key counts toward
     * maxCachedSessions like a cached Translator.
     */
    public final HashMap<String, List<PendingTranslation>> pendingRequests = new HashMap<>();
    /** Cached Translators by pair, least recently used first. */
    private final LinkedHashMap<String, Translator> translators = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Running translate calls per pair; a pair at zero is removed rather than stored, so
     * containsKey means in use.
     */
    private final HashMap<String, Integer> translatorUses = new HashMap<>();
    /**
     * elapsedRealtime at which a pair was cached or last released; updateState measures expiry
     * from it.
     */
    private final HashMap<String, Long> translatorIdleSince = new HashMap<>();
    /**
     * Cancellation signals of running translate calls, by request id, so stopRequest and cancelAll
     * can cancel them.
     */
    private final HashMap<Integer, CancellationSignal> translations = new HashMap<>();
    /**
     * Tracked downloads by request id; isTracking compares the stored object by identity, so tasks
     * of a replaced request stop.
     */
    final HashMap<Integer, DownloadRequest> downloads = new HashMap<>();
    /**
     * The manager from the latest queued translation; createTranslator uses it.
     */
    private TranslationManager manager;
    private TextClassifier textClassifier;
    /**
     * Acquires not yet released; releaseResources drops the classifier only at zero.
     */
    private int textClassifierUses;

    private NativeTranslationService() {
    }

    /**
     * For example ("en", "de") gives "en->de".
     */
    public static String pairKey(String source, String target) {
        return source + "->" + target;
    }

    /** Lower case with "-" separators, so tags compare; null for null or empty. */
    public static String normalizeLanguageTag(String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return null;
        }
        // For example "pt_BR" becomes "pt-br", which matches the normalized form of a capability's
        // "pt-BR".
        return languageTag.replace('_', '-').toLowerCase(Locale.ROOT);
    }

    public static PollResult findPair(TranslationManager manager, String from, String to) {
        Set<TranslationCapability> capabilities = TranslationCapabilityQuery.getCapabilities(manager);
        for (TranslationCapability capability : capabilities) {
            // Both capability locales are normalized the same way as the requested tags, and the
            // first capability that matches both is used.
            if (from.equals(normalizeLanguageTag(capability.getSourceSpec().getLocale().toLanguageTag()))
                    && to.equals(normalizeLanguageTag(capability.getTargetSpec().getLocale().toLanguageTag()))) {
                // The capability count is kept so pairError can tell an empty capability list from
                // a missing pair.
                return new PollResult(new PairStatus(pairKey(from, to), capability.getState()), capabilities.size());
            }
        }
        return new PollResult(null, capabilities.size());
    }

    /** Why a pair can't be used or fetched, or null when it is on device or can be downloaded. */
    private static String pairError(PollResult result) {
        if (result.pair == null) {
            // With no match, zero capabilities gives "translation_capabilities_empty" and any
            // other count gives "translation_pair_unavailable".
            return result.capabilityCount == 0 ? "translation_capabilities_empty" : "translation_pair_unavailable";
        }
        // Only STATE_NOT_AVAILABLE is an error here; downloading, available-to-download and
        // removed-and-available pass as null.
        return result.pair.state == TranslationCapability.STATE_NOT_AVAILABLE ? "translation_pair_not_available" : null;
    }

    public static String stateName(int state) {
        switch (state) {
            case TranslationCapability.STATE_AVAILABLE_TO_DOWNLOAD: return "available_to_download";
            case TranslationCapability.STATE_DOWNLOADING: return "downloading";
            case TranslationCapability.STATE_ON_DEVICE: return "on_device";
            case TranslationCapability.STATE_NOT_AVAILABLE: return "not_available";
            case TranslationCapability.STATE_REMOVED_AND_AVAILABLE: return "removed_and_available";
            // A state outside the known constants keeps its number, for example "unknown_42".
            default: return "unknown_" + state;
        }
    }

    private static TranslationContext translationContext(String source, String target) {
        // Both sides use the text data format, with the normalized tags turned back into ULocales.
        return new TranslationContext.Builder(
                new TranslationSpec(ULocale.forLanguageTag(source), TranslationSpec.DATA_FORMAT_TEXT),
                new TranslationSpec(ULocale.forLanguageTag(target), TranslationSpec.DATA_FORMAT_TEXT)).build();
    }

    /**
     * null is accepted, so callers can pass a Translator they may not have.
     */
    public static void closeTranslator(Translator translator) {
        if (translator != null) {
            translator.destroy();
        }
    }

    /** Stops every translate call, queued request and tracked download; cached Translators stay. */
    public static void cancelAll() {
        NativeTranslationService service = instance;
        synchronized (service) {
            // Only running translate calls are cancelled; cached Translators and the use counts in
            // translatorUses are left as they are.
            for (CancellationSignal signal : service.translations.values()) {
                signal.cancel();
            }
            service.translations.clear();
            service.queuedRequests.clear();
            service.pendingRequests.clear();
            service.downloads.clear();
        }
    }

    public static boolean openSettings(Activity activity) {
        // Returns false without touching the UI when ChatTranslationBridge reports no settings.
        if (!ChatTranslationBridge.hasNativeTranslationSettings(activity)) {
            return false;
        }
        // The intent is sent later on the UI thread by a kind 6 DispatchTask, so true means it was
        // posted, not that it opened.
        activity.runOnUiThread(new DispatchTask(6, activity, instance.settingsAction, "translation_settings"));
        return true;
    }

    public static void launchPendingIntent(Activity activity, PendingIntent action, String label) {
        // Any Throwable from send, including PendingIntent.CanceledException, is logged and not
        // rethrown.
        try {
            action.send();
            ChatTranslationBridge.logInfo("native_settings_opened label=" + label);
        } catch (Throwable throwable) {
            ChatTranslationBridge.logError("native_settings_open_failed label=" + label, throwable);
        }
    }

    public synchronized void queryNativeSettings(TranslationManager manager, String source, String target, int requestId, int generation) {
        // settingsCached becomes true even when the intent is null, so a missing settings screen
        // is remembered as an answer too.
        settingsAction = manager.getOnDeviceTranslationSettingsActivityIntent();
        settingsCached = true;
        ChatTranslationBridge.logInfo("native_settings_query request=" + requestId + " generation=" + generation
                + " source=" + source + " target=" + target + " available=" + (settingsAction != null));
    }

    public static void startNativeTranslate(Activity activity, int requestId, String text, String targetLanguage, int generation) {
        // The entry points only post to the executor, so the caller returns at once and starts run
        // one after another.
        executor.execute(() -> instance.detectAndTranslate(activity, requestId, generation, text, targetLanguage));
    }

    public static void startNativeTranslateWithSource(Activity activity, int requestId, String text, String sourceLanguage, String targetLanguage, int generation) {
        executor.execute(() -> instance.start(activity, requestId, generation, text, sourceLanguage, targetLanguage, false));
    }

    public static void startNativeDownload(Activity activity, int requestId, String sourceLanguage, String targetLanguage, int generation) {
        // A download carries empty text, and the final true flag sends start down its download
        // branch.
        executor.execute(() -> instance.start(activity, requestId, generation, "", sourceLanguage, targetLanguage, true));
    }

    /** Detects the source with the platform TextClassifier, then translates as with a source. */
    private void detectAndTranslate(Activity activity, int requestId, int generation, String text, String target) {
        String source;
        try {
            // The acquire is counted even if it returns null or throws; the finally block releases
            // it on every path, including the early returns.
            TextClassifier classifier = acquireTextClassifier(activity, requestId, generation);
            if (classifier == null) {
                ChatTranslationBridge.failTranslation(requestId, generation, text, target, "", "text_classifier_unavailable");
                return;
            }
            TextLanguage language = classifier.detectLanguage(TextLanguageHelper.requestBuilder(text).build());
            int count = language.getLocaleHypothesisCount();
            if (count == 0) {
                ChatTranslationBridge.failTranslation(requestId, generation, text, target, "", "language_not_identified");
                return;
            }
            StringBuilder hypotheses = new StringBuilder();
            for (int i = 0; i < count; i++) {
                ULocale locale = language.getLocale(i);
                // Builds "tag:score" pairs joined by commas, for example "en:0.92,de:0.05", and
                // hands them to rememberLanguageHypotheses.
                hypotheses.append(i > 0 ? "," : "").append(locale.toLanguageTag()).append(':').append(language.getConfidenceScore(locale));
            }
            ChatTranslationBridge.rememberLanguageHypotheses(requestId, generation, hypotheses.toString());
            ULocale top = TextLanguageHelper.topLocale(language);
            source = top.toLanguageTag();
            // With a single hypothesis the runner-up score is 0.0, so acceptance depends only on
            // the text and the top score.
            float second = count > 1 ? language.getConfidenceScore(TextLanguageHelper.runnerUpLocale(language)) : 0.0F;
            if (!ChatTranslationBridge.isLanguageConfidenceAccepted(text, language.getConfidenceScore(top), second)) {
                ChatTranslationBridge.failTranslation(requestId, generation, text, target, source, "low_language_confidence");
                return;
            }
        } catch (Throwable throwable) {
            ChatTranslationBridge.logError("native_language_detect_failed request=" + requestId + " generation=" + generation, throwable);
            // Detection failures report an empty source, since none was found.
            ChatTranslationBridge.failTranslation(requestId, generation, text, target, "", ChatTranslationBridge.errorCode(throwable));
            return;
        } finally {
            releaseTextClassifier();
        }
        // Runs after the finally block, outside this try; start has its own error handling.
        start(activity, requestId, generation, text, source, target, false);
    }

    /**
     * Checks the pair's on-device capability, then translates or downloads. A translation of a pair
     * on device is queued, one that must be downloaded first completes DownloadRequired. A download
     * of a pair on device or available to download creates a Translator for it (which starts the
     * system download); its state is polled until it is on device, for at most
     * DOWNLOAD_TIMEOUT_MILLIS.
     */
    private void start(Activity activity, int requestId, int generation, String text, String sourceLanguage, String targetLanguage, boolean download) {
        try {
            // Normalized tags are used for lookups, while the caller's original strings go into
            // fail and completion reports.
            String source = normalizeLanguageTag(sourceLanguage);
            String target = normalizeLanguageTag(targetLanguage);
            TranslationManager manager = activity.getSystemService(TranslationManager.class);
            PollResult result = null;
            String error;
            // Checked in order: an unusable tag, then a missing TranslationManager, then the
            // pair's capability.
            if (source == null || target == null) {
                error = "unsupported_language";
            } else if (manager == null) {
                error = "translation_service_unavailable";
            } else {
                result = findPair(manager, source, target);
                error = pairError(result);
            }
            if (error != null) {
                fail(download, requestId, generation, text, sourceLanguage, targetLanguage, error);
            } else if (download) {
                DownloadRequest request = new DownloadRequest(requestId, generation, source, target, manager);
                synchronized (this) {
                    // Registered before the timeout and the polls are scheduled, so their
                    // isTracking checks find it.
                    downloads.put(requestId, request);
                }
                executor.schedule(new ChatTranslationDownloadTask(this, request, 1), DOWNLOAD_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                // A pair already downloading gets no probe Translator; only the polls follow it.
                if (result.pair.state != TranslationCapability.STATE_DOWNLOADING) {
                    manager.createOnDeviceTranslator(translationContext(source, target), executor,
                            new TranslationProbeCallback(requestId, generation, result.pair, this, manager, source, target, sourceLanguage, new AtomicBoolean()));
                }
                schedulePoll(request);
            } else if (result.pair.state != TranslationCapability.STATE_ON_DEVICE) {
                // A pair not yet on device is reported with its normalized tags joined by a comma,
                // for example "en,de".
                ChatTranslationBridge.completeDownloadRequired(requestId, generation, text, sourceLanguage, targetLanguage, source + "," + target, true);
            } else {
                synchronized (this) {
                    // The manager is stored for createTranslator before the request joins the
                    // queue.
                    this.manager = manager;
                    queuedRequests.add(new PendingTranslation(requestId, generation, text, source, target));
                    processQueue();
                }
            }
        } catch (Throwable throwable) {
            // The request may already be in downloads when the exception hits, so tracking stops
            // before the failure is reported.
            stopTracking(requestId);
            ChatTranslationBridge.logError("native_start_failed request=" + requestId + " generation=" + generation + " download=" + download, throwable);
            fail(download, requestId, generation, text, sourceLanguage, targetLanguage, ChatTranslationBridge.errorCode(throwable));
        }
    }

    private static void fail(boolean download, int requestId, int generation, String text, String source, String target, String error) {
        if (download) {
            ChatTranslationBridge.failDownload(requestId, generation, source, target, error);
        } else {
            ChatTranslationBridge.failTranslationWithSource(requestId, generation, text, source, target, error);
        }
    }

    /**
     * Starts the queued translations that can start: on their pair's cached Translator, behind a
     * creation already under way, or on a new Translator while fewer than maxCachedSessions are
     * held (an unused one gives way if need be).
     */
    public synchronized void processQueue() {
        // Expired Translators are destroyed first, so their slots count as free below.
        updateState();
        for (Iterator<PendingTranslation> iterator = queuedRequests.iterator(); iterator.hasNext(); ) {
            PendingTranslation pending = iterator.next();
            String pair = pairKey(pending.sourceLanguage, pending.targetLanguage);
            Translator cached = translators.get(pair);
            List<PendingTranslation> waiting = pendingRequests.get(pair);
            // An inactive request is dropped even if its pair's Translator is cached.
            if (!ChatTranslationBridge.isActive(pending.requestId, pending.generation)) {
                iterator.remove();
            } else if (cached != null) {
                iterator.remove();
                startTranslation(pair, cached, pending);
            } else if (waiting != null) {
                iterator.remove();
                waiting.add(pending);
            } else if (translators.size() + pendingRequests.size() < maxCachedSessions || evictUnusedTranslator()) {
                iterator.remove();
                createTranslator(pair, pending);
            }
        }
    }

    private void createTranslator(String pair, PendingTranslation pending) {
        List<PendingTranslation> waiting = new ArrayList<>();
        waiting.add(pending);
        // Registered before the creation call, so requests for the same pair that processQueue
        // sees next join this list.
        pendingRequests.put(pair, waiting);
        PairStatus status = new PairStatus(pair, TranslationCapability.STATE_ON_DEVICE);
        try {
            // The timeout task holds the same waiting list and fires after TIMEOUT_SECONDS.
            executor.schedule(new DispatchTask(7, this, status, waiting), TIMEOUT_SECONDS, TimeUnit.SECONDS);
            manager.createOnDeviceTranslator(translationContext(pending.sourceLanguage, pending.targetLanguage), executor,
                    new TranslationProbeCallback(this, new AtomicBoolean(), pending.requestId, pending.generation, status,
                            pending.text, pending.sourceLanguage, pending.targetLanguage, pending));
        } catch (Throwable throwable) {
            // processQueue holds the monitor, so the list holds only pending here, and only
            // pending is failed.
            pendingRequests.remove(pair);
            ChatTranslationBridge.logError("native_translator_create_failed pair=" + pair, throwable);
            ChatTranslationBridge.failTranslationWithSource(pending.requestId, pending.generation, pending.text,
                    pending.sourceLanguage, pending.targetLanguage, ChatTranslationBridge.errorCode(throwable));
        }
    }

    /** Translates the request whose probe got the Translator, and the others that waited for it. */
    public synchronized void translatePending(String pair, Translator translator, PendingTranslation pending) {
        // Removing the entry frees the slot it held for the creation.
        List<PendingTranslation> waiting = pendingRequests.remove(pair);
        startTranslation(pair, translator, pending);
        if (waiting != null) {
            for (PendingTranslation other : waiting) {
                // pending already started above, so it is skipped; waiters that became inactive
                // are dropped without a report.
                if (other != pending && ChatTranslationBridge.isActive(other.requestId, other.generation)) {
                    startTranslation(pair, translator, other);
                }
            }
        }
    }

    private void startTranslation(String pair, Translator translator, PendingTranslation pending) {
        // The same done flag goes to the TranslationCallback and to the timeout TaskRunnable.
        AtomicBoolean done = new AtomicBoolean();
        CancellationSignal signal = new CancellationSignal();
        translations.put(pending.requestId, signal);
        // The use is counted before the call; the catch block takes it back through releaseUse.
        translatorUses.merge(pair, 1, Integer::sum);
        try {
            android.view.translation.TranslationRequest request = new android.view.translation.TranslationRequest.Builder()
                    .setTranslationRequestValues(Collections.singletonList(TranslationRequestValue.forText(pending.text))).build();
            translator.translate(request, signal, executor, new TranslationCallback(this, done, pending, pair, translator));
            // The timeout is scheduled only after translate returned without throwing.
            executor.schedule(new TaskRunnable(this, done, pending, translator, pair, 0), TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Throwable throwable) {
            done.set(true);
            translations.remove(pending.requestId);
            releaseUse(pair);
            // The two-argument remove takes the pair out only while it still maps to this
            // Translator.
            translators.remove(pair, translator);
            closeTranslator(translator);
            ChatTranslationBridge.logError("native_translate_call_failed request=" + pending.requestId + " pair=" + pair, throwable);
            ChatTranslationBridge.failTranslationWithSource(pending.requestId, pending.generation, pending.text,
                    pending.sourceLanguage, pending.targetLanguage, ChatTranslationBridge.errorCode(throwable));
        }
    }

    /** Caches a pair's Translator; a download probe that got one no longer needs its tracking. */
    public synchronized void cacheTranslator(String pair, Translator translator, int requestId, int generation) {
        // The idle time starts at caching, and removing the download entry ends tracking for a
        // probe's request.
        Translator previous = translators.put(pair, translator);
        translatorIdleSince.put(pair, SystemClock.elapsedRealtime());
        downloads.remove(requestId);
        // A replaced Translator is destroyed only when it differs from the new one and its pair
        // has no running calls.
        if (previous != null && previous != translator && !translatorUses.containsKey(pair)) {
            closeTranslator(previous);
        }
        ChatTranslationBridge.logInfo("native_translator_cached request=" + requestId + " generation=" + generation + " pair=" + pair + " cached=" + translators.size());
    }

    /** Ends one translate call's use of a Translator; discard evicts and destroys it. */
    public synchronized void returnTranslator(String pair, Translator translator, boolean discard) {
        // Ends the use and refreshes the idle time first, then runs the queue, since a use or a
        // slot may have been freed.
        releaseUse(pair);
        if (discard) {
            translators.remove(pair, translator);
            closeTranslator(translator);
        }
        processQueue();
    }

    private void releaseUse(String pair) {
        // A missing pair counts as 1, so the result is never below zero: 2 becomes 1 and is
        // stored, 1 becomes 0 and the pair is removed.
        int uses = translatorUses.getOrDefault(pair, 1) - 1;
        if (uses > 0) {
            translatorUses.put(pair, uses);
        } else {
            translatorUses.remove(pair);
        }
        // The idle time is refreshed even when other uses remain.
        translatorIdleSince.put(pair, SystemClock.elapsedRealtime());
    }

    private boolean evictUnusedTranslator() {
        // Returning right after the remove ends the iteration, so the map is never iterated after
        // being changed.
        for (Map.Entry<String, Translator> entry : translators.entrySet()) {
            if (!translatorUses.containsKey(entry.getKey())) {
                translators.remove(entry.getKey());
                closeTranslator(entry.getValue());
                return true;
            }
        }
        return false;
    }

    /** Destroys the cached Translators that stayed unused for sessionExpiryMillis. */
    public synchronized void updateState() {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Map.Entry<String, Translator>> iterator = translators.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Translator> entry = iterator.next();
            // A missing idle time defaults to now, giving 0 elapsed; with expiry 60000, idle since
            // 10000 and now 75000, 65000 ≥ 60000 so the Translator is destroyed.
            if (!translatorUses.containsKey(entry.getKey()) && now - translatorIdleSince.getOrDefault(entry.getKey(), now) >= sessionExpiryMillis) {
                // Removing through the iterator keeps the loop valid.
                iterator.remove();
                closeTranslator(entry.getValue());
            }
        }
    }

    public synchronized void finishRequest(int requestId) {
        // Forgets the signal without cancelling it.
        translations.remove(requestId);
    }

    public synchronized void stopRequest(int requestId) {
        // Cancels a running call and ends download tracking; queued and waiting entries are left
        // to processQueue and discardRequest.
        CancellationSignal signal = translations.remove(requestId);
        if (signal != null) {
            signal.cancel();
        }
        downloads.remove(requestId);
    }

    public synchronized void discardRequest(int requestId) {
        for (Iterator<List<PendingTranslation>> iterator = pendingRequests.values().iterator(); iterator.hasNext(); ) {
            List<PendingTranslation> waiting = iterator.next();
            // Removes this id's entries with a QueuedRequestFilter; an emptied list is removed, so
            // its pair no longer counts toward maxCachedSessions.
            waiting.removeIf(new QueuedRequestFilter(requestId));
            if (waiting.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /** The shared TextClassifier, or null; every call is paired with releaseTextClassifier. */
    public synchronized TextClassifier acquireTextClassifier(Activity activity, int requestId, int generation) {
        textClassifierUses++;
        // Looked up once and reused until releaseResources drops it.
        if (textClassifier == null) {
            TextClassificationManager classification = activity.getSystemService(TextClassificationManager.class);
            textClassifier = classification == null ? null : classification.getTextClassifier();
        }
        return textClassifier;
    }

    public synchronized void releaseTextClassifier() {
        textClassifierUses--;
    }

    /** Destroys the unused Translators and drops the TextClassifier when nothing uses it. */
    public synchronized void releaseResources() {
        // Each call removes at most one unused Translator, so the loop repeats until none is left.
        while (evictUnusedTranslator()) {
            // one unused Translator a pass
        }
        // Dropped only when every acquire has been released.
        if (textClassifierUses == 0) {
            textClassifier = null;
        }
        ChatTranslationBridge.logInfo("native_release cached=" + translators.size() + " classifierUses=" + textClassifierUses);
    }

    /**
     * The download probe got no Translator. A pair that is still on device fails with the reason;
     * otherwise the polls follow the system download.
     */
    public void handleMissingTranslator(TranslationManager manager, int requestId, int generation, String source, String target, String fallback, String reason) {
        synchronized (this) {
            // Only the tracking check holds the monitor; the capability query below runs without
            // it.
            if (!downloads.containsKey(requestId)) {
                return;
            }
        }
        PollResult result = findPair(manager, source, target);
        // A pair that is missing or not on device is left to the polls, which keep following the
        // download.
        if (result.pair == null || result.pair.state != TranslationCapability.STATE_ON_DEVICE) {
            return;
        }
        stopTracking(requestId);
        // The pair is on device yet no Translator came, so the download fails, with fallback
        // reported as the source.
        ChatTranslationBridge.failDownload(requestId, generation, fallback, target, reason);
    }

    public synchronized boolean isTracking(DownloadRequest request) {
        // Identity rather than id: a newer DownloadRequest under the same id makes the older one's
        // tasks read false.
        return downloads.get(request.requestId) == request;
    }

    public synchronized void stopTracking(int requestId) {
        downloads.remove(requestId);
    }

    public void schedulePoll(DownloadRequest request) {
        // Each call schedules one poll, DOWNLOAD_POLL_MILLIS later, on the same executor.
        executor.schedule(new ChatTranslationDownloadTask(this, request, 0), DOWNLOAD_POLL_MILLIS, TimeUnit.MILLISECONDS);
    }
}
