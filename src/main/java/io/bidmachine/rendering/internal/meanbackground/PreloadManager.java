/*
 * Loads an ad through the first registered adapter that accepts a request, limits the load with a
 * timeout, and reports the resulting future to a monitor and a deferred action. It also builds
 * sampling helpers from its stored configuration. Every dependency sits in an untyped field that
 * is cast where it is used, so each field must hold an object of whatever type the calling method
 * casts it to.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.common.util.concurrent.ListenableFuture;

import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeAction;

import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import unnamed.AdPolicy;
import unnamed.AdRequestInfo;
import unnamed.AdResponseConfig;
import unnamed.AdapterLoadException;
import unnamed.AdapterLoader;
import unnamed.AdapterRegistry;
import unnamed.AdapterRegistrySource;
import unnamed.AdapterResolver;
import unnamed.CallbackExecutor;
import unnamed.CallbackSource;
import unnamed.ClientRef;
import unnamed.DeferredAction;
import unnamed.FeatureFlag;
import unnamed.FeatureFlags;
import unnamed.FutureCallbackTask;
import unnamed.FutureUtils;
import unnamed.LatencyTrace;
import unnamed.LoadCallback;
import unnamed.LoadMonitor;
import unnamed.LoadMonitorSource;
import unnamed.RequestTracker;
import unnamed.TimeoutScheduler;
import unnamed.TraceReporter;
import unnamed.TraceSink;

public final class PreloadManager {
    public Object client;
    public Object executor;
    public Object scheduler;
    public Object store;
    public Object registry;
    public Object loader;
    public Object listener;
    public Object resolver;
    public Object policy;
    public Object tracker;
    public Object clientRef;

    public PreloadManager(AdRequestInfo context, AdResponseConfig store, CallbackExecutor executor, 
                         TimeoutScheduler scheduler, AdapterRegistrySource registry, LoadMonitorSource loader, 
                         CallbackSource listener, AdapterResolver resolver, AdPolicy policy, 
                         RequestTracker tracker, ClientRef clientRef) {
        this.client = context;
        this.store = store;
        this.executor = executor;
        this.scheduler = scheduler;
        this.registry = registry;
        this.loader = loader;
        this.listener = listener;
        this.resolver = resolver;
        this.policy = policy;
        this.tracker = tracker;
        this.clientRef = clientRef;
    }

    public com.moloco.sdk.acm.services.d createMetrics(Integer i) {
        SamplingConfig config = (SamplingConfig) this.store;
        // Only the first value comes from i, while threshold, tolerance and sample count always
        // come from the shared config.
        SamplingParams params = new SamplingParams(i, config.threshold, config.tolerance, config.sampleCount);
        BrokenCreativeAction action = new BrokenCreativeAction(params, 2);
        return new com.moloco.sdk.acm.services.d((CoroutineContext) this.client, (ColorAnalyzer) this.clientRef, action,
                (SamplingListener) this.policy);
    }

    public io.bidmachine.media3.exoplayer.video.c createVideoSurface(Integer i) {
        // A null i throws NullPointerException here when it is unboxed.
        int intValue = i.intValue();
        SamplingConfig config = (SamplingConfig) this.store;
        int columns = config.grid.columns;
        kotlin.ranges.a range = config.range;
        // The window combines the requested value, the grid's column count, and the a and b values
        // of config.range.
        return new io.bidmachine.media3.exoplayer.video.c(new SamplingWindow(intValue, columns, range.a, range.b),
                (SamplingListener) this.policy);
    }

    public void preload(AdResponseConfig request) {
        ListenableFuture listenableFuture;

        search: {
            synchronized (this) {
                // Adapters are tried in the order of adapterNames. With ["x", "y"], if "x" is
                // missing or its canLoad returns false, the search falls through to "y".
                Iterator iterator = request.adapterNames.iterator();
                AdapterLoader adapterLoader;
                // Use the first registered adapter that accepts the request
                do {
                    if (!iterator.hasNext()) {
                        // Running out of names gives an already-failed future instead of throwing,
                        // so the monitor and the action below still receive a future. The labeled
                        // break also leaves the synchronized block and releases the lock.
                        listenableFuture = FutureUtils.immediateFailedFuture(new AdapterLoadException(3));
                        break search;
                    }
                    String adapterName = (String) iterator.next();
                    adapterLoader = ((AdapterRegistry) this.registry).find(request.format, adapterName);
                } while (adapterLoader == null || !adapterLoader.canLoad((AdRequestInfo) this.clientRef, request));

                ListenableFuture loadFuture = adapterLoader.load((AdRequestInfo) this.clientRef, request);
                int timeoutMs = request.timeoutMs;
                ScheduledExecutorService timeoutScheduler = (ScheduledExecutorService) this.scheduler;
                // The wrapped future, not loadFuture, is the one that gets traced, tracked and
                // listened to, so the timeout applies to all of them.
                listenableFuture = FutureUtils.withTimeout(loadFuture, timeoutMs, TimeUnit.MILLISECONDS, timeoutScheduler);

                FeatureFlag flag = FeatureFlags.TRACE_ADAPTER_LOAD;
                // Tracing happens only when this flag is on and an adapter was found; it never
                // happens for the failed-future case.
                if ((Boolean) zzba.zzc().a(flag)) {
                    LatencyTrace trace = LatencyTrace.create((Context) this.client, 12);
                    trace.zzi(request.requestId);
                    trace.zza();
                    TraceReporter.report(listenableFuture, (TraceSink) this.store, trace, false);
                }
            }
        }

        LoadCallback callback = (LoadCallback) this.listener;
        ((LoadMonitor) this.loader).track((AdRequestInfo) this.clientRef, request, listenableFuture, callback);
        DeferredAction action = new DeferredAction(this, request, 18, false);
        Executor callbackExecutor = (Executor) this.executor;
        // The deferred action runs on the executor field once the future completes, whether it
        // succeeded, failed or timed out.
        listenableFuture.addListener(new FutureCallbackTask(0, listenableFuture, action), callbackExecutor);
    }

    /**
     * This constructor leaves every field null, so any field a method reads must be assigned
     * before that method is called.
     */
    public PreloadManager() {}
}
