/*
 * Holds an integer selector and three untyped references, and on run() casts the references to the
 * types that selector expects and makes one call with them. The calls cover media period queue
 * updates, load and error events sent to an analytics collector, and a range of ad, attribution
 * and work-scheduling callbacks. Packing the call this way lets a caller hand over a deferred call
 * as a plain Runnable to whatever executes it. Nothing is checked when the runnable is built, so a
 * reference of the wrong type only fails, with a ClassCastException, when run() reaches that
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.sdk.AppLovinPostbackListener;
import com.appsflyer.internal.AFa1uSDK;
import com.appsflyer.internal.AFd1uSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.unity.ads.UnityAppOpenAd;
import com.google.unity.ads.UnityRewardedAd;
import com.google.unity.ads.admanager.UnityAdManagerInterstitialAd;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import org.json.JSONObject;

import unity.sb2420texas.NativeGoogleImplementer;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(): 0 to 28 each have their own case, and any other value, negative
     * ones included, falls through to the default branch.
     */
    public final int opcode;
    /**
     * The receiver or first argument of the forwarded call. arg1 and arg2 are the remaining
     * arguments, and their types depend entirely on opcode.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Only stores the four values, with no checks on type or null.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.opcode = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void run() {
        // Every case returns right after its single call, so exactly one call runs per run().
        switch (this.opcode) {
            case 0:
                com.google.android.exoplayer2.h hVar = (com.google.android.exoplayer2.h) this.target;
                PeriodQueueEntry periodQueueEntry = (PeriodQueueEntry) this.arg1;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.arg2;
                // Sends the entry's period list and the period id from arg2 to
                // updateMediaPeriodQueueInfo on the target's c field.
                hVar.c.updateMediaPeriodQueueInfo(periodQueueEntry.getPeriods(), mediaPeriodId);
                return;
            case 1:
                androidx.media3.exoplayer.n nVar = (androidx.media3.exoplayer.n) this.target;
                PeriodQueueEntry periodQueueEntry2 = (PeriodQueueEntry) this.arg1;
                MediaPeriodKey mediaPeriodKey = (MediaPeriodKey) this.arg2;
                // The target's c field must be an AnalyticsCollectorImpl whose player is set. The
                // cast fails otherwise, and checkNotNull throws on a missing player.
                EventResult result = nVar.c;
                MediaPeriodList mediaPeriodList = periodQueueEntry2.getPeriods();
                AnalyticsCollectorImpl analyticsCollectorImpl = (AnalyticsCollectorImpl) result;
                CurrentTimelineState currentTimelineState = analyticsCollectorImpl.timelineState;
                Player player1 = Assertions.checkNotNull(analyticsCollectorImpl.player);
                currentTimelineState.queue = PeriodUtils.copyOf(mediaPeriodList);
                // For an empty list, firstPeriod and selectedPeriod keep their old values and arg2
                // may be null. For a list [A, B] with arg2 B, firstPeriod becomes A and
                // selectedPeriod becomes B.
                if (!mediaPeriodList.isEmpty()) {
                    currentTimelineState.firstPeriod = (MediaPeriodKey) mediaPeriodList.get(0);
                    currentTimelineState.selectedPeriod = Assertions.checkNotNull(mediaPeriodKey);
                }
                // A current period that is already set is kept. It is only worked out, from the
                // player, the new queue, firstPeriod and period, while it is still null.
                if (currentTimelineState.currentPeriod == null) {
                    currentTimelineState.currentPeriod = CurrentTimelineState.findCurrentPeriod(player1, currentTimelineState.queue, currentTimelineState.firstPeriod, currentTimelineState.period);
                }
                // Runs last, so the timeline refresh sees the updated queue and periods.
                currentTimelineState.updateTimeline(player1.getCurrentTimeline());
                return;
            case 2:
                EventRecord eventRecord = (EventRecord) this.target;
                EventForwarder eventForwarder = (EventForwarder) this.arg1;
                LoadEventDetails loadEventDetails = (LoadEventDetails) this.arg2;
                // The record supplies both the index and the key, and the key must be a
                // MediaPeriodKey.
                eventForwarder.onLoadData(eventRecord.index, (MediaPeriodKey) eventRecord.key, loadEventDetails);
                return;
            case 3:
                // This case and cases 7 to 25 and 28 pass target, arg1 and arg2 straight to a
                // static method, in that order.
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.arg1, (MediaLoadData) this.arg2);
                return;
            case 4:
                EventHandlerHolder eventHandlerHolder = (EventHandlerHolder) this.target;
                Pair pair = (Pair) this.arg1;
                LoadEventDetails loadEventDetails2 = (LoadEventDetails) this.arg2;
                // The target's owner must be a ListenerHolder whose collector is an
                // AnalyticsCollectorImpl. The pair holds an Integer window index and a period key.
                EventResult eventCollector = ((ListenerHolder) eventHandlerHolder.owner).collector;
                // Unboxing a null first element throws a NullPointerException here, before the
                // collector is called.
                int windowIndex = (Integer) pair.first;
                MediaPeriodKey periodKey = (MediaPeriodKey) pair.second;
                ((AnalyticsCollectorImpl) eventCollector).onLoadData(windowIndex, periodKey, loadEventDetails2);
                return;
            case 5:
                EventHandlerHolder eventHandlerHolder2 = (EventHandlerHolder) this.target;
                Pair pair2 = (Pair) this.arg1;
                Exception exception = (Exception) this.arg2;
                EventResult eventCollector2 = ((ListenerHolder) eventHandlerHolder2.owner).collector;
                int windowIndex2 = (Integer) pair2.first;
                MediaPeriodKey periodKey2 = (MediaPeriodKey) pair2.second;
                ((AnalyticsCollectorImpl) eventCollector2).onPeriodError(windowIndex2, periodKey2, exception);
                return;
            case 6:
                NativeGoogleImplementer nativeGoogleImplementer = (NativeGoogleImplementer) this.target;
                Activity activity = (Activity) this.arg1;
                AdRequester adRequester = (AdRequester) this.arg2;
                // With a null activity only a warning is logged and no request is made. Otherwise
                // the request's success listener gets selector 1 together with the implementer and
                // the requester, and its failure listener gets the implementer.
                if (activity != null) {
                    adRequester.request(new ActivityParam(activity)).addOnSuccessListener(new SuccessListener(1, nativeGoogleImplementer, adRequester)).addOnFailureListener(new FailureListener(nativeGoogleImplementer));
                    return;
                } else {
                    Logger2.warn("Null activity");
                    return;
                }
            case 7:
                SdkProperties.a((IUnityAdsInitializationListener) this.target, (UnityAds.UnityAdsInitializationError) this.arg1, (String) this.arg2);
                return;
            case 8:
                TTAppEventLogger.f((String) this.target, (JSONObject) this.arg1, (JSONObject) this.arg2);
                return;
            case 9:
                UnityAdManagerInterstitialAd.b((UnityAdManagerInterstitialAd) this.target, (String) this.arg1, (AdManagerAdRequest) this.arg2);
                return;
            case 10:
                UnityAds.a((IUnityAdsShowListener) this.target, (String) this.arg1, (Throwable) this.arg2);
                return;
            case 11:
                UnityAds.c((IUnityAdsLoadListener) this.target, (String) this.arg1, (Throwable) this.arg2);
                return;
            case 12:
                UnityAppOpenAd.e((UnityAppOpenAd) this.target, (String) this.arg1, (AdRequest) this.arg2);
                return;
            case 13:
                UnityRewardedAd.b((UnityRewardedAd) this.target, (String) this.arg1, (AdRequest) this.arg2);
                return;
            case 14:
                VideoEventSink videoEventSink = (VideoEventSink) this.target;
                Format format = (Format) this.arg1;
                ReuseEvaluation reuseEvaluation = (ReuseEvaluation) this.arg2;
                Util.castNonNull((VideoInputListener) videoEventSink.listener).onVideoInputFormatChanged(format, reuseEvaluation);
                return;
            case 15:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                return;
            case 16:
                WorkerUpdater.b((SettableFuture) this.target, (WorkManagerImpl) this.arg1, (WorkRequest) this.arg2);
                return;
            case 17:
                // arg2 is passed on as a plain Object, with no cast.
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d) this.target, (String) this.arg1, this.arg2);
                return;
            case 18:
                com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a) this.target, (Context) this.arg1, (String) this.arg2);
                return;
            case 19:
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) this.target, (String) this.arg1, (String) this.arg2);
                return;
            case 20:
                com.applovin.impl.a1.b((com.applovin.impl.a1) this.target, (com.applovin.impl.w0) this.arg1, (Activity) this.arg2);
                return;
            case 21:
                com.inmobi.media.ag0.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.arg1, (Error) this.arg2);
                return;
            case 22:
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) this.target, (com.applovin.impl.sdk.network.d) this.arg1, (AppLovinPostbackListener) this.arg2);
                return;
            case 23:
                AFa1uSDK.c((AFa1uSDK) this.target, (Context) this.arg1, (Intent) this.arg2);
                return;
            case 24:
                AFd1uSDK.a((AFd1uSDK) this.target, (Throwable) this.arg1, (String) this.arg2);
                return;
            case 25:
                AFj1rSDK.d((AFj1rSDK) this.target, (AFi1aSDK) this.arg1, (Runnable) this.arg2);
                return;
            case 26:
                ((MolocoUnityLoadCallback) this.target).onAdLoadFailed((String) this.arg1, ((MolocoAdError.AdCreateError) this.arg2).toString());
                return;
            case 27:
                ((MolocoUnityLoadCallback) this.target).onAdLoadFailed((String) this.arg1, ((MolocoAdError) this.arg2).toString());
                return;
            case 28:
                com.inmobi.media.cp.a((com.inmobi.media.d70) this.target, (com.inmobi.media.cp) this.arg1, (String) this.arg2);
                return;
            default:
                // Any opcode not listed above comes here, and all three values must be Strings, or
                // null, which casts without error.
                com.mbridge.msdk.config.component.common.util.d.c((String) this.target, (String) this.arg1, (String) this.arg2);
                return;
        }
    }
}
