/*
 * Packs a call target, three arguments and a case number into one Runnable, so many unrelated
 * deferred calls can share a single class. run() switches on the case number, casts the four
 * stored objects to the types that case expects, and forwards them to a static method. A few cases
 * carry their logic inline: opening a resolved link, releasing an audio track, writing session
 * metadata files and scheduling a transport event. The constructor takes the case number last.
 * Callers must store objects in exactly the slots the chosen case casts from, or run() fails with
 * a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.appsflyer.internal.AFd1zSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mbridge.msdk.config.component.load.LoadCpt;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch taken in run(). It is set once in the constructor and never changes, so
     * running the same instance again repeats the same call.
     */
    public final int caseIndex;
    /**
     * The object the chosen case acts on. Its type differs per case: a Context in case 2, a String
     * in case 1 and a listener in the default branch.
     */
    public final Object target;
    /**
     * Arguments are stored untyped and cast only when run() executes, so a wrong type is not
     * caught at construction but only when the task runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Unused slots are not possible: every case reads all four objects, so each constructor call
     * must fill all of them.
     */
    public final Object thirdArg;
    public DispatchRunnable2(Object target, Object firstArg, Object secondArg, Object thirdArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Exactly one branch runs per call; each case ends with break, so no case falls into the
        // next.
        switch (caseIndex) {
            case 26: {
                com.vungle.ads.internal.u2.a((com.vungle.ads.internal.u2) target, (Context) firstArg, (String) secondArg, (InitializationCallback) thirdArg);
                break;
            }
            case 25: {
                com.applovin.impl.s1.e((com.applovin.impl.s1) target, (String) firstArg, (String) secondArg, (Throwable) thirdArg);
                break;
            }
            // The stored order differs from the call order: the container held in firstArg is
            // passed last, after the observer.
            case 24: {
                com.applovin.impl.r2 presenter = (com.applovin.impl.r2) target;
                ViewGroup container = (ViewGroup) firstArg;
                com.applovin.impl.r2.c(presenter, (Activity) secondArg, (AppLovinFullscreenAdViewObserver) thirdArg, container);
                break;
            }
            case 23: {
                com.applovin.impl.j.a((com.applovin.impl.j) target, (com.applovin.impl.j.b) firstArg, (String) secondArg, (String) thirdArg);
                break;
            }
            case 22: {
                // The failure value reported on every failed path in this case; h.c is the only
                // other value sent to the callback.
                final io.bidmachine.util.h failure = io.bidmachine.util.h.d;
                final io.bidmachine.rendering.internal.detector.brokencreative.b detector = (io.bidmachine.rendering.internal.detector.brokencreative.b) target;
                final Context context = (Context) firstArg;
                final Uri rawUri = (Uri) secondArg;
                final io.bidmachine.util.f callback = (io.bidmachine.util.f) thirdArg;
                // These getClass() calls act as null checks, so a null detector or context throws
                // NullPointerException here before any work starts.
                detector.getClass();
                context.getClass();
                String url = rawUri.toString();
                // An empty link reports failure at once without resolving anything.
                if (url == null || url.length() == 0) {
                    callback.d(failure);
                } else {
                    final Context appContext = context.getApplicationContext();
                    appContext.getClass();
                    // An empty or null result from q.c is reported as failure, the same as an
                    // empty input.
                    final String resolvedUrl = io.bidmachine.util.q.c(url);
                    if (resolvedUrl == null || resolvedUrl.length() == 0) {
                        callback.d(failure);
                    } else {
                        Uri resolvedUri;
                        // Any exception from r.K is swallowed and becomes null, which is then
                        // handled as "no tokens" below.
                        try {
                            resolvedUri = io.bidmachine.util.r.K(resolvedUrl);
                        }
                        catch (Throwable ignored) {
                            resolvedUri = null;
                        }
                        Set tokens;
                        if (resolvedUri == null) {
                            // With no parsable URI the token set is empty, so the "lraw" branch
                            // below cannot be taken.
                            tokens = EmptySet.INSTANCE;
                        } else {
                            final String bmcp = resolvedUri.getQueryParameter("bmcp");
                            // The "bmcp" query value holds underscore-separated tokens.
                            final Iterable parts = (Iterable) StringsKt.V(bmcp == null ? "" : bmcp, new String[]{"_"}, 0, 6);
                            final ArrayList nonBlankParts = new ArrayList();
                            for (Object part : parts) {
                                if (!StringsKt.M((String) part)) {
                                    nonBlankParts.add(part);
                                }
                            }
                            // Collecting into a set means a token repeated in the parameter counts
                            // once, and a missing parameter is treated as the empty string.
                            tokens = CollectionsKt.toSet(nonBlankParts);
                        }
                        // Without the "lraw" token, only the link produced by q.c is used from
                        // here on; the original link is ignored.
                        if (!tokens.contains("lraw")) {
                            // When r.B accepts the resolved link, the work is handed to
                            // SwitchRunnable case 27 on a newly created single-thread executor,
                            // off the calling thread; the executor is shut down at once, so its
                            // thread ends when that task has run. Otherwise the result of r.E is
                            // passed together with the callback to p.b.
                            if (io.bidmachine.util.r.B(resolvedUrl)) {
                                final ExecutorService executor = Executors.newSingleThreadExecutor();
                                executor.execute(new SwitchRunnable(27, appContext, resolvedUrl, callback));
                                executor.shutdown();
                            } else {
                                io.bidmachine.util.taskmanager.handler.a handler = io.bidmachine.util.p.a;
                                io.bidmachine.util.p.b(io.bidmachine.util.r.E(appContext, resolvedUrl), callback);
                            }
                        } else {
                            // With "lraw" present, the original link is the one opened, not the
                            // q.c result. The "rcp" token additionally has its query rebuilt
                            // first.
                            final boolean contains = tokens.contains("rcp");
                            if (contains) {
                                Uri cleanedUri;
                                try {
                                    cleanedUri = io.bidmachine.util.r.K(url);
                                }
                                catch (Throwable ignored) {
                                    cleanedUri = null;
                                }
                                // If the original link cannot be parsed, url stays unchanged and
                                // the parse below decides the outcome.
                                if (cleanedUri != null) {
                                    final Collection params = ArraysExt.toList(new String[]{"bmcp"});
                                    params.getClass();
                                    // The list always holds the single entry "bmcp" here, so the
                                    // rebuild always runs. The query is cleared, then r.d
                                    // repopulates the builder from cleanedUri, given that list.
                                    if (!params.isEmpty()) {
                                        final Uri.Builder builder = cleanedUri.buildUpon().clearQuery();
                                        builder.getClass();
                                        io.bidmachine.util.r.d(builder, cleanedUri, params);
                                        final Uri build = builder.build();
                                        build.getClass();
                                        cleanedUri = build;
                                    }
                                    // From here url holds the rebuilt link, which is the one
                                    // parsed and opened below.
                                    url = cleanedUri.toString();
                                    url.getClass();
                                }
                            }
                            Uri uri;
                            try {
                                uri = io.bidmachine.util.r.K(url);
                            }
                            catch (Throwable ignored) {
                                uri = null;
                            }
                            // A link that still fails to parse is reported as failure rather than
                            // thrown.
                            if (uri == null) {
                                callback.d(failure);
                            } else {
                                Object outcome;
                                try {
                                    OutcomeCompanion companion = Outcome.Companion;
                                    // Starts a VIEW intent from the caller's context with the flag
                                    // value shown. Success is reported only after the start call
                                    // returns without throwing.
                                    startActivityWithLog(context, new Intent("android.intent.action.VIEW", uri).setFlags(268435456));
                                    callback.d(io.bidmachine.util.h.c);
                                    outcome = Unit.INSTANCE;
                                } catch (Throwable error) {
                                    OutcomeCompanion companion = Outcome.Companion;
                                    outcome = new OutcomeFailure(error);
                                }
                                // An exception from starting the activity, or from the success
                                // callback itself, ends here. In the second case failure is
                                // reported after success was already sent.
                                if (Outcome.exceptionOrNull(outcome) != null) {
                                    callback.d(failure);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 21: {
                // Flushes and releases the track. The finally block runs even if either call
                // throws, so the listener post and the shared counter decrement always happen.
                AudioTrack track = (AudioTrack) target;
                Handler handler = (Handler) secondArg;
                io.bidmachine.media3.common.c raw = (io.bidmachine.media3.common.c) firstArg;
                final io.bidmachine.media3.exoplayer.audio.f listener = (io.bidmachine.media3.exoplayer.audio.f) thirdArg;
                try {
                    track.flush();
                    track.release();
                }
                finally {
                    // The listener message is posted only when raw is non-null and the handler's
                    // looper thread is still alive, since a dead thread could not run it.
                    if (raw != null) {
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new io.bidmachine.media3.exoplayer.analytics.g(2, raw, listener));
                        }
                    }
                    // r.l0 counts users of the shared executor r.k0 and is changed only under the
                    // lock r.j0_2. The user that brings it to zero shuts the executor down and
                    // clears the field.
                    synchronized (io.bidmachine.media3.exoplayer.audio.r.j0_2) {
                        if (--io.bidmachine.media3.exoplayer.audio.r.l0 == 0) {
                            io.bidmachine.media3.exoplayer.audio.r.k0.shutdown();
                            io.bidmachine.media3.exoplayer.audio.r.k0 = null;
                        }
                    }
                }
                break;
            }
            case 20: {
                // Cases 18 to 20, 16 and 17, and 4 and 5 call different static methods of the same
                // class, told apart only by the case number and the argument types.
                com.applovin.impl.i2.a((com.applovin.impl.i2) target, (String) firstArg, (com.applovin.impl.h2) secondArg, (JSONObject) thirdArg);
                break;
            }
            case 19: {
                com.applovin.impl.mediation.h.g((com.applovin.impl.mediation.h) target, (MaxAdapterResponseParameters) firstArg, (MaxAdFormat) secondArg, (Activity) thirdArg);
                break;
            }
            case 18: {
                com.applovin.impl.mediation.h.o((com.applovin.impl.mediation.h) target, (MaxAdapter.OnCompletionListener) firstArg, (MaxAdapterInitializationParameters) secondArg, (Activity) thirdArg);
                break;
            }
            case 17: {
                com.applovin.impl.g1.d((com.applovin.impl.g1) target, (com.applovin.impl.adview.a) firstArg, (Activity) secondArg, (Uri) thirdArg);
                break;
            }
            case 16: {
                com.applovin.impl.g1.c((com.applovin.impl.g1) target, (AppLovinNativeAdImpl) firstArg, (Activity) secondArg, (Uri) thirdArg);
                break;
            }
            case 15: {
                com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) target, (File) firstArg, (com.applovin.impl.sdk.d.c) secondArg, (com.applovin.impl.sdk.d.a) thirdArg);
                break;
            }
            case 14: {
                com.inmobi.media.cp.a((com.inmobi.media.cp) target, (String) firstArg, (String) secondArg, (String) thirdArg);
                break;
            }
            case 13: {
                AFj1rSDK.f((AFj1rSDK)target, (Context)firstArg, (Runnable)secondArg, (AFd1zSDK)thirdArg);
                break;
            }
            case 12: {
                // Cases 11 and 12 both call load.c.a, with the same kinds of objects stored in
                // different slots. The overload is picked by the casts, so swapping the slots
                // selects the other method.
                com.vungle.ads.internal.load.c.a((com.vungle.ads.internal.downloader.l) target, (com.vungle.ads.internal.load.i) firstArg, (com.vungle.ads.internal.load.c) secondArg, (com.vungle.ads.internal.downloader.c) thirdArg);
                break;
            }
            case 11: {
                com.vungle.ads.internal.load.c.a((File) target, (com.vungle.ads.internal.load.c) firstArg, (com.vungle.ads.internal.downloader.l) secondArg, (com.vungle.ads.internal.load.i) thirdArg);
                break;
            }
            case 10: {
                // Here the stored target and firstArg are passed last, after secondArg and
                // thirdArg.
                com.applovin.impl.privacy.cmp.a cmp = (com.applovin.impl.privacy.cmp.a) target;
                FormError formError = (FormError) firstArg;
                com.applovin.impl.privacy.cmp.a.f((com.applovin.impl.m0) secondArg, (com.applovin.impl.privacy.cmp.a.a_2) thirdArg, cmp, formError);
                break;
            }
            case 9: {
                WeiCpt.j((WeiCpt) target, (com.mbridge.msdk.config.component.wei.model.a) firstArg, (ComponentWebView) secondArg, (com.mbridge.msdk.config.component.base.b) thirdArg);
                break;
            }
            case 8: {
                // Persists one session's metadata to files under the session id s. The user id is
                // written when one is set, the custom keys when the map is non-empty, and the
                // rollout list as JSON in the session's "rollouts-state" file.
                SessionMetadata metadata = (SessionMetadata)target;
                String s = (String)firstArg;
                Map map = (Map)secondArg;
                List list = (List)thirdArg;
                MetadataFileStore store = (MetadataFileStore)metadata.store;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference)metadata.userId;
                // The user id comes from the markable reference; a null reference means nothing is
                // written for it, and any earlier file is left as is.
                if (((String)atomicMarkableReference.getReference()) != null) {
                    store.writeUserId(s, (String)atomicMarkableReference.getReference());
                }
                // An empty key map or rollout list skips its write entirely.
                if (!map.isEmpty()) {
                    store.writeKeys(s, map, false);
                }
                if (!list.isEmpty()) {
                    File sessionFile = store.files.getSessionFile(s, "rollouts-state");
                    BufferedWriter writer = null;
                    if (list.isEmpty()) {
                        MetadataFileStore.deleteFileWithReason(sessionFile, "Rollout state is empty for session: " + s);
                    } else {
                        try {
                            String json = MetadataFileStore.rolloutsToJson(list);
                            // The file is opened with the store's charset. On any exception while
                            // serializing or writing, the file is deleted so no partial rollout
                            // state remains.
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sessionFile), MetadataFileStore.CHARSET));
                            writer.write(json);
                            writer.flush();
                        } catch (Exception exception) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", exception);
                            MetadataFileStore.deleteFile(sessionFile);
                        } finally {
                            // Closing runs in finally on both paths. writer is still null if
                            // rolloutsToJson threw before the file was opened.
                            TypeUtil.closeOrLog(writer, "Failed to close rollouts state file.");
                        }
                    }
                }
                break;
            }
            case 7: {
                MediationServiceImpl.d((MediationServiceImpl) target, (com.applovin.impl.g3) firstArg, (Long) secondArg, (MaxAdListener) thirdArg);
                break;
            }
            case 6: {
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) firstArg, (MediaSource.MediaPeriodId) secondArg, (MediaLoadData) thirdArg);
                break;
            }

            case 5: {
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) target, (String)firstArg, (String)secondArg, (Activity)thirdArg);
                break;
            }
            case 4: {
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) target, (Activity)firstArg, (Context)secondArg, (com.applovin.impl.i)thirdArg);
                break;
            }
            case 3: {
                LoadCpt.g((LoadCpt)target, (String)firstArg, (com.mbridge.msdk.config.component.load.model.a)secondArg, (com.mbridge.msdk.config.component.base.b)thirdArg);
                break;
            }
            case 2: {
                // In this case the stored target is the Context passed first, not an object owning
                // the method.
                InMobiSdk.a((Context) target, (String)firstArg, (JSONObject)secondArg, (SdkInitializationListener)thirdArg);
                break;
            }
            case 1: {
                ImageViewUtils.b((String)target, (com.applovin.impl.sdk.l)firstArg, (ImageView)secondArg, (Uri)thirdArg);
                break;
            }
            case 0: {
                // Schedules one event. It looks up the backend registered under the context's
                // backend name, lets that backend decorate the event, and hands the persisting
                // work to the guard as SwitchTask case 1.
                TransportScheduler scheduler = (TransportScheduler)target;
                TransportContext transportContext = (TransportContext)firstArg;
                ScheduleCallback scheduleCallback = (ScheduleCallback)secondArg;
                TransportEvent event = (TransportEvent)thirdArg;
                scheduler.getClass();
                Logger logger = TransportScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(transportContext.backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        String string = "Transport backend '" + transportContext.backendName + "' is not registered";
                        logger.warning(string);
                        scheduleCallback.onSchedule(new IllegalArgumentException(string));
                    } else {
                        // Every registered backend is cast to DecoratingBackend; any other type
                        // throws ClassCastException, which the catch below logs and reports to the
                        // callback.
                        TransportEvent decoratedEvent = ((DecoratingBackend)backend).decorate(event);
                        scheduler.guard.runGuarded(new SwitchTask(1, scheduler, transportContext, decoratedEvent));
                        // A null error signals success, and is sent only after runGuarded has
                        // returned.
                        scheduleCallback.onSchedule(null);
                    }
                }
                catch (Exception exception) {
                    // Any exception from the registry, the decoration or runGuarded is logged and
                    // passed to the callback, so it does not escape run().
                    logger.warning("Error scheduling event " + exception.getMessage());
                    scheduleCallback.onSchedule(exception);
                }
                break;
            }
            default: {
                // Every case number not matched above, including anything outside 0 to 26, lands
                // here and has its objects cast to this branch's types.
                com.applovin.impl.x2.q((AppLovinAdViewEventListener) target, (AppLovinAd)firstArg, (AppLovinAdView)secondArg, (AppLovinAdViewDisplayErrorCode)thirdArg);
                break;
            }
        }
    }

    /**
     * Passes a fixed string to Logger.d on every call, even when intent is null. It then starts
     * the activity only for a non-null intent, so context must be non-null only in that case.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
