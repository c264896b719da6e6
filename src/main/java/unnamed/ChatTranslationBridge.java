/*
 * Connects a caller that polls for results to two translation backends: the ML Kit services and
 * the platform translation service, which exists from API 31. Each start method registers a
 * caller-chosen request id under the current generation and dispatches the work. A backend
 * callback later passes the id and generation into complete, which appends a pipe-separated record
 * with Base64 fields; consumePendingResults drains these records as newline-joined text. cancelAll
 * raises the generation and cancelRequest drops a single id, so late callbacks are ignored. A
 * separate in-memory log ring is mirrored to a file in app storage, keeps the previous session
 * beside it, and can be exported and shared as a text file.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.translation.TranslationManager;

import androidx.core.content.FileProvider;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.translate.MlKitLanguages;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.BreakIterator;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Static-only class. The class object is the lock for request state, pending results and the log
 * ring, and the synchronized static methods share that same monitor.
 */
public final class ChatTranslationBridge {
    private static final String LOG_TAG = "ChatTranslation";
    private static final String LOG_MARKER = "[AutoLocalization] ";
    /**
     * Upper bound on undelivered result records; once this many are waiting, complete drops the
     * oldest record.
     */
    private static final int MAX_PENDING_RESULTS = 512;
    /**
     * Accepted values of the translatorType argument. Any other value makes the start methods
     * return false before anything is registered.
     */
    private static final int MODE_ML_KIT = 1;
    private static final int MODE_NATIVE = 2;
    /**
     * When the log ring grows past this many characters it is cut back to TRIMMED_LOG_CHARACTERS.
     * Each trim therefore frees at least 262,144 characters, so trims stay infrequent.
     */
    private static final int MAX_LOG_CHARACTERS = 1_048_576;
    private static final int TRIMMED_LOG_CHARACTERS = 786_432;
    /**
     * Public Downloads subfolder used by the MediaStore export from API 29.
     */
    private static final String TRANSLATION_LOG_RELATIVE_PATH = Environment.DIRECTORY_DOWNLOADS + "/TrueGTA";
    /**
     * Subfolder of the app's external files directory, used for exports below API 29.
     */
    private static final String TRANSLATION_LOG_PROVIDER_PATH = "AutoLocalization";
    /**
     * At the start of each collection session the current file's content is copied to the previous
     * file and the current file is truncated, so two sessions are kept on disk.
     */
    private static final String CURRENT_TRANSLATION_LOG_FILE = "auto-localization-native-current.log";
    private static final String PREVIOUS_TRANSLATION_LOG_FILE = "auto-localization-native-previous.log";
    /**
     * Error codes built by errorCode are cut to this many characters.
     */
    private static final int MAX_ERROR_LENGTH = 256;
    /**
     * Texts with at most this many letters use the stricter short-text confidence rule in
     * isLanguageConfidenceAccepted.
     */
    private static final int SHORT_TEXT_MAX_LETTERS = 12;
    /**
     * Minimum confidence for texts longer than SHORT_TEXT_MAX_LETTERS letters that are not a
     * single word.
     */
    private static final float LONG_TEXT_CONFIDENCE_THRESHOLD = 0.7F;
    private static final float POSSIBLE_LANGUAGE_CONFIDENCE_THRESHOLD = 0.01F;
    /**
     * The short-text rule needs both this confidence and a lead of SHORT_TEXT_MIN_MARGIN over the
     * second-best language.
     */
    private static final float SHORT_TEXT_MIN_CONFIDENCE = 0.5F;
    private static final float SHORT_TEXT_MIN_MARGIN = 0.15F;
    /**
     * A single letter-bearing word passes at this much lower bar, whatever its length.
     */
    private static final float SINGLE_WORD_MIN_CONFIDENCE = 0.1F;
    /**
     * Result records waiting to be drained, oldest first. Each record starts with "id|", so
     * cancelRequest can drop one request's records by prefix.
     */
    private static final ArrayDeque<String> pendingResults = new ArrayDeque<>();
    /**
     * Log entries of the current session, oldest first. translationLogCharacters always holds the
     * sum of their lengths.
     */
    private static final ArrayDeque<String> translationLogs = new ArrayDeque<>();
    /**
     * Ids that are registered and not yet completed or cancelled. A second start with an id still
     * here is refused, and complete accepts only ids it can remove from this set.
     */
    private static final Set<Integer> activeRequests = new HashSet<>();
    /**
     * Backend for each active id, reported in the result record. setRequestBackend fills it only
     * while the id is active in the current generation.
     */
    private static final Map<Integer, TranslationBackend> requestBackends = new HashMap<>();
    /**
     * Language hypothesis text for each active id, attached to the result record when the request
     * completes.
     */
    private static final Map<Integer, String> languageHypotheses = new HashMap<>();
    /**
     * Raised by cancelAll. Start methods capture it and callbacks must echo it back, so work
     * started before a cancelAll is discarded when it reports.
     */
    private static int generation;
    private static int translationLogCharacters;
    /**
     * Volatile so logInfo and logWarning can return early without taking the class lock. It is set
     * only inside enableTranslationLogCollection.
     */
    private static volatile boolean translationLogCollectionEnabled;
    /**
     * Null until collection is enabled, and set back to null if storage setup fails; in that case
     * entries stay only in memory.
     */
    private static File currentTranslationLogFile;
    private static File previousTranslationLogFile;

    private ChatTranslationBridge() {
    }

    /**
     * Returns null rather than an empty string when nothing is waiting. Reading and clearing
     * happen in one locked step, so no record is returned twice or lost in between.
     */
    public static String consumePendingResults() {
        synchronized (ChatTranslationBridge.class) {
            if (pendingResults.isEmpty()) {
                return null;
            }
            // Records cannot contain newlines, because every free-text field is Base64 with
            // NO_WRAP, so the newline separator is unambiguous.
            String results = TextUtils.join("\n", pendingResults);
            pendingResults.clear();
            return results;
        }
    }

    /**
     * Clears all bookkeeping under the lock and raises the generation. The service calls run after
     * the lock is released.
     */
    public static void cancelAll() {
        final int cancelledRequests;
        final int nextGeneration;
        synchronized (ChatTranslationBridge.class) {
            cancelledRequests = activeRequests.size();
            // After the increment, any callback still carrying the old generation fails the check
            // in complete and is logged as ignored.
            nextGeneration = ++generation;
            activeRequests.clear();
            pendingResults.clear();
            requestBackends.clear();
            languageHypotheses.clear();
        }
        logInfo("cancel_all generation=" + nextGeneration + " activeRequests=" + cancelledRequests);
        // ML Kit cleanup runs on every API level. The native service is touched only from API 31,
        // and its failures are logged, not thrown.
        MlKitTranslationService.expireIdleTranslators();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                NativeTranslationService.cancelAll();
            } catch (Throwable throwable) {
                logError("native_cancel_failed generation=" + nextGeneration, throwable);
            }
        }
    }

    /**
     * Drops the id and its waiting results. Running ML Kit work is left alone; idle translators
     * are only expired.
     */
    public static void cancelRequest(final int requestId) {
        cancelRequest(requestId, false);
    }

    /**
     * Does what cancelRequest does, and also purges queued ML Kit translations and posts an abort
     * task for the running one.
     */
    public static void abortRequest(final int requestId) {
        cancelRequest(requestId, true);
    }

    /**
     * The flag selects the abort behaviour. The id's bookkeeping is removed under the bridge lock
     * first, so a callback that arrives meanwhile is ignored by complete.
     */
    private static void cancelRequest(final int requestId, boolean activeTranslations) {
        final boolean removed;
        final int droppedResults;
        synchronized (ChatTranslationBridge.class) {
            removed = activeRequests.remove(requestId);
            requestBackends.remove(requestId);
            languageHypotheses.remove(requestId);
            // The trailing pipe keeps ids apart: the prefix "12|" removes "12|..." records but not
            // "112|..." or "120|...".
            final String requestPrefix = requestId + "|";
            final int before = pendingResults.size();
            pendingResults.removeIf(result -> result.startsWith(requestPrefix));
            droppedResults = before - pendingResults.size();
        }
        logInfo("cancel_request request=" + requestId + " active=" + removed
                + " droppedResults=" + droppedResults + " abort=" + activeTranslations);
        if (activeTranslations) {
            final ActiveTranslation translation;
            // Removing queued work and looking up the running translation happen under the
            // service's class lock. The abort task itself is posted to the scheduler instead of
            // running here.
            synchronized (MlKitTranslationService.class) {
                MlKitTranslationService.pendingRequests.removeIf(new QueuedTranslationFilter(2));
                translation = MlKitTranslationService.activeRequests.get(requestId);
            }
            MlKitTranslationService.scheduler.execute(new TranslationAbortTask(translation, 0));
        } else {
            MlKitTranslationService.expireIdleTranslators();
        }
        // Native cleanup runs only if the id was still active, so cancelling the same id a second
        // time does not touch the native service again. The request is stopped and discarded, then
        // its queued entries are removed and processQueue advances, under the service's monitor.
        if (removed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                NativeTranslationService service = NativeTranslationService.instance;
                service.stopRequest(requestId);
                service.discardRequest(requestId);
                synchronized (service) {
                    service.queuedRequests.removeIf(new QueuedRequestFilter(requestId));
                    service.processQueue();
                }
            } catch (Throwable throwable) {
                logError("native_cancel_request_failed request=" + requestId, throwable);
            }
        }
    }

    /**
     * Overload for callers without required languages. It passes an empty string, which encodes to
     * an empty field.
     */
    public static void complete(
            final int requestId,
            final int callbackGeneration,
            final String status,
            final String output,
            final String sourceLanguage,
            final String error) {
        complete(requestId, callbackGeneration, status, output, sourceLanguage, error, "");
    }

    /**
     * The only place that turns a backend outcome into a result record. A callback is accepted
     * only when its generation matches and its id is still active, and removing the id means a
     * duplicate callback for the same request is ignored. Backend and hypotheses leave their maps
     * in the same step, so no per-request state remains once the record is queued. Example: id 7
     * failing with error "timeout:mlkit_code_4" gives a record that starts "7|Failed|" and
     * continues with Base64 fields.
     */
    public static void complete(
            final int requestId,
            final int callbackGeneration,
            final String status,
            final String output,
            final String sourceLanguage,
            final String error,
            final String requiredLanguages) {
        synchronized (ChatTranslationBridge.class) {
            // The check and the removal share one locked step, so two racing callbacks for one id
            // cannot both queue a record.
            if (generation != callbackGeneration || !activeRequests.remove(requestId)) {
                logWarning("result_ignored request=" + requestId + " generation=" + callbackGeneration
                        + " currentGeneration=" + generation + " status=" + safe(status));
                return;
            }
            final TranslationBackend backend = requestBackends.remove(requestId);
            final String languageHypotheses = ChatTranslationBridge.languageHypotheses.remove(requestId);
            // With 512 records waiting, the oldest is discarded before appending, so the queue
            // never holds more than 512.
            if (pendingResults.size() >= MAX_PENDING_RESULTS) {
                logWarning("result_queue_overflow request=" + requestId + " size=" + pendingResults.size());
                pendingResults.removeFirst();
            }
            logInfo("request_complete request=" + requestId + " generation=" + callbackGeneration
                    + " status=" + safe(status) + " backend="
                    + (backend == null ? "" : backend.name()) + " source=" + safe(sourceLanguage)
                    + " required=" + safe(requiredLanguages) + " error=" + safe(error)
                    + " resultLength=" + safe(output).length() + " hypotheses="
                    + safe(languageHypotheses));
            // Record: id|status|source|output|error|backend|required|hypotheses, text fields Base64-encoded.
            pendingResults.addLast(requestId + "|"
                    + status + "|"
                    + encode(sourceLanguage) + "|"
                    + encode(output) + "|"
                    + encode(error) + "|"
                    + encode(backend == null ? "" : backend.name()) + "|"
                    + encode(requiredLanguages) + "|"
                    + encode(languageHypotheses));
        }
    }

    /**
     * Marks the request as ML Kit before completing so the record names that backend. The status
     * is always DownloadRequired and the error is empty.
     */
    public static void completeDownloadRequired(
            int requestId,
            int callbackGeneration,
            String output,
            String sourceLanguage,
            String requiredLanguages) {
        setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
        complete(requestId, callbackGeneration, "DownloadRequired", output, sourceLanguage, "", requiredLanguages);
    }

    /**
     * Works like the other overload, but nativeBackend chooses the backend. targetLanguage is not
     * placed in the record.
     */
    public static void completeDownloadRequired(
            int requestId,
            int callbackGeneration,
            String output,
            String sourceLanguage,
            String targetLanguage,
            String requiredLanguages,
            boolean nativeBackend) {
        setRequestBackend(requestId, callbackGeneration,
                nativeBackend ? TranslationBackend.NATIVE : TranslationBackend.ML_KIT);
        complete(requestId, callbackGeneration, "DownloadRequired", output, sourceLanguage, "", requiredLanguages);
    }

    /**
     * Completes as UnsupportedLanguage; the output field carries whatever text the caller passes
     * in.
     */
    public static void completeOriginal(
            int requestId,
            int callbackGeneration,
            String output,
            String sourceLanguage,
            String error) {
        complete(requestId, callbackGeneration, "UnsupportedLanguage", output, sourceLanguage, error);
    }

    /**
     * The status comes from nativeFailureStatus. targetLanguage is not recorded.
     */
    public static void failTranslation(
            int requestId,
            int callbackGeneration,
            String output,
            String targetLanguage,
            String sourceLanguage,
            String error) {
        complete(requestId, callbackGeneration, nativeFailureStatus(error), output, sourceLanguage, error);
    }

    /**
     * The record's source field is detectedSourceLanguage, not sourceLanguage.
     */
    public static void failTranslationWithSource(
            int requestId,
            int callbackGeneration,
            String output,
            String detectedSourceLanguage,
            String sourceLanguage,
            String error) {
        complete(requestId, callbackGeneration, nativeFailureStatus(error), output, detectedSourceLanguage, error);
    }

    /**
     * Output is always empty and the status comes from nativeFailureStatus; for example, the error
     * "native_requires_android_12" yields UnsupportedPlatform.
     */
    public static void failDownload(
            int requestId,
            int callbackGeneration,
            String sourceLanguage,
            String targetLanguage,
            String error) {
        complete(requestId, callbackGeneration, nativeFailureStatus(error), "", sourceLanguage, error);
    }

    /**
     * On first use, fills the service's settings cache by querying the platform TranslationManager
     * with empty languages and -1 values. It then reports whether a settings action is cached.
     * Below API 31, with a null activity, or on any throwable, the answer is false.
     */
    public static boolean hasNativeTranslationSettings(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        try {
            NativeTranslationService service = NativeTranslationService.instance;
            if (!service.settingsCached || service.settingsAction == null) {
                TranslationManager manager = activity.getSystemService(TranslationManager.class);
                if (manager != null) {
                    service.queryNativeSettings(manager, "", "", -1, -1);
                }
            }
            // Rechecked after the query, because the query may still leave the cache empty.
            boolean hasSettings = service.settingsCached && service.settingsAction != null;
            logInfo("native_settings_availability cached=" + service.settingsCached
                    + " available=" + hasSettings);
            return hasSettings;
        } catch (Throwable throwable) {
            logError("native_settings_availability_failed", throwable);
            return false;
        }
    }

    /**
     * Returns what NativeTranslationService.openSettings reports, which the log records as
     * scheduled. Any throwable gives false.
     */
    public static boolean openNativeTranslationSettings(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        try {
            boolean opened = NativeTranslationService.openSettings(activity);
            logInfo("native_settings_open scheduled=" + opened);
            return opened;
        } catch (Throwable throwable) {
            logError("native_settings_open_failed", throwable);
            return false;
        }
    }

    /**
     * Returns the supported ML Kit language codes, sorted and comma-joined. A null activity or any
     * failure gives an empty string; the activity is not used otherwise.
     */
    public static String getMlKitLanguages(final Activity activity) {
        if (activity == null) {
            return "";
        }
        try {
            // The ArrayList constructor copies the codes, so the sort does not change the
            // service's collection.
            final ArrayList<String> languages = new ArrayList<>(MlKitLanguages.supportedLanguages());
            Collections.sort(languages);
            logInfo("mlkit_supported_languages count=" + languages.size());
            return TextUtils.join(",", languages);
        } catch (Throwable throwable) {
            logError("mlkit_supported_languages_failed", throwable);
            return "";
        }
    }

    /**
     * Returns the localized language name with only its first code point upper-cased in the
     * display locale: "es" shown in "es" gives "español", which becomes "Español". An empty or
     * ill-formed tag yields an empty name, and then the code itself is returned upper-cased.
     */
    public static String getLanguageName(
            String languageCode, String displayLanguageCode) {
        Locale displayLocale = Locale.forLanguageTag(displayLanguageCode);
        String displayName = Locale.forLanguageTag(languageCode)
                .getDisplayLanguage(displayLocale);
        if (displayName.isEmpty()) {
            return languageCode.toUpperCase(Locale.ROOT);
        }
        // offsetByCodePoints keeps a surrogate pair whole when the first letter lies outside the
        // Basic Multilingual Plane.
        int firstEnd = displayName.offsetByCodePoints(0, 1);
        return displayName.substring(0, firstEnd).toUpperCase(displayLocale)
                + displayName.substring(firstEnd);
    }

    /**
     * Writes a fixed marker through Logger, then starts the activity. A null intent is skipped
     * after the marker is written. activity is not null-checked.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Builds an ACTION_SEND chooser for the exported log. The stream extra, the ClipData and the
     * read-grant flag together let the chosen app open the content URI. Any failure is only
     * logged.
     */
    public static void shareTranslationLog(
            Uri uri,
            String fileName,
            Activity activity) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Putting the URI in ClipData makes the FLAG_GRANT_READ_URI_PERMISSION grant cover it.
            shareIntent.setClipData(ClipData.newRawUri(fileName, uri));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityLogged(
                    activity,
                    Intent.createChooser(shareIntent, "Send translation log")
            );
            logInfo("log_export_share_opened file=" + fileName);
        } catch (Throwable throwable) {
            logError("log_export_share_failed file=" + fileName, throwable);
        }
    }

    /**
     * Walks the cause chain from the outermost throwable inward and returns the first recognised
     * category with its kind as prefix: storage_full, network_error, timeout or cancelled. Within
     * each link, ML Kit codes are checked before Java exception types. If nothing matches, the
     * code is the outermost simple class name, plus its ML Kit code for an MlKitException, e.g.
     * "MlKitException:mlkit_code_3". A null throwable gives "native_error".
     */
    public static String errorCode(Throwable throwable) {
        for (Throwable current = throwable; current != null; current = current.getCause()) {
            if (current instanceof MlKitException && ((MlKitException) current).getErrorCode() == MlKitException.NOT_ENOUGH_SPACE) {
                return "storage_full:mlkit_code_101";
            }
            if (current instanceof MlKitException && ((MlKitException) current).getErrorCode() == MlKitException.NETWORK_ISSUE) {
                return "network_error:mlkit_code_17";
            }
            if (current instanceof MlKitException && ((MlKitException) current).getErrorCode() == MlKitException.DEADLINE_EXCEEDED) {
                return "timeout:mlkit_code_4";
            }
            if (current instanceof MlKitException && ((MlKitException) current).getErrorCode() == MlKitException.CANCELLED) {
                return "cancelled:mlkit_code_1";
            }
            if (current instanceof java.net.SocketTimeoutException) {
                return "timeout:" + current.getClass().getSimpleName();
            }
            // Only these network classes map to network_error, and the simple class name is
            // appended, e.g. "network_error:UnknownHostException".
            if (current instanceof java.net.UnknownHostException
                    || current instanceof java.net.ConnectException
                    || current instanceof java.net.NoRouteToHostException
                    || current instanceof java.net.SocketException) {
                return "network_error:" + current.getClass().getSimpleName();
            }
            if (current instanceof java.util.concurrent.CancellationException) {
                return "cancelled:" + current.getClass().getSimpleName();
            }
            if (current instanceof ErrnoException
                    && ((ErrnoException) current).errno == OsConstants.ENOSPC) {
                return "storage_full:ENOSPC";
            }
            // Catches storage exhaustion that shows up only in a message, matched
            // case-insensitively.
            if (current.getMessage() != null
                    && current.getMessage().toLowerCase(Locale.ROOT).contains("no space left on device")) {
                return "storage_full:ENOSPC";
            }
        }
        String code = throwable == null ? "native_error" : throwable.getClass().getSimpleName();
        if (throwable instanceof MlKitException) {
            code += ":mlkit_code_" + ((MlKitException) throwable).getErrorCode();
        }
        // Cuts at a char index, so the result is at most MAX_ERROR_LENGTH chars.
        return code.length() <= MAX_ERROR_LENGTH ? code : code.substring(0, MAX_ERROR_LENGTH);
    }

    /**
     * Follows the pattern all start methods share: validate, register the id and capture the
     * generation under the lock, then dispatch. False means nothing was registered, because the
     * activity is null or the id is already active. True means a record will follow, either from
     * the backend or from the catch branch. displayLanguage is only logged here.
     */
    public static boolean queryDownloadedLanguages(final Activity activity, final int requestId, final String displayLanguage) {
        if (activity == null) {
            return false;
        }
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            // Registration and the generation read happen in one locked step, so the captured
            // generation belongs to the moment the id became active.
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=query_languages request=" + requestId
                + " generation=" + callbackGeneration + " target=" + safe(displayLanguage));
        try {
            setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
            MlKitTranslationService.queryDownloadedLanguages(requestId, callbackGeneration);
        } catch (Throwable throwable) {
            logError("request_start_failed operation=query_languages request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            // A synchronous failure becomes a Failed record, so the caller still gets a result for
            // the id it registered.
            complete(requestId, callbackGeneration, "Failed", "", "", errorCode(throwable));
        }
        return true;
    }

    /**
     * Unlike queryNativeLanguages, a missing platform service still registers the id and completes
     * with ProviderAvailability and output "false", so the caller always gets an answer.
     */
    public static boolean queryNativeProvider(final Activity activity, final int requestId) {
        if (activity == null) {
            return false;
        }
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=query_native_provider request=" + requestId
                + " generation=" + callbackGeneration);
        if (!isSystemAvailable(activity)) {
            logInfo("native_provider_probe managerAvailable=false providerUsable=false reason=no_manager");
            complete(requestId, callbackGeneration, "ProviderAvailability", "false", "", "");
            return true;
        }
        try {
            setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
            // The probe runs on the native executor and reports back through complete with the
            // captured generation.
            NativeTranslationService.executor.execute(
                    new ProviderProbeTask(requestId, activity, callbackGeneration)
            );
        } catch (Throwable throwable) {
            logError("request_start_failed operation=query_native_provider request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            complete(requestId, callbackGeneration, "Failed", "", "", errorCode(throwable));
        }
        return true;
    }

    /**
     * Returns false without registering when the native service is unavailable. The check runs
     * before the lock, so an unavailable platform never leaves an id behind.
     */
    public static boolean queryNativeLanguages(final Activity activity, final int requestId, final String displayLanguage) {
        if (activity == null || !isSystemAvailable(activity)) {
            return false;
        }
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=query_native_languages request=" + requestId
                + " generation=" + callbackGeneration + " target=" + safe(displayLanguage));
        try {
            setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
            NativeTranslationService.executor.execute(
                    new TranslationTask(requestId, callbackGeneration, activity, displayLanguage, 0)
            );
        } catch (Throwable throwable) {
            logError("request_start_failed operation=query_native_languages request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            complete(requestId, callbackGeneration, "Failed", "", "", errorCode(throwable));
        }
        return true;
    }

    /**
     * Null or empty text, a null activity and an unknown mode are refused before registration.
     */
    public static boolean startDetectLanguage(
            Activity activity,
            int requestId,
            String text,
            int translatorType) {
        if (activity == null || text == null || text.isEmpty() || !isEnabledMode(translatorType)) {
            return false;
        }
        // NFKC folds compatibility forms before detection, e.g. full-width "ＡＢＣ" becomes "ABC" and
        // the "ﬁ" ligature becomes "fi". The logged length is the normalized length.
        text = Normalizer.normalize(text, Normalizer.Form.NFKC);
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=detect_language request=" + requestId
                + " generation=" + callbackGeneration + " mode=" + translatorType
                + " textLength=" + text.length());
        try {
            // In native mode, detection falls back to ML Kit when the platform service is
            // unavailable. The translate methods report UnsupportedPlatform in that case instead.
            if (translatorType == MODE_ML_KIT) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
                MlKitTranslationService.checkLanguage(requestId, callbackGeneration, text);
            } else if (isSystemAvailable(activity)) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
                NativeTranslationService.executor.execute(
                        new TranslationTask(requestId, callbackGeneration, activity, text, 1)
                );
            } else {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
                MlKitTranslationService.checkLanguage(requestId, callbackGeneration, text);
            }
        } catch (Throwable throwable) {
            logError("request_start_failed operation=detect_language request=" + requestId, throwable);
            complete(requestId, callbackGeneration, "Failed", "", "", errorCode(throwable));
        }
        return true;
    }

    /**
     * Text may be empty here, unlike in startDetectLanguage; only null text is refused. ML Kit
     * mode passes just the text and the target to identifyLanguage, with no source language.
     */
    public static boolean startTranslate(
            Activity activity,
            int requestId,
            String text,
            String targetLanguage,
            int translatorType) {
        if (activity == null || text == null || targetLanguage == null
                || targetLanguage.isEmpty() || !isEnabledMode(translatorType)) {
            return false;
        }
        text = Normalizer.normalize(text, Normalizer.Form.NFKC);
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=translate request=" + requestId
                + " generation=" + callbackGeneration + " mode=" + translatorType
                + " target=" + safe(targetLanguage) + " textLength=" + text.length());
        try {
            if (translatorType == MODE_ML_KIT) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
                MlKitTranslationService.identifyLanguage(requestId, callbackGeneration, text, targetLanguage);
            } else {
                // Without the platform service the record carries the original text with
                // UnsupportedPlatform, so the caller can show it untranslated.
                if (!isSystemAvailable(activity)) {
                    complete(
                            requestId,
                            callbackGeneration,
                            "UnsupportedPlatform",
                            text,
                            "",
                            "native_requires_android_12"
                    );
                    return true;
                }
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
                NativeTranslationService.startNativeTranslate(
                        activity,
                        requestId,
                        text,
                        targetLanguage,
                        callbackGeneration
                );
            }
        } catch (Throwable throwable) {
            logError("request_start_failed operation=translate request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            // The failure record's output is the normalized text, not the caller's original
            // string.
            complete(requestId, callbackGeneration, "Failed", text, "", errorCode(throwable));
        }
        return true;
    }

    /**
     * Same flow as startTranslate with an explicit source, which must be non-empty. The source is
     * also written into the fallback and failure records.
     */
    public static boolean startTranslateWithSource(
            Activity activity,
            int requestId,
            String text,
            String sourceLanguage,
            String targetLanguage,
            int translatorType) {
        if (activity == null || text == null || sourceLanguage == null || sourceLanguage.isEmpty()
                || targetLanguage == null || targetLanguage.isEmpty()
                || !isEnabledMode(translatorType)) {
            return false;
        }
        text = Normalizer.normalize(text, Normalizer.Form.NFKC);
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=translate_with_source request=" + requestId
                + " generation=" + callbackGeneration + " mode=" + translatorType
                + " source=" + safe(sourceLanguage) + " target=" + safe(targetLanguage)
                + " textLength=" + text.length());
        try {
            if (translatorType == MODE_ML_KIT) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
                MlKitTranslationService.translatePair(
                        requestId,
                        callbackGeneration,
                        text,
                        sourceLanguage,
                        targetLanguage
                );
            } else if (isSystemAvailable(activity)) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
                NativeTranslationService.startNativeTranslateWithSource(
                        activity,
                        requestId,
                        text,
                        sourceLanguage,
                        targetLanguage,
                        callbackGeneration
                );
            } else {
                // Native mode without the platform service ends at once, with the source language
                // kept in the record.
                complete(
                        requestId,
                        callbackGeneration,
                        "UnsupportedPlatform",
                        text,
                        sourceLanguage,
                        "native_requires_android_12"
                );
            }
        } catch (Throwable throwable) {
            logError("request_start_failed operation=translate_with_source request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            complete(requestId, callbackGeneration, "Failed", text, sourceLanguage, errorCode(throwable));
        }
        return true;
    }

    /**
     * Null languages are refused, but empty strings are not checked here. Native-mode failures go
     * through failDownload, so known native error strings map to UnsupportedPlatform or
     * UnsupportedLanguage.
     */
    public static boolean startDownload(
            Activity activity,
            final int requestId,
            final String sourceLanguage,
            final String targetLanguage,
            int translatorType) {
        if (activity == null || sourceLanguage == null || targetLanguage == null
                || !isEnabledMode(translatorType)) {
            return false;
        }
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=download request=" + requestId
                + " generation=" + callbackGeneration + " mode=" + translatorType
                + " source=" + safe(sourceLanguage) + " target=" + safe(targetLanguage));
        try {
            if (translatorType == MODE_ML_KIT) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
                MlKitTranslationService.downloadModelPair(
                        requestId,
                        callbackGeneration,
                        sourceLanguage,
                        targetLanguage
                );
            } else if (isSystemAvailable(activity)) {
                setRequestBackend(requestId, callbackGeneration, TranslationBackend.NATIVE);
                NativeTranslationService.startNativeDownload(
                        activity,
                        requestId,
                        sourceLanguage,
                        targetLanguage,
                        callbackGeneration
                );
            } else {
                // Gives the fixed error string that nativeFailureStatus maps to
                // UnsupportedPlatform.
                failDownload(
                        requestId,
                        callbackGeneration,
                        sourceLanguage,
                        targetLanguage,
                        "native_requires_android_12"
                );
            }
        } catch (Throwable throwable) {
            logError("request_start_failed operation=download request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            // The catch branch follows the chosen mode: ML Kit failures are always Failed, while
            // the others are classified by nativeFailureStatus.
            if (translatorType == MODE_ML_KIT) {
                complete(
                        requestId,
                        callbackGeneration,
                        "Failed",
                        "",
                        sourceLanguage,
                        errorCode(throwable)
                );
            } else {
                failDownload(
                        requestId,
                        callbackGeneration,
                        sourceLanguage,
                        targetLanguage,
                        errorCode(throwable)
                );
            }
        }
        return true;
    }

    /**
     * Works through ML Kit only; no translator type is consulted. A synchronous failure puts
     * languageCode in the source field.
     */
    public static boolean deleteLanguage(final Activity activity, final int requestId, final String languageCode) {
        if (activity == null || languageCode == null || languageCode.isEmpty()) {
            return false;
        }
        final int callbackGeneration;
        synchronized (ChatTranslationBridge.class) {
            if (!activeRequests.add(requestId)) {
                return false;
            }
            callbackGeneration = generation;
        }
        logInfo("request_start operation=delete_language request=" + requestId
                + " generation=" + callbackGeneration + " language=" + safe(languageCode));
        try {
            setRequestBackend(requestId, callbackGeneration, TranslationBackend.ML_KIT);
            MlKitTranslationService.deleteModel(requestId, callbackGeneration, languageCode);
        } catch (Throwable throwable) {
            logError("request_start_failed operation=delete_language request=" + requestId
                    + " generation=" + callbackGeneration, throwable);
            complete(requestId, callbackGeneration, "Failed", "", languageCode, errorCode(throwable));
        }
        return true;
    }

    /**
     * True only from API 31, on a device not detected as an emulator, when the activity returns a
     * TranslationManager. If NativeTranslationService cannot be reached, the method returns false
     * at once. A failed manager lookup is logged and also ends in false.
     */
    private static boolean isSystemAvailable(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // Touching the instance surfaces failures of the native service's initialisation.
                NativeTranslationService service = NativeTranslationService.instance;
                // Emulators are always treated as lacking the platform service.
                if (activity != null && !isEmulator()) {
                    try {
                        if (activity.getSystemService(TranslationManager.class) != null) {
                            return true;
                        }
                    } catch (Throwable throwable) {
                        logError("native_availability_failed", throwable);
                    }
                }
            } catch (Throwable throwable) {
                logError("native_availability_failed", throwable);
                return false;
            }
        }
        return false;
    }

    private static boolean isEnabledMode(int translatorType) {
        return translatorType == MODE_ML_KIT || translatorType == MODE_NATIVE;
    }

    /**
     * Returns true only when the manufacturer matches and a vendor build class, loaded by
     * reflection, reports an OS brand equal to "harmony", ignoring case. A missing class or method
     * is an expected non-match and is not logged; other reflection or linkage errors are logged.
     * The activity is not used.
     */
    public static boolean isHuaweiHarmonyOs(Activity activity) {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            Method getOsBrand = Class.forName("com.huawei.system.BuildEx")
                    .getMethod("getOsBrand");
            // String.valueOf turns a null brand into "null", which does not match.
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
        } catch (ClassNotFoundException | NoSuchMethodException ignored) {
            return false;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            logError("harmony_os_detection_failed", exception);
            return false;
        }
    }

    /**
     * Returns the bytes available to the app on the volume holding its internal files, or -1 when
     * the activity is null or StatFs fails.
     */
    public static long getAvailableStorageBytes(Activity activity) {
        if (activity == null) {
            return -1L;
        }
        try {
            StatFs statFs = new StatFs(activity.getFilesDir().getAbsolutePath());
            return statFs.getAvailableBytes();
        } catch (Throwable throwable) {
            logError("mlkit_storage_query_failed", throwable);
            return -1L;
        }
    }

    /**
     * Public form of safe: null becomes "".
     */
    public static String orEmpty(String value) {
        return safe(value);
    }

    /**
     * Release work is posted to each service's executor rather than run on the caller's thread.
     * The native post is wrapped and logged on failure; the ML Kit post is not.
     */
    public static void releaseResources() {
        logInfo("release_resources");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                NativeTranslationService.executor.execute(
                        NativeTranslationService.instance::releaseResources
                );
            } catch (Throwable throwable) {
                logError("native_release_failed", throwable);
            }
        }
        MlKitTranslationService.scheduler.execute(() -> MlKitTranslationService.releaseAll(-1));
    }

    /**
     * Copies limits into service fields under each service's lock. cancelledTimeout goes to
     * expiryDelay. idleReleaseDelay serves both ML Kit idle release and native session expiry. The
     * other values are copied as given.
     */
    public static void configure(
            final int maxMlKitTranslators,
            final int maxActiveTranslations,
            final long unusedTimestamp,
            final long closeRetryDelay,
            final int maxCloseAttempts,
            final long idleReleaseDelay,
            final int maxNativeSessions,
            final long cancelledTimeout) {
        logInfo("configure maxMlKitTranslators=" + maxMlKitTranslators
                + " maxActiveTranslations=" + maxActiveTranslations
                + " maxNativeSessions=" + maxNativeSessions
                + " cancelledTranslationTimeoutMillis=" + cancelledTimeout);
        // Locking the class keeps a scheduler thread from seeing a half-written set of limits.
        synchronized (MlKitTranslationService.class) {
            MlKitTranslationService.maxLiveTranslators = maxMlKitTranslators;
            MlKitTranslationService.maxActiveTranslations = maxActiveTranslations;
            MlKitTranslationService.unusedTimestamp = unusedTimestamp;
            MlKitTranslationService.closeRetryDelay = closeRetryDelay;
            MlKitTranslationService.maxCloseAttempts = maxCloseAttempts;
            MlKitTranslationService.idleReleaseDelay = idleReleaseDelay;
            MlKitTranslationService.expiryDelay = cancelledTimeout;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                NativeTranslationService service = NativeTranslationService.instance;
                synchronized (service) {
                    service.maxCachedSessions = maxNativeSessions;
                    service.sessionExpiryMillis = idleReleaseDelay;
                }
            } catch (Throwable throwable) {
                logError("native_configure_failed", throwable);
            }
        }
    }

    /**
     * The backend is recorded only while the id is active in the current generation, so a late
     * call after cancellation leaves no entry behind.
     */
    private static synchronized void setRequestBackend(
            int requestId,
            int callbackGeneration,
            TranslationBackend backend) {
        if (generation == callbackGeneration && activeRequests.contains(requestId)) {
            requestBackends.put(requestId, backend);
        }
    }

    /**
     * Applies the same test as complete, but without removing the id.
     */
    public static synchronized boolean isActive(int requestId, int callbackGeneration) {
        return generation == callbackGeneration && activeRequests.contains(requestId);
    }

    /**
     * null is stored as "", and only for ids active in the current generation. complete takes the
     * value out and writes it into the record.
     */
    public static synchronized void rememberLanguageHypotheses(
            int requestId, int callbackGeneration, String hypotheses) {
        if (generation == callbackGeneration && activeRequests.contains(requestId)) {
            languageHypotheses.put(requestId, safe(hypotheses));
        }
    }

    /**
     * Picks a rule by the shape of the text. A single letter-bearing word passes at confidence 0.1
     * or more. Up to 12 letters needs 0.5 or more and a lead of at least 0.15 over the runner-up:
     * "good night" (9 letters) passes at 0.6 against 0.4 and fails at 0.6 against 0.5. Longer
     * texts need 0.7, so 0.69 fails. The single-word test comes first, so "internationalization"
     * at 0.2 passes despite its length.
     */
    public static boolean isLanguageConfidenceAccepted(
            String text,
            float confidence,
            float secondConfidence) {
        if (isSingleWord(text)) {
            return confidence >= SINGLE_WORD_MIN_CONFIDENCE;
        }
        if (isShortText(text)) {
            return confidence >= SHORT_TEXT_MIN_CONFIDENCE
                    && confidence - secondConfidence >= SHORT_TEXT_MIN_MARGIN;
        }
        return confidence >= LONG_TEXT_CONFIDENCE_THRESHOLD;
    }

    /**
     * Counts word-break segments that contain at least one letter, skipping spaces, punctuation
     * and digit-only segments. "hi!" splits into "hi" and "!", one word, so true; "hi there" has
     * two, so false; "123" has none, so false. The loop stops as soon as a second word is seen.
     */
    private static boolean isSingleWord(String text) {
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.ROOT);
        iterator.setText(text);
        int start = iterator.first();
        int end = iterator.next();
        int letterWords = 0;
        while (end != BreakIterator.DONE) {
            for (int index = start; index < end;) {
                int codePoint = text.codePointAt(index);
                if (Character.isLetter(codePoint)) {
                    letterWords++;
                    if (letterWords > 1) {
                        return false;
                    }
                    // One letter is enough to count a segment, so the scan moves straight to the
                    // next one.
                    break;
                }
                index += Character.charCount(codePoint);
            }
            start = end;
            end = iterator.next();
        }
        return letterWords == 1;
    }

    /**
     * Counts letters by code point, so a supplementary-plane letter counts once, and returns false
     * at the 13th letter. Digits, spaces and punctuation are not counted, so "12345 67890 ok" is
     * short with 2 letters.
     */
    private static boolean isShortText(String text) {
        int letters = 0;
        for (int index = 0; index < text.length();) {
            int codePoint = text.codePointAt(index);
            if (Character.isLetter(codePoint) && ++letters > SHORT_TEXT_MAX_LETTERS) {
                return false;
            }
            index += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * Maps known native error strings to UnsupportedPlatform or UnsupportedLanguage. Anything
     * else, including null and errorCode results such as "storage_full:ENOSPC", becomes Failed.
     */
    private static String nativeFailureStatus(String error) {
        if ("native_requires_android_12".equals(error)
                || "translation_service_unavailable".equals(error)
                || "text_classifier_unavailable".equals(error)) {
            return "UnsupportedPlatform";
        }
        if ("language_not_identified".equals(error)
                || "low_language_confidence".equals(error)
                || "unsupported_language".equals(error)
                || "translation_capabilities_empty".equals(error)
                || "translation_pair_not_available".equals(error)
                || "translation_pair_unavailable".equals(error)) {
            return "UnsupportedLanguage";
        }
        return "Failed";
    }

    /**
     * null becomes an empty field. UTF-8 then Base64 without line wrapping keeps pipes and
     * newlines out of the field; for example, "Hi" encodes to "SGk=".
     */
    private static String encode(String value) {
        return Base64.encodeToString(safe(value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Info and warning messages are dropped until collection is enabled. The volatile flag is read
     * without taking the lock.
     */
    public static void logInfo(String message) {
        if (!translationLogCollectionEnabled) {
            return;
        }
        appendTranslationLog("INFO", LOG_MARKER + message);
        Log.i(LOG_TAG, LOG_MARKER + message);
    }

    public static void logWarning(String message) {
        if (!translationLogCollectionEnabled) {
            return;
        }
        appendTranslationLog("WARN", LOG_MARKER + message);
        Log.w(LOG_TAG, LOG_MARKER + message);
    }

    /**
     * Errors always reach logcat, even while collection is off. appendTranslationLog still keeps
     * them out of the ring and the file until collection is enabled.
     */
    public static void logError(String message, Throwable throwable) {
        String logMessage = LOG_MARKER + message + " " + throwableDetails(throwable);
        appendTranslationLog("ERROR", logMessage);
        Log.e(LOG_TAG, logMessage);
    }

    /**
     * Builds the class name, the ML Kit code if any, and up to 24 frames of the top throwable,
     * then up to three causes with 12 frames each. The check against the top throwable stops a
     * self-referencing cause early; any other loop is capped by the depth limit.
     */
    private static String throwableDetails(Throwable throwable) {
        if (throwable == null) {
            return "exception=null";
        }
        StringBuilder details = new StringBuilder("exception=")
                .append(throwable.getClass().getName());
        if (throwable instanceof MlKitException) {
            details.append(" mlKitCode=").append(((MlKitException) throwable).getErrorCode());
        }
        appendStackTrace(details, throwable, 24, "\r\n at ");
        Throwable cause = throwable.getCause();
        int depth = 0;
        // depth++ < 3 admits exactly three causes, at depths 0, 1 and 2.
        while (cause != null && cause != throwable && depth++ < 3) {
            details.append("\r\n causedBy=").append(cause.getClass().getName());
            appendStackTrace(details, cause, 12, "\r\n  at ");
            cause = cause.getCause();
        }
        return details.toString();
    }

    private static void appendStackTrace(
            StringBuilder details,
            Throwable throwable,
            int maxFrames,
            String framePrefix) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int frames = Math.min(stack.length, maxFrames);
        for (int index = 0; index < frames; index++) {
            details.append(framePrefix).append(stack[index]);
        }
    }

    /**
     * A heuristic over build strings where a single match is enough. It makes isSystemAvailable
     * treat the device as lacking the platform service, and it appears in exported logs.
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || product.contains("sdk_gphone")
                || product.contains("vbox86p")
                || product.contains("emulator");
    }

    /**
     * A null versionName becomes ""; "unknown" is returned only when the lookup throws.
     */
    private static String getAppVersion(final Activity activity) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return safe(packageInfo.versionName);
        } catch (Throwable throwable) {
            logError("log_export_app_version_failed", throwable);
            return "unknown";
        }
    }

    /**
     * Storage is rotated and the flag set only on the first call with a non-null activity in the
     * process; later calls just return true. Setting the flag after initialization means the first
     * logged entry goes into the freshly truncated file. It shares the class lock with
     * appendTranslationLog, so no append runs halfway through the rotation.
     */
    public static synchronized boolean enableTranslationLogCollection(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!translationLogCollectionEnabled) {
            initializeTranslationLogStorage(activity);
            translationLogCollectionEnabled = true;
            logInfo("log_collection_enabled maxCharacters=" + MAX_LOG_CHARACTERS);
        }
        return true;
    }

    /**
     * Rotates the session logs: a non-empty current file replaces the previous one, then the
     * current file is truncated. On failure both references become null, so later appends stay in
     * memory. The error goes straight to logcat because collection is not enabled yet.
     */
    private static void initializeTranslationLogStorage(Activity activity) {
        try {
            currentTranslationLogFile = new File(activity.getFilesDir(), CURRENT_TRANSLATION_LOG_FILE);
            previousTranslationLogFile = new File(activity.getFilesDir(), PREVIOUS_TRANSLATION_LOG_FILE);
            if (currentTranslationLogFile.isFile() && currentTranslationLogFile.length() > 0L) {
                // Skipping an empty current file keeps the previous session from being wiped by a
                // session that logged nothing.
                writeFile(previousTranslationLogFile, readFile(currentTranslationLogFile), false);
            }
            writeFile(currentTranslationLogFile, "", false);
        } catch (Throwable throwable) {
            currentTranslationLogFile = null;
            previousTranslationLogFile = null;
            Log.e(LOG_TAG, "log_storage_initialize_failed " + throwableDetails(throwable));
        }
    }

    /**
     * Each entry has the form "<millis> [LEVEL] message". Normally the entry is appended to the
     * file; after a trim the whole file is rewritten from the snapshot so file and memory agree.
     * Example: a ring at 1,048,000 chars plus a 1,000-char entry reaches 1,049,000, which is over
     * 1,048,576, so the oldest entries go until at most 786,432 remain and the file is rewritten.
     */
    private static synchronized void appendTranslationLog(String level, String message) {
        if (!translationLogCollectionEnabled) {
            return;
        }
        String entry = System.currentTimeMillis() + " [" + level + "] " + safe(message);
        // An oversized single entry keeps only its last MAX_LOG_CHARACTERS chars.
        if (entry.length() > MAX_LOG_CHARACTERS) {
            entry = entry.substring(entry.length() - MAX_LOG_CHARACTERS);
        }
        translationLogs.addLast(entry);
        translationLogCharacters += entry.length();
        boolean trimmed = false;
        if (translationLogCharacters > MAX_LOG_CHARACTERS) {
            trimmed = true;
            // The size > 1 condition always keeps the newest entry, even when it alone is larger
            // than the trimmed size.
            while (translationLogCharacters > TRIMMED_LOG_CHARACTERS
                    && translationLogs.size() > 1) {
                translationLogCharacters -= translationLogs.removeFirst().length();
            }
        }
        try {
            if (currentTranslationLogFile != null) {
                // The rewrite replaces the file, so entries trimmed from memory also disappear
                // from disk.
                if (trimmed) {
                    writeFile(currentTranslationLogFile, getTranslationLogSnapshot() + "\r\n", false);
                } else {
                    writeFile(currentTranslationLogFile, entry + "\r\n", true);
                }
            }
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, "log_storage_append_failed " + throwableDetails(throwable));
        }
    }

    /**
     * Joins entries with CRLF and no trailing separator. The initial capacity is only a sizing
     * hint.
     */
    private static synchronized String getTranslationLogSnapshot() {
        StringBuilder snapshot = new StringBuilder(translationLogCharacters + translationLogs.size());
        for (String entry : translationLogs) {
            if (snapshot.length() != 0) {
                snapshot.append("\r\n");
            }
            snapshot.append(entry);
        }
        return snapshot.toString();
    }

    private static synchronized int getTranslationLogCharacterCount() {
        return translationLogCharacters;
    }

    /**
     * Writes a full report to a shareable file and posts a share chooser to the UI thread.
     * Collection is enabled first so the current session exists. From API 29 the file goes into
     * public Downloads through MediaStore; below that it goes into app external files and is
     * shared through a FileProvider URI. Returns false only when building or writing fails, after
     * removing any partial row or file. A failure to schedule sharing still returns true.
     */
    public static boolean exportTranslationLog(
            Activity activity,
            String unityLog) {
        if (activity == null) {
            logWarning("log_export_rejected activity=null api=" + Build.VERSION.SDK_INT);
            return false;
        }
        enableTranslationLogCollection(activity);
        logInfo("log_export_start unityCharacters=" + safe(unityLog).length()
                + " nativeCharacters=" + getTranslationLogCharacterCount());
        String fileName = createTranslationLogFileName();
        Uri shareUri = null;
        File file = null;
        try {
            String fullLog = buildTranslationLog(activity, unityLog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, TRANSLATION_LOG_RELATIVE_PATH);
                // IS_PENDING 1 hides the row from other apps until the write has finished; it is
                // set back to 0 afterwards.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                shareUri = activity.getContentResolver().insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        values
                );
                if (shareUri == null) {
                    throw new IllegalStateException("translation_log_media_store_insert_null");
                }
                try (OutputStream output = activity.getContentResolver().openOutputStream(shareUri, "w")) {
                    if (output == null) {
                        throw new IllegalStateException("translation_log_output_stream_null");
                    }
                    try (OutputStreamWriter writer = new OutputStreamWriter(output, StandardCharsets.UTF_8)) {
                        writer.write(fullLog);
                    }
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                activity.getContentResolver().update(shareUri, values, null, null);
            } else {
                File externalDirectory = activity.getExternalFilesDir(null);
                if (externalDirectory == null) {
                    throw new IllegalStateException("translation_log_external_files_unavailable");
                }
                File root = new File(externalDirectory, TRANSLATION_LOG_PROVIDER_PATH);
                if (!root.isDirectory() && !root.mkdirs()) {
                    throw new IllegalStateException("translation_log_directory_create_failed");
                }
                file = new File(root, fileName);
                writeFile(file, fullLog, false);
                // getUriForFile succeeds only if the manifest declares a provider with this
                // authority whose paths include the file.
                String authority = activity.getPackageName() + ".UnityNativeSharing.provider";
                shareUri = FileProvider.getUriForFile(activity, authority, file);
            }
        } catch (Throwable throwable) {
            logError("log_export_failed", throwable);
            // On API 29 and up the inserted row is deleted; below that the partial file is removed
            // if it exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && shareUri != null) {
                try {
                    activity.getContentResolver().delete(shareUri, null, null);
                } catch (Throwable cleanupThrowable) {
                    logError("log_export_cleanup_failed", cleanupThrowable);
                }
            } else if (file != null && file.exists() && !file.delete()) {
                logWarning("log_export_cleanup_failed file=" + fileName);
            }
            return false;
        }
        try {
            // The share step is posted to the UI thread; its outcome does not change the return
            // value.
            activity.runOnUiThread(new DispatchTask(8, shareUri, fileName, activity));
        } catch (Throwable throwable) {
            logError("log_export_share_schedule_failed file=" + fileName, throwable);
        }
        // A location label used only in the log line.
        String location = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? "Downloads/TrueGTA"
                : "AppExternalFiles/" + TRANSLATION_LOG_PROVIDER_PATH;
        logInfo("log_export_complete file=" + fileName + " location=" + location);
        return true;
    }

    /**
     * Colons in the UTC timestamp become dashes for the file name, so the "HH:mm:ss" part becomes
     * "HH-mm-ss".
     */
    private static String createTranslationLogFileName() {
        return "truegta-auto-localization-"
                + formatUtcTimestamp(System.currentTimeMillis()).replace(":", "-")
                + ".log.txt";
    }

    /**
     * Report layout: key=value header lines describing the app and device, then the previous
     * session file, the current in-memory session and the caller-supplied log, each under its own
     * section title, all with CRLF line endings.
     */
    private static String buildTranslationLog(Activity activity, String unityLog) {
        StringBuilder output = new StringBuilder("TrueGTA AutoLocalization Log\r\n");
        output.append("createdUtc=").append(formatUtcTimestamp(System.currentTimeMillis())).append("\r\n")
                .append("package=").append(activity.getPackageName()).append("\r\n")
                .append("appVersion=").append(getAppVersion(activity)).append("\r\n")
                .append("api=").append(Build.VERSION.SDK_INT).append("\r\n")
                .append("androidRelease=").append(safe(Build.VERSION.RELEASE)).append("\r\n")
                .append("manufacturer=").append(safe(Build.MANUFACTURER)).append("\r\n")
                .append("brand=").append(safe(Build.BRAND)).append("\r\n")
                .append("model=").append(safe(Build.MODEL)).append("\r\n")
                .append("product=").append(safe(Build.PRODUCT)).append("\r\n")
                .append("fingerprint=").append(safe(Build.FINGERPRINT)).append("\r\n")
                .append("locale=").append(Locale.getDefault().toLanguageTag()).append("\r\n")
                .append("emulator=").append(isEmulator()).append("\r\n\r\n")
                .append("=== PREVIOUS ANDROID TRANSLATION SESSION ===\r\n")
                .append(readFile(previousTranslationLogFile)).append("\r\n\r\n")
                .append("=== CURRENT ANDROID TRANSLATION SESSION ===\r\n")
                .append(getTranslationLogSnapshot()).append("\r\n\r\n")
                .append("=== UNITY TRANSLATION FLOW ===\r\n")
                .append(safe(unityLog)).append("\r\n");
        return output.toString();
    }

    /**
     * Creates a new formatter on every call because SimpleDateFormat is not thread-safe. The
     * output is ISO-8601 UTC with milliseconds and a literal Z.
     */
    private static String formatUtcTimestamp(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(timeMillis);
    }

    /**
     * Returns "" for a null or missing file and on any read error, which goes straight to logcat.
     * The whole file is read; the min only bounds the initial buffer size.
     */
    private static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (FileInputStream input = new FileInputStream(file);
             ByteArrayOutputStream output =
                     new ByteArrayOutputStream((int) Math.min(file.length(), MAX_LOG_CHARACTERS))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, "log_storage_read_failed " + throwableDetails(throwable));
            return "";
        }
    }

    /**
     * Overwrites or appends UTF-8 text, writing null as nothing. Both streams close even on
     * failure, and exceptions reach the caller.
     */
    private static void writeFile(File file, String content, boolean append) throws Exception {
        try (FileOutputStream output = new FileOutputStream(file, append);
             OutputStreamWriter writer = new OutputStreamWriter(output, StandardCharsets.UTF_8)) {
            writer.write(safe(content));
        }
    }
}
