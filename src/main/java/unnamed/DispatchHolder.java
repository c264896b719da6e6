/*
 * Bundles many small, unrelated behaviours into one class whose constructors fill two slots,
 * primary and secondary, and set kind; each method then casts those slots to whatever its role
 * needs. The roles include a cross-process file lock, a per-key timestamp store in
 * SharedPreferences with an in-memory copy, media codec adapter creation, auth token callbacks,
 * stack trace trimming, component discovery from service metadata, fragment lifecycle forwarding
 * and asset pack cancellation. Calling a method built for a different role than the one its
 * constructor set up ends in a ClassCastException or NullPointerException, so each instance must
 * only be used through the methods that match its constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.TraceUtil;
import androidx.media3.common.util.Util;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.internal.firebase_auth_api.zzaia;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

// Each instance plays one of several roles, selected by kind.
public final class DispatchHolder implements CodecAdapterFactory, FutureSupplier, ObjectFactory,
        StackTraceTrimmer, ChunkReader, InstanceSource, PackTask, OnCompleteListener, ByteFunction, ApiCallback, Continuation {
    
    /**
     * Chooses the branch in onSuccess, onFailure, get, provide and toString; the one-role methods
     * never read it.
     */
    public int kind;
    /**
     * Set once by every constructor; its type depends on the role, for example SharedPreferences,
     * a FileChannel, a Handler or a FragmentManager.
     */
    public final Object primary;
    /**
     * Not final, because getUnmodifiableMap and getCachedHelper fill it lazily and the FileStore
     * constructor replaces the log store after delegating.
     */
    public Object secondary;
    /**
     * Default log store given to every FileStore-backed instance until a session-specific file
     * store replaces it.
     */
    public static final StoreSupport sharedInstance = new StoreSupport(29);

    /**
     * Kind 18 wraps the preferences file plus an in-memory cache of creation times; every other
     * kind only keeps the context for discoverComponents.
     */
    public DispatchHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                // Assigned before the restore check, because clearAll below also clears this map
                // and would throw on a null.
                this.secondary = new CompactMap(0);
                SharedPreferences preferences =
                        context.getSharedPreferences(
                                "com.google.android.gms.appid", 0);
                this.primary = preferences;
                // A marker file in the no-backup directory is never restored from a backup, while
                // the preferences may be; a missing marker next to non-empty preferences therefore
                // means the data came from a restore.
                File noBackupFilesDir = context.getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if another caller created the file first, so
                        // only one caller runs the restore check.
                        if (file.createNewFile()) {
                            boolean empty;
                            synchronized (this) {
                                empty = preferences.getAll().isEmpty();
                            }
                            if (!empty) {
                                Log.i("FirebaseInstanceId", "App restored, clearing state");
                                // The restored state belongs to another install, so the map and
                                // the stored preferences are both wiped.
                                clearAll();
                            }
                        }
                    } catch (IOException e) {
                        if (Log.isLoggable("FirebaseInstanceId", 3)) {
                            String valueOf = String.valueOf(e.getMessage());
                            Log.d("FirebaseInstanceId", valueOf.length() != 0 ? "Error creating file in no backup dir: ".concat(valueOf) : new String(
                                    "Error creating file in no backup dir: "));
                        }
                    }
                }

                return;
            default:
                this.primary = context;
                this.secondary = null;
        }
    }

    /**
     * Blocks until it holds an exclusive lock on a file in the app's files directory, which keeps
     * other processes of the app out of the guarded section; returns a kind 6 holder with the
     * channel in primary and the lock in secondary, or null on any failure. The caller must call
     * releaseFileLock on the returned holder.
     */
    public static DispatchHolder acquireFileLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new DispatchHolder(fileChannel, fileLock, 6, false);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Best-effort cleanup of whatever was acquired.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            // A null result means the caller goes on without the lock; nothing is left open.
            return null;
        }
    }

    /**
     * Key under which the first-seen time for str is kept, for example "abc" becomes "abc|S|cre";
     * the capacity of length + 6 matches the six characters of the suffix.
     */
    public static String buildCreateKey(String str) {
        int length = String.valueOf(str).length();
        return StringBuilderUtils.appendBoth(new StringBuilder(length + 6), str, "|S|cre");
    }

    /**
     * Joins the three parts as str|T|str2|str3, for example ("a", "b", "c") gives "a|T|b|c"; str
     * and str2 are sized through String.valueOf, but str3 has length called on it directly and
     * must not be null.
     */
    public static String buildTokenKey(String str, String str2, String str3) {
        int length = String.valueOf(str).length();
        int length2 = String.valueOf(str2).length();
        int length3 = str3.length();
        StringBuilder sb = new StringBuilder(Capacities.total(length, 4, length2, length3));
        StringBuilderUtils.appendAll(sb, str, "|T|", str2, "|");
        return sb.append(str3).toString();
    }

    /**
     * Both policy accessors, and setDelay, need the kind 3 constructor, which puts the
     * PolicyHolder in secondary.
     */
    public Policy getPolicy() {
        PolicyHolder policyHolder = (PolicyHolder) this.secondary;
        return policyHolder.state.policy;
    }

    public long getDelay() {
        return ((PolicyHolder) this.secondary).state.delay;
    }

    /**
     * The first call copies the HashMap in primary into an unmodifiable snapshot and caches it, so
     * later changes to primary never show up in the returned map.
     */
    public synchronized Map getUnmodifiableMap() {
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap<>((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * Unlike getUnmodifiableMap this is not synchronized, so two threads calling it at the same
     * time can each build a ScopedHelper.
     */
    public ScopedHelper getCachedHelper() {
        if (((ScopedHelper) this.secondary) == null) {
            this.secondary = new ScopedHelper(this);
        }
        return (ScopedHelper) this.secondary;
    }

    /**
     * Called when a trigger registration fails: it puts the trigger back in the pending list and
     * retries with a delay that doubles each time. Starting at 1 second it schedules retries at
     * 1000, 2000 and 4000 ms and so on; once the delay passes the flag limit, it drops back to 1
     * and no retry is scheduled.
     */
    public void onRegisterTriggerFailed(Throwable th) {
        TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
        registrar.checkState();
        MeasurementService service = (MeasurementService) registrar.service;
        registrar.registrationPending = false;
        // The trigger is put back before the limit check, so it stays pending even when no retry
        // is scheduled.
        registrar.pendingTriggers().add((zzoh) this.primary);
        int intValue = ((Integer) MeasurementFlags.triggerRetryLimit.get(null)).intValue();
        if (registrar.retryDelaySeconds > intValue) {
            // Resetting here means a later failure starts the backoff over at 1 second.
            registrar.retryDelaySeconds = 1;
            MeasurementLogger logger = service.logger;
            MeasurementService.checkInitialized(logger);
            logger.warn.report(MeasurementLogger.safeArg(service.appInfo().getAppId()), MeasurementLogger.safeArg(th.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        MeasurementLogger logger2 = service.logger;
        MeasurementService.checkInitialized(logger2);
        logger2.warn.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", MeasurementLogger.safeArg(service.appInfo().getAppId()), MeasurementLogger.safeArg(String.valueOf(registrar.retryDelaySeconds)), MeasurementLogger.safeArg(th.toString()));
        int i = registrar.retryDelaySeconds;
        // The retry task is created once and reused, so each new schedule goes to the same task.
        if (registrar.retryTask == null) {
            registrar.retryTask = new RetryTask(registrar, service, 1);
        }
        registrar.retryTask.schedule(i * 1000L);
        int i2 = registrar.retryDelaySeconds;
        // Doubles the delay only after it has been used for this schedule; the int can overflow
        // only after far more doublings than the limit check allows.
        registrar.retryDelaySeconds = i2 + i2;
    }

    /**
     * Releases the lock before closing its channel; any IOException is only logged, so a failed
     * release leaves the holder in a state the caller cannot detect.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Records when str was first seen: an existing stored value is kept and parsed, otherwise the
     * current time is written; either way the result is cached in the in-memory map. A stored
     * value that is missing or not a number caches 0, for example "abc" instead of
     * "1700000000000".
     */
    public synchronized void recordTimestamp(String str) {
        long parseLong;
        long currentTimeMillis = System.currentTimeMillis();
        String buildCreateKey = buildCreateKey(str);
        // The double negation means "the key already exists".
        if (!(!((SharedPreferences) this.primary).contains(buildCreateKey))) {
            String string = ((SharedPreferences) this.primary).getString(buildCreateKey(str), null);
            if (string != null) {
                try {
                    parseLong = Long.parseLong(string);
                } catch (NumberFormatException e) {
                    parseLong = 0;
                }
            } else {
                parseLong = 0;
            }
        } else {
            SharedPreferences.Editor edit = ((SharedPreferences) this.primary).edit();
            edit.putString(buildCreateKey(str), String.valueOf(currentTimeMillis));
            // commit writes synchronously, so the first-seen time is on disk before the in-memory
            // cache is updated.
            edit.commit();
            parseLong = currentTimeMillis;
        }
        ((CompactMap) this.secondary).put(str, Long.valueOf(parseLong));
    }

    public void setDelay(long j) {
        ((PolicyHolder) this.secondary).state.delay = j;
    }

    /**
     * primary is null whenever the Handler constructor got a null listener, so events are then
     * silently dropped.
     */
    public void postEvent(EventData eventData) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            // The event is delivered on the handler's thread, not on the caller's.
            handler.post(new DispatchRunnable(11, this, eventData));
        }
    }

    /**
     * Stores a non-null value under a non-null key in the primary HashMap; this needs the default
     * branch of the byte-tag constructor, which also creates the list.
     */
    public void putValue(Object value, String key) {
        ((HashMap) this.primary).put((String) Assertions.checkNotNull(key), Assertions.checkNotNull(value));
        ((ArrayList) this.secondary).remove(key);
    }

    /**
     * Runs the wrapped supplier at most once: only the caller that moves the state from NOT_RUN to
     * STARTED delegates, and every later call gets an already completed future.
     */
    @Override
    public ListenableFuture call() {
        // The state object is itself an AtomicReference, so the compareAndSet below is what makes
        // the run happen only once across threads.
        AtomicReference atomicReference = (TaskRunState) this.primary;
        int flags = TaskRunState.FLAGS;
        if (!atomicReference.compareAndSet(RunPhase.NOT_RUN, RunPhase.STARTED)) {
            CompletedFuture completedFuture = CompletedFuture.INSTANCE;
            return completedFuture != null ? completedFuture : new CompletedFuture();
        }
        return ((FutureSupplier) this.secondary).call();
    }

    /**
     * Traces of up to 1024 frames are returned unchanged. Longer ones go to the first trimmer in
     * primary; if its result still has more than 1024 frames, the FallbackTrimmer in secondary
     * cuts it down.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.primary;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        // The loop bound is 1, so only trimmers[0] is ever consulted, however many the array
        // holds.
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = trimmer.trim(stackTraceElementArr);
        }
        if (stackTraceElementArr2.length > 1024) {
            return ((FallbackTrimmer) this.secondary).trim(stackTraceElementArr2);
        }
        return stackTraceElementArr2;
    }

    /**
     * Appends i bytes from reader into the byte array in primary at the running offset kept in
     * secondary[0]; for example, with offset 0, chunks of 100 and then 50 bytes leave the offset
     * at 150.
     */
    @Override
    public void readChunk(ByteReader reader, int i) throws IOException {
        int[] iArr = (int[]) this.secondary;
        try {
            reader.read((byte[]) this.primary, iArr[0], i);
            // The offset moves only after read returns, so a failed read leaves it where it was.
            iArr[0] = iArr[0] + i;
        } finally {
            // The reader is closed on both paths, so each reader supplies at most one chunk.
            reader.close();
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        switch (kind) {
            case 26:
                AuthCallback callback = (AuthCallback) primary;
                TokenResponse tokenResponse = (TokenResponse) response;
                // A response counts as signed in only when it has both tokens; otherwise the
                // callback gets the error status below.
                if (!TextUtils.isEmpty(tokenResponse.idToken) && !TextUtils.isEmpty(tokenResponse.refreshToken)) {
                    String idToken = tokenResponse.idToken;
                    Preconditions.checkNotEmpty(idToken);
                    // The id token is split on dots, and the second segment is decoded as URL-safe
                    // Base64 without padding into a JSON claims object.
                    List parts = TextSplitter.on('.').split(idToken);
                    int size = parts.size();
                    long j = 0;
                    if (size >= 2) {
                        String payload = (String) parts.get(1);
                        try {
                            EventHandlerHolder claims = EventHandlerHolder.fromJson(new String(Base64Utils.decodeUrlSafeNoPadding(payload), StandardCharsets.UTF_8));
                            // The lifetime is the second claim value minus the first; for example,
                            // 1000 and 4600 give 3600. With fewer than two segments, or a decoding
                            // failure, it stays 0.
                            j = ((Long) claims.second).longValue() - ((Long) claims.first).longValue();
                        } catch (UnsupportedEncodingException e) {
                            ErrorLog.log("Unable to decode token", e);
                        }
                    } else {
                        MessageLog.log("Invalid idToken");
                    }
                    zzaia tokenInfo = new zzaia(tokenResponse.refreshToken, tokenResponse.idToken, "Bearer", Long.valueOf(j));
                    CompoundHandler handler = (CompoundHandler) ((HandlerWrapper) this.secondary).handler;
                    CompoundHandler.completeSignIn(handler, tokenInfo, null, Boolean.FALSE, callback, this);
                    return;
                }
                callback.onError(StatusMapper.toStatus("INTERNAL_SUCCESS_SIGN_OUT"));
                return;
            case 25:
                SignInResponse signInResponse = (SignInResponse) response;
                // Kind 25 takes the lifetime straight from expiresIn instead of decoding the
                // token, and passes the response's newUser flag on, where kind 26 passes FALSE.
                zzaia signInTokenInfo = new zzaia(signInResponse.refreshToken, signInResponse.idToken, "Bearer", Long.valueOf(signInResponse.expiresIn));
                CompoundHandler signInHandler = (CompoundHandler) secondary;
                AuthCallback signInCallback = (AuthCallback) primary;
                CompoundHandler.completeSignIn(signInHandler, signInTokenInfo, null, signInResponse.newUser, signInCallback, this);
                return;
            default:
                ((AuthCallback) primary).onSuccess();
        }
    }

    /**
     * Kind 9 builds a store from the context in a ValueHolder and a coroutine context from the
     * secondary provider; every other kind pairs the Sources from the two providers.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object primary = this.primary;
        switch (kind) {
            case 9:
                Context appContext = (Context) ((ValueHolder) primary).value;
                CoroutineContext coroutineContext = (CoroutineContext) ((InstanceProvider) this.secondary).get();
                return StoreSupport.create(CredentialClient.INSTANCE, new ConsentManagerRequest(new IndexedAction(16), 13), Scopes.of(coroutineContext), new FileProducer(appContext, 0));
            default:
                Source first = (Source) ((InstanceProvider) primary).get();
                Source second = (Source) ((InstanceProvider) this.secondary).get();
                return new SourcePair(first, second);
        }
    }

    /**
     * Creates the codec by name and wraps it in an AsyncCodecAdapter whose callback thread comes
     * from the primary supplier. If any step throws, whatever was created is released and the
     * exception is rethrown, so a failed call leaves no codec open.
     */
    @Override
    public AsyncCodecAdapter createAdapter(CodecConfig config) throws IOException {
        int i;
        MediaCodec mediaCodec = null;
        String str = config.codecInfo.name;
        AsyncCodecAdapter adapter = null;
        try {
            TraceUtil.beginSection("createCodec:".concat(String.valueOf(str)));
            mediaCodec = MediaCodec.createByCodecName(str);
            BufferEnqueuer enqueuer;
            // Chooses the enqueuer by platform: below SDK 34, or SDK 34 with a non-video format,
            // gets the async enqueuer on the secondary thread and flag 0. SDK 34 with video, and
            // everything from SDK 35 on, gets the other enqueuer and flag 4.
            if (Util.SDK_INT < 34 || (Util.SDK_INT < 35 && (!MimeTypes.isVideo(config.format.sampleMimeType)))) {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.secondary).get());
                i = 0;
            } else {
                i = 4;
                enqueuer = new CompoundHandler(mediaCodec, 18);
            }
            adapter = new AsyncCodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.primary).get(), enqueuer);
            TraceUtil.endSection();
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto, i);
            return adapter;
        } catch (Exception e) {
            // Once the adapter exists it owns the codec, so it is released in place of the codec
            // to avoid releasing it twice.
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Clears the memory cache and the stored preferences together; it is synchronized with
     * recordTimestamp, so a write cannot fall between the two steps.
     */
    public synchronized void clearAll() {
        ((CompactMap) this.secondary).clear();
        ((SharedPreferences) this.primary).edit().clear().commit();
    }

    /**
     * Lists the registrar names declared in the metadata of the service class held in secondary;
     * any lookup failure is logged and gives an empty list, never an exception.
     */
    public ArrayList discoverComponents() {
        List list;
        ArrayList arrayList = new ArrayList();
        Class cls = (Class) ((ServiceHolder) this.secondary).serviceClass;
        Context context = (Context) this.primary;
        Bundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Flag 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                // would not be filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, cls), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", cls + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            list = Collections.EMPTY_LIST;
        } else {
            ArrayList arrayList2 = new ArrayList();
            for (String str : bundle.keySet()) {
                // An entry counts only if its value is exactly the registrar marker and its key
                // has the prefix. substring(31) removes that 31-character prefix, so
                // "com.google.firebase.components:a.B" becomes "a.B".
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(str)) && str.startsWith("com.google.firebase.components:")) {
                    arrayList2.add(str.substring(31));
                }
            }
            list = arrayList2;
        }

        for (String str : (List<String>) list) {
            arrayList.add(new ComponentEntry(str, 0));
        }
        return arrayList;
    }

    /**
     * For a nested manager, the parent's own dispatcher gets the event first, with true as the
     * flag, and only then are this manager's registered entries looked at.
     */
    public void onFragmentAttached(Fragment fragment, boolean z) {
        FragmentManager fragmentManager = (FragmentManager) this.primary;
        Fragment parent = fragmentManager.x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentAttached(fragment, true);
        }
        // Only the first entry of the list is looked at.
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Same forwarding as the attach callback; the host read from the manager is not used further.
     */
    public void onFragmentCreated(Fragment fragment, boolean z) {
        FragmentManager fragmentManager = (FragmentManager) this.primary;
        androidx.fragment.app.q host = fragmentManager.v.b;
        Fragment parent = fragmentManager.x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * The parent is notified before this manager's own list, as in every callback here.
     */
    public void onFragmentDestroyed(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Once the task completes, its completion source is removed from the tracker's pending set
     * while holding the tracker's lock, the same lock other users of the set hold.
     */
    @Override
    public void onComplete(Task task) {
        TaskTracker tracker = (TaskTracker) this.primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondary;
        synchronized (tracker.lock) {
            tracker.pending.remove(taskCompletionSource);
        }
    }

    /**
     * Forwards the detach event up the parent chain with true.
     */
    public void onFragmentDetached(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentDetached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Pause events take the same parent-first path.
     */
    public void onFragmentPaused(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentPaused(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Pre-attach events go to the parent manager's dispatcher before this one's list.
     */
    public void onFragmentPreAttached(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentPreAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Pre-create events follow the same order as the create callback, host read included.
     */
    public void onFragmentPreCreated(Fragment fragment, boolean z) {
        FragmentManager fragmentManager = (FragmentManager) this.primary;
        androidx.fragment.app.q host = fragmentManager.v.b;
        Fragment parent = fragmentManager.x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentPreCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Resume events are forwarded to the parent when there is one.
     */
    public void onFragmentResumed(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentResumed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Continues a token request: the token from the finished task must be non-null, or
     * checkNotNull throws; it is then passed with the action code settings to the FirebaseAuth
     * instance of the user in secondary.
     */
    @Override
    public Object then(Task task) {
        return FirebaseAuth.getInstance(((FirebaseUser) this.secondary).zza()).zza((ActionCodeSettings) this.primary, Preconditions.checkNotNull(((GetTokenResult) task.getResult()).getToken()));
    }

    /**
     * Kind 8 shows the wrapped supplier's text, so logs print the delegate rather than this
     * holder.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 8:
                return ((FutureSupplier) secondary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The state-save event reaches the parent manager first.
     */
    public void onFragmentSaveInstanceState(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentSaveInstanceState(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * The saved-state bundle is passed on to the parent unchanged.
     */
    public void onFragmentActivityCreated(Fragment fragment, Bundle bundle, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentActivityCreated(fragment, bundle, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Start events use the same forwarding.
     */
    public void onFragmentStarted(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentStarted(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * Stop events use the same forwarding.
     */
    public void onFragmentStopped(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentStopped(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * The created view is passed on to the parent together with the fragment.
     */
    public void onFragmentViewCreated(Fragment fragment, View view, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentViewCreated(fragment, view, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * View-destroyed events use the same forwarding.
     */
    public void onFragmentViewDestroyed(Fragment fragment, boolean z) {
        Fragment parent = ((FragmentManager) this.primary).x;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.n.onFragmentViewDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LifecycleSupport.notifyCallback();
        }
    }

    /**
     * For the auth kinds 25 and 26 the failure text is mapped to a status for the callback; every
     * other kind passes the raw text to the FailureCallback in secondary.
     */
    @Override
    public void onFailure(String str) {
        switch (kind) {
            case 26:
                ((AuthCallback) primary).onError(StatusMapper.toStatus(str));
                return;
            case 25:
                ((AuthCallback) primary).onError(StatusMapper.toStatus(str));
                return;
            default:
                ((FailureCallback) secondary).onFailure(str);
        }
    }

    /**
     * Kind 21 builds a PackComponent from the held context and the dependency from the secondary
     * source. Every other kind cancels the packs named in secondary and returns a map from pack
     * name to its status after the call.
     */
    @Override
    public Object provide() {
        int kind = this.kind;
        Object primary = this.primary;
        switch (kind) {
            case 21:
                ContextHolder contextHolder = (ContextHolder) ((ValueHolder) primary).value;
                Context context = contextHolder.context;
                PackDependency dependency = (PackDependency) ((InstanceSource) secondary).provide();
                return new PackComponent(context, dependency);
            default:
                PackSessionManager manager = (PackSessionManager) primary;
                List list = (List) this.secondary;
                // Looks up the sessions for all the named packs in one call through the manager's
                // runSynchronized.
                Map map = (Map) manager.runSynchronized(new SessionLookup(20, manager, list));
                HashMap map2 = new HashMap();

                for (String str : (List<String>) secondary) {
                    PackSession session = (PackSession) map.get(str);
                    if (session == null) {
                        // A pack with no session is reported as status 8.
                        map2.put(str, 8);
                    } else {
                        PackState state = session.packState;
                        int i = state.status;
                        // Only sessions in status 1, 7, 2 or 3 are moved on; every other status is
                        // reported as it is. For example, status 2 becomes 6 and a task is queued,
                        // while status 4 stays 4.
                        if (i == 1 || i == 7 || i == 2 || i == 3) {
                            try {
                                // The status is set before the task is queued, so the map reports
                                // 6 even when a PackException follows.
                                state.status = 6;
                                ((Executor) manager.executorSource.provide()).execute(new SessionTask(6, manager, session));
                                manager.sessionTracker.cancel(str);
                            } catch (PackException e) {
                                PackSessionManager.LOG.info("Session %d with pack %s does not exist, no need to cancel.", Integer.valueOf(session.sessionId), str);
                            }
                        }
                        map2.put(str, Integer.valueOf(state.status));
                    }
                }
                return map2;
        }
    }

    /**
     * The unused boolean only tells this plain two-slot constructor apart from the others; it
     * takes primary first, while the int-first form below takes secondary first.
     */
    public DispatchHolder(Object first, Object second, int kind, boolean ignored) { this.kind = kind;
        this.primary = first;
        this.secondary = second; }
    /**
     * A null listener forces a null handler, which makes postEvent do nothing; a non-null listener
     * requires a handler.
     */
    public DispatchHolder(Handler handler, EventListener listener) { kind = 28;
        if (listener != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = listener; }
    /**
     * Keeps the executor together with an empty CompactMap.
     */
    public DispatchHolder(ThreadPoolExecutor threadPoolExecutor) { kind = 16;
        this.secondary = new CompactMap(0);
        this.primary = threadPoolExecutor; }
    /**
     * The first FailureCallback is not stored; only the second one receives onFailure.
     */
    public DispatchHolder(FailureCallback source, AuthCallback authCallback, FailureCallback failureCallback) { kind = 27;
        this.primary = authCallback;
        this.secondary = failureCallback; }
    public DispatchHolder(CompoundHandler handler, AuthCallback authCallback) { kind = 25;
        this.primary = authCallback;
        Objects.requireNonNull(handler);
        this.secondary = handler; }
    public DispatchHolder(ArrayList list, MotionEvent motionEvent) { kind = 14;
        this.primary = list;
        this.secondary = motionEvent; }
    public DispatchHolder(FragmentManager fragmentManager) { kind = 10;
        this.primary = fragmentManager;
        this.secondary = new CopyOnWriteArrayList(); }
    public DispatchHolder(StackTraceTrimmer[] trimmers) { kind = 13;
        this.primary = trimmers;
        this.secondary = new FallbackTrimmer(0); }
    /**
     * The arguments come in (kind, secondary, primary) order, the reverse of the slot order;
     * swapping them gives the wrong types in the slots.
     */
    public DispatchHolder(int kind, Object secondary, Object primary) { this.kind = kind;
        this.primary = primary;
        this.secondary = secondary; }
    public DispatchHolder(FileStore fileStore) { kind = 1;
        this.primary = fileStore;
        this.secondary = sharedInstance; }
    /**
     * Starts from the shared default store, and with a non-null str replaces it with a file-backed
     * store for that name; with a null str the shared store stays.
     */
    public DispatchHolder(FileStore fileStore, String str) {
        this(fileStore);
        kind = 1;
        LogStore noopStore = DispatchHolder.sharedInstance;
        noopStore.close();
        secondary = noopStore;
        if (str == null) {
            return;
        }
        File logFile = fileStore.c(str, "userlog");
        secondary = new FileLogStore(logFile); }
    public DispatchHolder(Function1 function1, Function1 function12) { kind = 19;
        primary = function1;
        secondary = function12; }
    /**
     * Two handler thread suppliers built from the same i with the second arguments 1 and 3;
     * createAdapter takes the callback thread from primary and the enqueuer thread from secondary.
     */
    public DispatchHolder(int i) { kind = 2;
        HandlerThreadSupplier supplier = new HandlerThreadSupplier(i, 1);
        HandlerThreadSupplier supplier2 = new HandlerThreadSupplier(i, 3);
        this.primary = supplier;
        this.secondary = supplier2; }
    public DispatchHolder(PolicyHolder policyHolder) { kind = 3;
        this.secondary = policyHolder;
        // The adapter is created after secondary is set, so the CallbackAdapter can reach the
        // policy through this at once.
        this.primary = new CallbackAdapter(this, 4); }

    @Override
    public byte[] compute(int i, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Inputs of up to 64 bytes go to the short-input function and longer ones to the other;
        // for example, 64 bytes use primary and 65 use secondary.
        if (bArr.length <= 64) {
            return ((ShortInputFunction) this.primary).compute(i, bArr);
        }
        return ((LongInputFunction) this.secondary).compute(i, bArr);
    }

    /**
     * The byte only tells this overload apart; i picks the layout. Kind 20 gets an empty 16-slot
     * reference table and a ReferenceQueue, kind 11 only a HashMap with secondary left null, and
     * every other kind the map-plus-list pair that putValue needs.
     */
    public DispatchHolder(byte tag, int i) { kind = i;
        switch (i) {
            case 20:
                final int i2 = 16;
                final Reference[] referenceArr = new Reference[i2];
                final ReferenceTable referenceTable = new ReferenceTable();
                referenceTable.entries = referenceArr;
                referenceTable.size = 0;
                this.primary = referenceTable;
                secondary = new ReferenceQueue();
                break;
            case 11:
                this.primary = new HashMap();
                break;
            default:
                this.primary = new HashMap();
                this.secondary = new ArrayList();
                break;
        } }
}
