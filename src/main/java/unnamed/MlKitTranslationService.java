/*
 * Coordinates on-device ML Kit translation from static state. It normalizes language tags, checks,
 * downloads and deletes models, identifies languages and translates text, and reports each outcome
 * to ChatTranslationBridge keyed by request id and generation. Translators are pooled per language
 * pair in an access-ordered LRU capped by maxLiveTranslators. Use and expiry counts decide when a
 * translator may be closed, and failed closes are retried on the single-thread scheduler until the
 * translator is marked stalled. One language identifier is shared and reference-counted. Shared
 * fields are guarded by the class monitor, while SDK close calls run outside it; when nothing is
 * active, scheduleIdleRelease arms a delayed cleanup tagged with generation, which any new use
 * invalidates by bumping generation.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentifierClient;
import com.google.mlkit.nl.languageid.LanguageIdentifierFactory;
import com.google.mlkit.nl.languageid.LanguageIdentifierOptions;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.translate.MlKitLanguages;
import com.google.mlkit.nl.translate.ModelManager;
import com.google.mlkit.nl.translate.ModelManagerClient;
import com.google.mlkit.nl.translate.TranslationModel;
import com.google.mlkit.nl.translate.TranslationOptions;
import com.google.mlkit.nl.translate.TranslatorFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class MlKitTranslationService {
    /**
     * Every translator created by acquireTranslator that has not yet been dropped after closing
     * with no uses. Evicted translators stay here while in use or awaiting a close retry, so this
     * set's size, not the LRU's, is checked against maxLiveTranslators.
     */
    public static final HashSet<PairTranslator> liveTranslators = new HashSet<>();
    /**
     * Access-ordered map (third constructor argument true), so each get moves the entry to the end
     * and iteration starts at the least recently used pair. It holds only translators that can
     * still be handed out, keyed by pairKey.
     */
    public static final LinkedHashMap<String, PairTranslator> translatorLru = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Translations in flight, keyed by request id; an entry is removed in releaseRequest, and
     * while any entry exists isIdle is false.
     */
    public static final HashMap<Integer, ActiveTranslation> activeRequests = new HashMap<>();
    /**
     * Cached downloaded-or-not answers per normalized language, consulted before asking the model
     * manager; writes go through putModelState, which bumps cacheVersion.
     */
    public static final HashMap<String, Boolean> modelAvailability = new HashMap<>();
    /**
     * Usage counts per identifier instance, compared by identity; an entry is removed when its
     * count drops to zero, so containsKey means the identifier is busy.
     */
    public static final IdentityHashMap<LanguageIdentifierClient, Integer> identifierUsage = new IdentityHashMap<>();
    /**
     * Requests waiting for a translator; failStalledRequests empties it once every live slot is
     * stalled.
     */
    public static final ArrayDeque<TranslationRequest> pendingRequests = new ArrayDeque<>();
    /**
     * One worker thread runs timeouts, close retries, idle cleanup and queue draining, so these
     * tasks never overlap each other.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactories(0));
    /**
     * Delay in milliseconds before a translator close is retried.
     */
    public static long closeRetryDelay;
    /**
     * Delay in milliseconds before an in-flight translation whose request the bridge no longer
     * reports as active is aborted.
     */
    public static long expiryDelay;
    public static LanguageIdentifierImpl languageIdentifier;
    /**
     * Bumped on each putModelState; callers read it before an async model query and pass it to the
     * listener along with the result.
     */
    public static long cacheVersion;
    /**
     * Incremented by cancelPendingCleanup; releaseAll ignores an expected generation that no
     * longer matches, so a cleanup armed before a later use does nothing.
     */
    public static int generation;
    /**
     * Close attempts allowed per translator before an unused one that still fails to close is
     * marked stalled.
     */
    public static int maxCloseAttempts;
    public static int maxLiveTranslators;
    public static boolean stalled;
    public static long unusedTimestamp;
    /**
     * Delay in milliseconds between becoming idle and the scheduled cleanup task.
     */
    public static long idleReleaseDelay;
    /**
     * Set by drainQueue when it posts its task; while it is true, later drainQueue calls post
     * nothing.
     */
    public static boolean releaseScheduled;
    /**
     * The pending idle cleanup, or null; each call to scheduleIdleRelease replaces it.
     */
    public static ScheduledFuture cleanupFuture;
    public static int maxActiveTranslations;

    /**
     * Lowercases the tag and turns underscores into dashes, then asks MlKitLanguages for the
     * result. If "pt_BR" becomes "pt-br" and that is not recognized, "pt" is tried next. Null or
     * empty input, or a tag unknown in both forms, yields null, which callers treat as an
     * unsupported language.
     */
    public static String normalizeLanguage(String language) {
        if (language == null || (language = language.replace('_', '-').toLowerCase(Locale.ROOT)).isEmpty()) {
            return null;
        }
        String mapped = MlKitLanguages.fromLanguageTag(language);
        if (mapped == null) {
            int dash = language.indexOf('-');
            // The check dash > 0 keeps a tag that begins with a dash from being cut to an empty
            // prefix.
            mapped = dash > 0 ? MlKitLanguages.fromLanguageTag(language.substring(0, dash)) : null;
        }
        return mapped;
    }

    /**
     * Deletes one language's downloaded model. An unsupported tag completes at once with
     * unsupported_language; otherwise LanguageIdCallback modes 1 and 2 receive success and failure
     * asynchronously.
     */
    public static void deleteModel(int requestId, int generation, String language) {
        String normalized = MlKitTranslationService.normalizeLanguage(language);
        if (normalized == null) {
            ChatTranslationBridge.complete(requestId, generation, "UnsupportedLanguage", "", ChatTranslationBridge.orEmpty(language), "unsupported_language");
            return;
        }
        try {
            TranslationModel model = new TranslationModel(normalized);
            ModelManager manager = ModelManager.getInstance();
            Preconditions.checkNotNull(model, "RemoteModel cannot be null");
            manager.getClient(TranslationModel.class).deleteDownloadedModel(model).addOnSuccessListener(new LanguageIdCallback(requestId, generation, normalized, 1)).addOnFailureListener(new LanguageIdCallback(requestId, generation, normalized, 2));
        }
        catch (Throwable error) {
            // Only a synchronous throw while starting the deletion lands here; failures of the
            // task itself go to the failure listener.
            ChatTranslationBridge.logError(StringUtils.buildRequestMessage(requestId, generation, "mlkit_model_delete_start_failed request=", " generation=", " language=").append(normalized).toString(), error);
            ChatTranslationBridge.complete(requestId, generation, "Failed", "", normalized, ChatTranslationBridge.errorCode(error));
        }
    }

    /**
     * Drops queued requests matched by QueuedTranslationFilter(3). For each in-flight translation
     * whose request the bridge no longer reports active, it arms one abort timer after
     * expiryDelay. Translations that already have a timer or are expired are skipped, so repeated
     * calls do not stack timers.
     */
    public static void expireIdleTranslators() {
        synchronized (MlKitTranslationService.class) {
            pendingRequests.removeIf(new QueuedTranslationFilter(3));
            for (ActiveTranslation translation : activeRequests.values()) {
                if (translation.timeoutFuture == null && !translation.expired) {
                    TranslationRequest request = translation.request;
                    if (!ChatTranslationBridge.isActive(request.requestId, request.generation)) {
                        translation.timeoutFuture = scheduler.schedule(new TranslationAbortTask(translation, 1), expiryDelay, TimeUnit.MILLISECONDS);
                    }
                }
            }
            MlKitTranslationService.scheduleIdleRelease();
        }
        // Runs after the lock is released; drainQueue takes the lock itself.
        MlKitTranslationService.drainQueue();
    }

    /**
     * Starts an async listing of downloaded translation models and hands the success listener the
     * cacheVersion read under the lock before the query began.
     */
    public static void queryDownloadedLanguages(int requestId, int generation) {
        ChatTranslationBridge.logInfo("mlkit_languages_query_start request=" + requestId + " generation=" + generation);
        long version;
        synchronized (MlKitTranslationService.class) {
            version = cacheVersion;
        }
        ((ModelManagerClient) Preconditions.checkNotNull(ModelManager.getInstance().providers.get(TranslationModel.class)).get()).getDownloadedModels().addOnSuccessListener(new LanguagesSuccessListener(requestId, generation, version)).addOnFailureListener(new RequestFailureListener(requestId, generation, 0));
    }

    /**
     * Identifies the language of text with the shared identifier and reports through
     * LanguageIdCallback mode 3. It returns quietly when acquireIdentifier yields null because the
     * request is no longer active.
     */
    public static void checkLanguage(int requestId, int generation, String text) {
        ChatTranslationBridge.logInfo(StringUtils.buildRequestMessage(requestId, generation, "mlkit_language_check_start request=", " generation=", " textLength=").append(text.length()).toString());
        LanguageIdentifierClient identifier = null;
        try {
            identifier = MlKitTranslationService.acquireIdentifier(requestId, generation);
            if (identifier == null) {
                return;
            }
            ((LanguageIdentifierImpl)identifier).b(text).addOnSuccessListener(new LanguageIdCallback(requestId, generation, text, 3)).addOnFailureListener(new RequestFailureListener(requestId, generation, 1)).addOnCompleteListener(new IdentifierReleaseListener(identifier, 0));
            return;
        }
        catch (Throwable error) {
            // A throw after acquiring gives the usage count back here, so the identifier does not
            // stay marked busy.
            if (identifier != null) {
                MlKitTranslationService.releaseIdentifier(identifier);
            }
            ChatTranslationBridge.logError("mlkit_language_check_start_failed request=" + requestId, error);
            ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", ChatTranslationBridge.errorCode(error));
        }
    }

    /**
     * Validates both tags, then checks the source model first. ModelDownloadListener receives the
     * manager plus the DownloadCallback and ErrorCallback, both of which wrap LanguageIdCallback
     * mode 0. An unsupported source or target completes at once, reporting the original source
     * tag.
     */
    public static void downloadModelPair(int requestId, int generation, String source, String target) {
        String normalizedSource = MlKitTranslationService.normalizeLanguage(source);
        String normalizedTarget = MlKitTranslationService.normalizeLanguage(target);
        if (normalizedSource == null || normalizedTarget == null) {
            ChatTranslationBridge.logWarning(StringUtils.buildRequestMessage(requestId, generation, "mlkit_download_unsupported request=", " generation=", " source=").append(ChatTranslationBridge.orEmpty(source)).append(" target=").append(ChatTranslationBridge.orEmpty(target)).toString());
            ChatTranslationBridge.complete(requestId, generation, "UnsupportedLanguage", "", ChatTranslationBridge.orEmpty(source), "unsupported_language");
            return;
        }
        LanguageIdCallback callback = new LanguageIdCallback(requestId, generation, normalizedSource, 0);
        ChatTranslationBridge.logInfo(StringUtils.buildRequestMessage(requestId, generation, "mlkit_download_start request=", " generation=", " source=").append(normalizedSource).append(" target=").append(normalizedTarget).toString());
        DownloadCallback success = new DownloadCallback(requestId, generation, normalizedTarget, normalizedSource, callback);
        ErrorCallback failure = new ErrorCallback(3, normalizedSource, callback);
        ModelManager manager = ModelManager.getInstance();
        MlKitTranslationService.checkModelDownloaded(manager, normalizedSource, new ModelDownloadListener(success, normalizedSource, manager, failure), failure);
    }

    /**
     * Works like checkLanguage, but one LanguageIdListener type handles both outcomes. A start
     * failure is reported through failTranslation with the target language.
     */
    public static void identifyLanguage(int requestId, int generation, String text, String targetLanguage) {
        ChatTranslationBridge.logInfo(StringUtils.buildRequestMessage(requestId, generation, "mlkit_language_id_start request=", " generation=", " target=").append(ChatTranslationBridge.orEmpty(targetLanguage)).append(" textLength=").append(text.length()).toString());
        LanguageIdentifierClient identifier = null;
        try {
            identifier = MlKitTranslationService.acquireIdentifier(requestId, generation);
            if (identifier == null) {
                return;
            }
            ((LanguageIdentifierImpl)identifier).b(text).addOnSuccessListener(new LanguageIdListener(requestId, generation, text, targetLanguage)).addOnFailureListener(new LanguageIdListener(requestId, generation, text, targetLanguage)).addOnCompleteListener(new IdentifierReleaseListener(identifier, 1));
            return;
        }
        catch (Throwable error) {
            if (identifier != null) {
                MlKitTranslationService.releaseIdentifier(identifier);
            }
            ChatTranslationBridge.logError("mlkit_language_id_start_failed request=" + requestId + " generation=" + generation, error);
            ChatTranslationBridge.failTranslation(requestId, generation, text, targetLanguage, "", ChatTranslationBridge.errorCode(error));
        }
    }

    /**
     * Bumping generation first invalidates an idle cleanup even when cancel(false) comes too late
     * to stop it, because releaseAll checks the generation. Every shown caller already holds the
     * class lock.
     */
    public static void cancelPendingCleanup() {
        ++generation;
        Future future = cleanupFuture;
        if (future != null) {
            future.cancel(false);
            cleanupFuture = null;
        }
    }

    /**
     * Answers whether the model for language is downloaded. An empty language reports TRUE at
     * once, a cached answer comes from modelAvailability, and otherwise the model manager is
     * asked. onResult receives a Boolean and onError the Throwable.
     */
    public static void checkModelDownloaded(ModelManager manager, String language, ResultCallback onResult, ResultCallback onError) {
        if ("".equals(language)) {
            onResult.onResult(Boolean.TRUE);
            return;
        }
        long version;
        synchronized (MlKitTranslationService.class) {
            Boolean cached = modelAvailability.get(language);
            if (cached != null) {
                // A cache hit invokes onResult synchronously while the class lock is held.
                onResult.onResult(cached);
                return;
            }
            // The version is read before the async query, so ModelDownloadSuccessListener receives
            // the cache state the query started from.
            version = cacheVersion;
        }
        try {
            TranslationModel model = new TranslationModel(language);
            Preconditions.checkNotNull(model, "RemoteModel cannot be null");
            manager.getClient(TranslationModel.class).isModelDownloaded(model).addOnSuccessListener(new ModelDownloadSuccessListener(version, language, onResult)).addOnFailureListener(new ErrorForwarder(onError, 6));
        }
        catch (Throwable error) {
            onError.onResult(error);
        }
    }

    /**
     * Marks one in-flight translation as timed out and evicts its translator, closing it only when
     * every current use has expired. Already released or expired translations are ignored, so a
     * second firing does nothing.
     */
    public static void expireRequest(ActiveTranslation translation) {
        boolean shouldClose;
        synchronized (MlKitTranslationService.class) {
            if (translation.released || translation.expired) {
                return;
            }
            shouldClose = true;
            translation.expired = true;
            translation.timeoutFuture = null;
            PairTranslator translator = translation.translator;
            ++translator.expireCount;
            translator.evicted = true;
            // The pair key may now map to a newer translator for the same pair, which must not be
            // removed.
            if (translatorLru.get(translator.pairKey) == translator) {
                translatorLru.remove(translator.pairKey);
            }
            // Example: with useCount 2, the first expiry makes expireCount 1 and the translator
            // stays open; the second makes it 2 and the translator is closed.
            if (translator.useCount != translator.expireCount) {
                shouldClose = false;
            }
            ChatTranslationBridge.logWarning("mlkit_translate_expired request=" + translation.request.requestId + " generation=" + translation.request.generation + " pair=" + translator.pairKey + " uses=" + translator.useCount + " expired=" + translator.expireCount);
        }
        // Closing happens outside the lock because it calls into the SDK.
        if (shouldClose) {
            MlKitTranslationService.closeTranslator(translation.translator, false);
        }
        MlKitTranslationService.drainQueue();
    }

    /**
     * Counts stalled live translators. Once they fill every slot (count at least
     * maxLiveTranslators), no queued request can get a translator, so each one is removed and
     * completed with provider_stalled.
     */
    public static void failStalledRequests() {
        int stalledCount = 0;
        for (PairTranslator translator : liveTranslators) {
            if (translator.stalled) {
                ++stalledCount;
            }
        }
        if (stalledCount >= maxLiveTranslators) {
            Iterator<TranslationRequest> iterator = pendingRequests.iterator();
            while (iterator.hasNext()) {
                TranslationRequest request = iterator.next();
                iterator.remove();
                ChatTranslationBridge.complete(request.requestId, request.generation, "Failed", request.text, request.requestedSourceLanguage, "provider_stalled");
            }
        }
    }

    /**
     * Writes each IdentifiedLanguage as its a field, a colon and its b field, separated by commas
     * with none trailing; an empty list gives an empty string.
     */
    public static String formatLanguages(List languages) {
        StringBuilder b = new StringBuilder();
        int size = languages.size();
        for (int i = 0; i < size; ++i) {
            if (b.length() > 0) {
                b.append(',');
            }
            IdentifiedLanguage language = (IdentifiedLanguage) languages.get(i);
            b.append(language.a);
            b.append(':');
            b.append(language.b);
        }
        return b.toString();
    }

    /**
     * Returns the shared identifier with its usage count raised by one, creating it on first use,
     * or returns null when the request is no longer active. Cancelling the pending cleanup keeps
     * an idle release from closing the identifier while in use. Each non-null result is balanced
     * by one releaseIdentifier.
     */
    public static synchronized LanguageIdentifierClient acquireIdentifier(int requestId, int generation) {
        if (!ChatTranslationBridge.isActive(requestId, generation)) {
            return null;
        }
        if (languageIdentifier == null) {
            Preconditions.checkArgument(true, "Threshold value %f should be between 0 and 1", Float.valueOf(0.01f));
            languageIdentifier = LanguageIdentifierFactory.create(new LanguageIdentifierOptions());
            // The logged count adds one for the identifier just created, which has no usage entry
            // yet.
            ChatTranslationBridge.logInfo("mlkit_language_identifier_created live=" + (identifierUsage.size() + 1));
        }
        int usage = identifierUsage.getOrDefault(languageIdentifier, 0);
        identifierUsage.put(languageIdentifier, usage + 1);
        MlKitTranslationService.cancelPendingCleanup();
        return languageIdentifier;
    }

    /**
     * Sums modelCount over live translators, evicted ones included, for logging.
     */
    public static int countLoadedModels() {
        int count = 0;
        for (PairTranslator translator : liveTranslators) {
            count += translator.modelCount;
        }
        return count;
    }

    /**
     * True only when nothing is translating, no identifier is in use and nothing is queued.
     */
    public static boolean isIdle() {
        return activeRequests.isEmpty() && identifierUsage.isEmpty() && pendingRequests.isEmpty();
    }

    /**
     * Normalizes both tags, then checks the source model. ModelPairCallback receives the target
     * and the PairCallback pair for success (mode 0) and failure (mode 1). Unsupported tags return
     * the original text, and tags that normalize to the same code complete as SameLanguage with
     * the text unchanged.
     */
    public static void translatePair(int requestId, int generation, String text, String sourceLanguage, String targetLanguage) {
        String source = MlKitTranslationService.normalizeLanguage(sourceLanguage);
        String target = MlKitTranslationService.normalizeLanguage(targetLanguage);
        if (source == null || target == null) {
            ChatTranslationBridge.logWarning(StringUtils.buildRequestMessage(requestId, generation, "mlkit_pair_unsupported request=", " generation=", " source=").append(ChatTranslationBridge.orEmpty(sourceLanguage)).append(" target=").append(ChatTranslationBridge.orEmpty(targetLanguage)).toString());
            ChatTranslationBridge.completeOriginal(requestId, generation, text, ChatTranslationBridge.orEmpty(sourceLanguage), "unsupported_language");
            return;
        }
        if (source.equals(target)) {
            ChatTranslationBridge.complete(requestId, generation, "SameLanguage", text, source, "");
            return;
        }
        PairCallback onSuccess = new PairCallback(requestId, generation, source, target, text, sourceLanguage, 0);
        PairCallback onFailure = new PairCallback(requestId, generation, source, target, text, sourceLanguage, 1);
        ModelManager manager = ModelManager.getInstance();
        MlKitTranslationService.checkModelDownloaded(manager, source, new ModelPairCallback(onSuccess, source, manager, target, onFailure), onFailure);
    }

    /**
     * Gives back one use of identifier, dropping its entry at zero, and may arm the idle cleanup.
     */
    public static void releaseIdentifier(LanguageIdentifierClient identifier) {
        boolean close;
        synchronized (MlKitTranslationService.class) {
            int usage = identifierUsage.get(identifier);
            if (usage == 1) {
                identifierUsage.remove(identifier);
            } else {
                identifierUsage.put(identifier, usage - 1);
            }
            // Only an identifier that is no longer the shared instance is closed here.
            close = usage == 1 && identifier != languageIdentifier;
            MlKitTranslationService.scheduleIdleRelease();
        }
        // releaseAll leaves a busy identifier open and clears languageIdentifier, so the last
        // release of that detached instance closes it here, outside the lock.
        if (close) {
            ChatTranslationBridge.logInfo("mlkit_language_identifier_detached_closed");
            try {
                identifier.close();
            }
            catch (Throwable error) {
                ChatTranslationBridge.logError("mlkit_language_identifier_close_failed", error);
            }
        }
    }

    /**
     * Finishes one in-flight translation exactly once. It cancels the timeout, drops the
     * translation from activeRequests and decrements the translator's use count. It also
     * decrements the expire count if the translation had expired, so expireCount stays equal to
     * the expired uses still held.
     */
    public static void releaseRequest(ActiveTranslation translation) {
        boolean shouldClose;
        synchronized (MlKitTranslationService.class) {
            if (translation.released) {
                return;
            }
            translation.released = true;
            Future timeout = translation.timeoutFuture;
            if (timeout != null) {
                timeout.cancel(false);
                translation.timeoutFuture = null;
            }
            activeRequests.remove(Integer.valueOf(translation.request.requestId));
            PairTranslator translator = translation.translator;
            int useCount = translator.useCount - 1;
            translator.useCount = useCount;
            if (translation.expired) {
                --translator.expireCount;
            }
            // Example: an evicted translator with useCount 2 and expireCount 1 drops to useCount 1
            // when its unexpired use is released, matching expireCount, so it is closed.
            shouldClose = translator.evicted && !translator.closed && useCount == translator.expireCount;
            // A translator already closed while in use leaves the live set once its last use ends,
            // and its pending close retry is cancelled.
            if (useCount == 0 && translator.closed) {
                liveTranslators.remove(translator);
                Future closeFuture = translator.closeFuture;
                if (closeFuture != null) {
                    closeFuture.cancel(false);
                }
            }
            StringBuilder message = new StringBuilder().append("mlkit_translate_released request=").append(translation.request.requestId).append(" generation=").append(translation.request.generation).append(" active=").append(activeRequests.size()).append(" loadedModels=").append(MlKitTranslationService.countLoadedModels()).append(" stalled=");
            boolean anyStalled = false;
            for (PairTranslator pairTranslator : liveTranslators) {
                if (pairTranslator.stalled) {
                    anyStalled = true;
                    break;
                }
            }
            ChatTranslationBridge.logInfo(message.append(anyStalled).toString());
        }
        if (shouldClose) {
            MlKitTranslationService.closeTranslator(translation.translator, false);
        }
        synchronized (MlKitTranslationService.class) {
            MlKitTranslationService.scheduleIdleRelease();
        }
        MlKitTranslationService.drainQueue();
    }

    public static synchronized void putModelState(String language, boolean available) {
        // Bumped before the write, so any version captured earlier no longer matches.
        cacheVersion += 1L;
        modelAvailability.put(language, available);
    }

    /**
     * Starts the SDK translation for an acquired translation, with ErrorForwarder mode 7 receiving
     * the completed task. A synchronous failure is reported with the requested source language,
     * and the slot is released at once.
     */
    public static void startTranslation(ActiveTranslation translation) {
        TranslationRequest request = translation.request;
        PairTranslator pair = translation.translator;
        try {
            pair.translator.translate(request.text).addOnCompleteListener(new ErrorForwarder(translation, 7));
        }
        catch (Throwable error) {
            ChatTranslationBridge.logError("mlkit_translate_start_failed request=" + request.requestId + " generation=" + request.generation + " pair=" + pair.pairKey, error);
            ChatTranslationBridge.failTranslationWithSource(request.requestId, request.generation, request.text, request.requestedSourceLanguage, request.targetLanguage, ChatTranslationBridge.errorCode(error));
            MlKitTranslationService.releaseRequest(translation);
        }
    }

    /**
     * Arms the idle cleanup only when isIdle holds and there is a live translator or an identifier
     * to free. Each call replaces the earlier task: with generation 4, the cancel makes it 5 and
     * the new task carries 5. Every shown caller holds the class lock.
     */
    public static void scheduleIdleRelease() {
        if (!MlKitTranslationService.isIdle() || liveTranslators.isEmpty() && languageIdentifier == null) {
            return;
        }
        MlKitTranslationService.cancelPendingCleanup();
        cleanupFuture = scheduler.schedule(new IdleReleaseTask(generation, 0), idleReleaseDelay, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts ExecutorTask(3) to the scheduler and sets releaseScheduled; while the flag stays true,
     * later calls return without posting another task.
     */
    public static synchronized void drainQueue() {
        if (releaseScheduled) {
            return;
        }
        releaseScheduled = true;
        scheduler.execute(new ExecutorTask(3));
    }

    /**
     * Handles a translator whose close did not succeed. An unused, still-open translator with
     * attempts left is closed again; otherwise it is flagged stalled. Translators no longer live
     * are ignored.
     */
    public static void markStalled(PairTranslator translator) {
        boolean shouldRetryClose;
        synchronized (MlKitTranslationService.class) {
            if (!liveTranslators.contains(translator)) {
                return;
            }
            shouldRetryClose = translator.useCount == 0 && !translator.closed && translator.attempts < maxCloseAttempts;
        }
        if (shouldRetryClose) {
            MlKitTranslationService.closeTranslator(translator, false);
            MlKitTranslationService.drainQueue();
            return;
        }
        synchronized (MlKitTranslationService.class) {
            // Membership is checked again because the lock was released in between.
            if (!liveTranslators.contains(translator)) {
                MlKitTranslationService.drainQueue();
                return;
            }
            translator.stalled = true;
            ChatTranslationBridge.logWarning("mlkit_stalled pair=" + translator.pairKey + " uses=" + translator.useCount + " loadedModels=" + MlKitTranslationService.countLoadedModels());
        }
        MlKitTranslationService.drainQueue();
    }

    /**
     * Evicts the translator and tries to close it outside the lock. A later call is skipped when
     * the translator is already closing and is either closed or still in use without
     * forceUsedTranslators; the first call always proceeds.
     */
    public static void closeTranslator(PairTranslator translator, boolean forceUsedTranslators) {
        boolean shouldMarkStalled;
        synchronized (MlKitTranslationService.class) {
            if (translator.closing && (translator.closed || translator.useCount > 0 && !forceUsedTranslators)) {
                return;
            }
            translator.closing = true;
            translator.evicted = true;
            // attempts counts every close try and drives both the retry limit and the log.
            ++translator.attempts;
            if (translatorLru.get(translator.pairKey) == translator) {
                translatorLru.remove(translator.pairKey);
            }
            Future closeFuture = translator.closeFuture;
            if (closeFuture != null) {
                // A new try supersedes any pending retry.
                closeFuture.cancel(false);
                translator.closeFuture = null;
            }
        }
        boolean closed;
        try {
            translator.translator.close();
            closed = true;
        }
        catch (Throwable error) {
            ChatTranslationBridge.logError("mlkit_translator_close_failed pair=" + translator.pairKey + " attempt=" + translator.attempts, error);
            closed = false;
        }
        synchronized (MlKitTranslationService.class) {
            translator.closed = closed;
            // Retries are exhausted for an unused translator that still failed to close.
            shouldMarkStalled = !(closed || translator.useCount != 0 || translator.attempts < maxCloseAttempts);
            // A closed translator with no uses leaves the live set; otherwise a retry is scheduled
            // unless attempts are exhausted. Example: with maxCloseAttempts 3, failures on tries
            // one and two schedule retries, and a third failure with no uses marks the translator
            // stalled.
            if (closed && translator.useCount == 0) {
                liveTranslators.remove(translator);
            } else if (!shouldMarkStalled) {
                translator.closeFuture = scheduler.schedule(new CloseRetryTask(translator, 10), closeRetryDelay, TimeUnit.MILLISECONDS);
            }
            ChatTranslationBridge.logInfo("mlkit_translator_closed pair=" + translator.pairKey + " uses=" + translator.useCount + " loadedModels=" + MlKitTranslationService.countLoadedModels() + " closed=" + closed + " attempt=" + translator.attempts);
        }
        if (shouldMarkStalled) {
            MlKitTranslationService.markStalled(translator);
        }
    }

    /**
     * Returns the pooled translator for the request's pair, or makes room and creates one; a hit
     * refreshes its LRU position. When the pool is full, enough unused translators are taken from
     * the least recently used end. If too few are free, null is returned and nothing is evicted.
     */
    public static PairTranslator acquireTranslator(TranslationRequest request) {
        ArrayList<PairTranslator> translatorsToClose = new ArrayList<PairTranslator>();
        synchronized (MlKitTranslationService.class) {
            PairTranslator existing = translatorLru.get(request.pairKey);
            if (existing != null) {
                return existing;
            }
            // Example: maxLiveTranslators 2 with 2 live gives extra 1, so one unused translator
            // must go. Evicted translators still closing count as live but are not in the LRU, so
            // they cannot be chosen.
            int extra = liveTranslators.size() + 1 - maxLiveTranslators;
            if (extra > 0) {
                for (PairTranslator candidate : translatorLru.values()) {
                    if (candidate.useCount != 0) continue;
                    translatorsToClose.add(candidate);
                    if (--extra <= 0) break;
                }
                if (extra > 0) {
                    return null;
                }
                for (PairTranslator evicted : translatorsToClose) {
                    translatorLru.remove(evicted.pairKey);
                    evicted.evicted = true;
                }
            }
        }
        // Closing runs outside the lock, and a close can fail or leave the translator live, which
        // is why capacity is checked again below.
        for (PairTranslator evicted : translatorsToClose) {
            MlKitTranslationService.closeTranslator(evicted, false);
        }
        synchronized (MlKitTranslationService.class) {
            // Creates a translator only if the request is still active and a slot is actually
            // free; otherwise returns null.
            if (ChatTranslationBridge.isActive(request.requestId, request.generation) && liveTranslators.size() < maxLiveTranslators) {
                try {
                    TranslationOptions options = new TranslationOptions(Preconditions.checkNotNull(request.sourceLanguage), Preconditions.checkNotNull(request.targetLanguage));
                    PairTranslator wrapper = new PairTranslator(request, TranslatorFactory.create(options));
                    translatorLru.put(wrapper.pairKey, wrapper);
                    liveTranslators.add(wrapper);
                    ChatTranslationBridge.logInfo("mlkit_translator_created pair=" + wrapper.pairKey + " loadedModels=" + MlKitTranslationService.countLoadedModels() + " live=" + liveTranslators.size());
                    return wrapper;
                }
                catch (Throwable error) {
                    // On a creation failure the request leaves the queue and is reported failed,
                    // and then draining resumes for the rest.
                    ChatTranslationBridge.logError("mlkit_translate_start_failed request=" + request.requestId + " generation=" + request.generation + " pair=" + request.pairKey, error);
                    pendingRequests.remove(request);
                    ChatTranslationBridge.failTranslationWithSource(request.requestId, request.generation, request.text, request.requestedSourceLanguage, request.targetLanguage, ChatTranslationBridge.errorCode(error));
                    MlKitTranslationService.drainQueue();
                    return null;
                }
            }
            return null;
        }
    }

    // -1 requests a manual release; any other value only releases if it still matches the idle generation.
    public static void releaseAll(int expectedGeneration) {
        ArrayList<PairTranslator> translatorsToClose = new ArrayList<PairTranslator>();
        int deferred;
        LanguageIdentifierClient identifierToClose;
        synchronized (MlKitTranslationService.class) {
            // A stale or non-idle cleanup call returns without touching anything.
            if (expectedGeneration != -1 && (expectedGeneration != generation || !MlKitTranslationService.isIdle())) {
                return;
            }
            MlKitTranslationService.cancelPendingCleanup();
            for (PairTranslator translator : liveTranslators) {
                translator.evicted = true;
                // Unused translators are closed. A manual release also closes stalled translators
                // that are in use, passing true to get past the in-use guard of closeTranslator.
                if (!translator.closed && (translator.useCount == 0 || translator.stalled && expectedGeneration == -1)) {
                    translatorsToClose.add(translator);
                }
            }
            // deferred counts translators left open, either already closed or still in use, which
            // are only detached from the LRU.
            deferred = liveTranslators.size() - translatorsToClose.size();
            translatorLru.clear();
            // A busy identifier is detached instead of closed, leaving the close to
            // releaseIdentifier. When no identifier exists, looking up null finds nothing,
            // identifierToClose stays null and nothing is closed.
            if (identifierUsage.containsKey(languageIdentifier)) {
                identifierToClose = null;
            } else {
                identifierToClose = languageIdentifier;
            }
            // Cleared either way, so the next acquireIdentifier creates a new instance.
            languageIdentifier = null;
        }
        for (PairTranslator translator : translatorsToClose) {
            MlKitTranslationService.closeTranslator(translator, expectedGeneration == -1);
        }
        if (identifierToClose != null) {
            try {
                identifierToClose.close();
            }
            catch (Throwable throwable) {
                ChatTranslationBridge.logError("mlkit_language_identifier_close_failed", throwable);
            }
        }
        synchronized (MlKitTranslationService.class) {
            ChatTranslationBridge.logInfo("mlkit_release cause=" + (expectedGeneration == -1 ? "manual" : "idle") + " closed=" + translatorsToClose.size() + " detached=" + deferred + " loadedModels=" + MlKitTranslationService.countLoadedModels() + " live=" + liveTranslators.size() + " busyIdentifiers=" + identifierUsage.size());
        }
    }
}
