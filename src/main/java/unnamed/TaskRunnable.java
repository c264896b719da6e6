package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.translation.Translator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.media3.common.util.ConditionVariable;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.sdk.AppLovinAd;
import com.google.common.util.concurrent.ListenableFuture;
import com.mbridge.msdk.config.component.info.InfoCpt;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.iab.mraid.MraidView$Builder;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.sdk.MaskedSignals;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object type;
   public final Object args;
   public final Object result;
   public final Object input;

   public TaskRunnable(Object key, Object nonce, Object ownerId, Object usageInfo, String requestFilters, int i) {
      this.kind = i;
      this.target = key;
      this.type = nonce;
      this.input = ownerId;
      this.args = usageInfo;
      this.result = requestFilters;
   }

   public TaskRunnable(InfoCpt config, com.mbridge.msdk.config.component.info.model.a campaignInfo, AtomicBoolean hasPerformedEndActions, DispatchTask requestParams, com.mbridge.msdk.config.component.base.b loadEndCallback) {
      this.kind = 4;
      this.target = config;
      this.input = campaignInfo;
      this.type = hasPerformedEndActions;
      this.result = requestParams;
      this.args = loadEndCallback;
   }

   public TaskRunnable(MaxUnityAdManager maxUnityAdManager, MaxAdFormat adFormat, String str, Object obj, Object obj2, int i) {
      this.kind = i;
      this.target = maxUnityAdManager;
      this.type = adFormat;
      this.result = str;
      this.input = obj;
      this.args = obj2;
   }

   public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
      this.kind = i;
      this.target = obj;
      this.type = obj2;
      this.input = obj3;
      this.result = obj4;
      this.args = obj5;
   }

   public TaskRunnable(Object obj, String str, Object obj2, Object obj3, Object obj4, int i) {
      this.kind = i;
      this.target = obj;
      this.result = str;
      this.type = obj2;
      this.input = obj3;
      this.args = obj4;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               TranslationBridge bridge = (TranslationBridge)this.target;
               AtomicBoolean finished = (AtomicBoolean)this.type;
               PendingTranslation translation = (PendingTranslation)this.input;
               String expectedPair = (String)this.result;
               Translator translator = (Translator)this.args;
               if (finished.compareAndSet(false, true)) {
                  int requestId = translation.requestId;
                  int generation = translation.generation;
                  bridge.finishRequest(requestId);
                  if (!ChatTranslationBridge.isActive(requestId, generation)) {
                     bridge.closeTranslator(expectedPair, translator, false);
                  } else {
                     ChatTranslationBridge.logWarning(StringBuilderUtil.withTwoInts(requestId, generation, "native_translate_timeout request=",
                           " generation=", " pair=").append(expectedPair).append(" timeoutSeconds=30").toString());
                     bridge.closeTranslator(expectedPair, translator, true);
                     ChatTranslationBridge.failTranslationWithSource(translation.requestId, translation.generation, translation.sourceText,
                           translation.sourceLanguage, translation.targetLanguage, "translation_timeout");
                  }
               }
               break;
            }
         case 1:
            {
               AudioTrack audioTrack = (AudioTrack)this.target;
               AudioSinkListener listener = (AudioSinkListener)this.type;
               Handler handler = (Handler)this.input;
               AudioTrackConfig config = (AudioTrackConfig)this.result;
               ConditionVariable released = (ConditionVariable)this.args;
               try {
                  audioTrack.flush();
                  audioTrack.release();
               } finally {
                  if (listener != null && handler.getLooper().getThread().isAlive()) {
                     handler.post(new PostedRunnable(5, listener, config));
                  }
                  released.open();

                  synchronized (AudioTrackSink.releaseExecutorLock) {
                     --AudioTrackSink.pendingReleaseCount;
                     if (AudioTrackSink.pendingReleaseCount == 0) {
                        AudioTrackSink.releaseExecutor.shutdown();
                        AudioTrackSink.releaseExecutor = null;
                     }
                  }
               }
               break;
            }
         case 2:
            EventServiceImpl.b((EventServiceImpl)this.target, (String)this.result, (Map)this.type, (Map)this.input, (Map)this.args);
            break;
         case 3:
            {
               BaseFuture taskFuture = (TrustedFutureTask)this.target;
               BaseFuture outputFuture = (SettableListenableFuture)this.type;
               ListenableFuture task = (ListenableFuture)this.input;
               Future output = (ListenableFuture)this.result;
               AtomicReference executor = (SequencerExecutor)this.args;

               if (taskFuture.isDone()) {
                  outputFuture.setFuture(task);
               } else if (output.isCancelled()) {
                  int flags = SequencerExecutor.flags;
                  if (executor.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                     taskFuture.cancel(false);
                  }
               }
               break;
            }
         case 4:
            InfoCpt.g((InfoCpt)this.target, (com.mbridge.msdk.config.component.info.model.a)this.input, (AtomicBoolean)this.type, (DispatchTask)this.result, (com.mbridge.msdk.config.component.base.b)this.args);
            break;
         case 5:
            MaxUnityAdManager.d((MaxUnityAdManager)this.target, (MaxAdFormat)this.type, (String)this.result, this.input, (String)this.args);
            break;
         case 6:
            MaxUnityAdManager.h((MaxUnityAdManager)this.target, (MaxAdFormat)this.type, (String)this.result, (String)this.input, (Point)this.args);
            break;
         case 7:
            MaxUnityAdManager.w((MaxUnityAdManager)this.target, (MaxAdFormat)this.type, (String)this.result, (String)this.input, (String)this.args);
            break;
         case 8:
            MediationServiceImpl.c((MediationServiceImpl)this.target, (com.applovin.impl.g3)this.type, (Map)this.input, (Map)this.result, (Activity)this.args);
            break;
         case 9:
            WorkerUpdater.a((WorkManagerImpl)this.target, (String)this.result, (OperationImpl)this.type, (Function0)this.input, (WorkRequest)this.args);
            break;
         case 10:
            com.applovin.impl.f1.a((com.applovin.impl.f1)this.target, (View)this.type, (FrameLayout)this.input, (ViewTreeObserver)this.result, (RetainedResult)this.args);
            break;
         case 11:
            {
               io.bidmachine.ads.networks.mraid.c ad = (io.bidmachine.ads.networks.mraid.c)this.target;
               io.bidmachine.unified.f unifiedAd = (io.bidmachine.unified.f)this.type;
               io.bidmachine.ads.networks.mraid.a adManager = (io.bidmachine.ads.networks.mraid.a)this.input;
               Context context = (Context)this.args;
               String content = (String)this.result;
               unifiedAd.getClass();
               context.getClass();
               content.getClass();
               try {
                  MraidView$Builder builder = new MraidView$Builder();
                  builder.b = ad.h;
                  builder.k = ad.i;
                  builder.e = new io.bidmachine.ads.networks.adaptiverendering.c(unifiedAd, 1);
                  builder.f = adManager.c;
                  builder.r = ad.E(unifiedAd);
                  (adManager.b = new io.bidmachine.iab.mraid.z(context, builder)).p(content);
               } catch (Throwable throwable) {
                  io.bidmachine.core.a.i(throwable);
                  io.bidmachine.utils.a error = io.bidmachine.utils.a.e("Exception loading MRAID banner object", throwable);
                  ((AdProcessCallback)((io.bidmachine.iab.mraid.m)unifiedAd).a_3).processLoadFail(error);
               }
               break;
            }
         case 12:
            {
               io.bidmachine.ads.networks.gam.e ad = (io.bidmachine.ads.networks.gam.e)this.target;
               io.bidmachine.ads.networks.mraid.c mraidParams = (io.bidmachine.ads.networks.mraid.c)this.type;
               Context context = (Context)this.input;
               io.bidmachine.unified.h unifiedAd = (io.bidmachine.unified.h)this.args;
               String content = (String)this.result;
               context.getClass();
               unifiedAd.getClass();
               content.getClass();
               try {
                  io.bidmachine.iab.mraid.p presenter = new io.bidmachine.iab.mraid.p();
                  MraidView$Builder builder = new MraidView$Builder(2);
                  builder.b = mraidParams.h;
                  builder.k = mraidParams.i;
                  builder.l = mraidParams.j;
                  builder.n = mraidParams.f_2;
                  io.bidmachine.internal.r0 adData = (io.bidmachine.internal.r0)ad.d;
                  context.getClass();
                  unifiedAd.getClass();
                  com.moloco.sdk.acm.eventprocessing.d listener = new com.moloco.sdk.acm.eventprocessing.d();
                  listener.a_3 = context;
                  listener.b_3 = unifiedAd;
                  listener.c_3 = adData;
                  presenter.f = listener;
                  builder.o = mraidParams.k;
                  builder.p = mraidParams.l;
                  builder.m = mraidParams.n;
                  builder.d = mraidParams.m;
                  builder.g = mraidParams.o;
                  builder.h = mraidParams.p;
                  builder.j = mraidParams.q;
                  builder.f = (io.bidmachine.internal.r0)ad.d;
                  builder.q = true;
                  builder.r = mraidParams.E(unifiedAd);
                  builder.e = presenter.d;
                  io.bidmachine.iab.mraid.z view = presenter.e = new io.bidmachine.iab.mraid.z(context, builder);
                  ad.c = presenter;
                  view.p(content);
               } catch (Throwable throwable) {
                  io.bidmachine.core.a.i(throwable);
                  io.bidmachine.utils.a error = io.bidmachine.utils.a.e("Exception loading MRAID fullscreen object",
                        throwable);
                  ((AdProcessCallback)((io.bidmachine.iab.mraid.m)unifiedAd).a_3).processLoadFail(error);
               }
               break;
            }
         case 13:
            {
               io.bidmachine.l2 biddingNetwork = (io.bidmachine.l2)this.target;
               InitRequest.Builder builder = (InitRequest.Builder)this.type;
               MaskedSignals.Builder builder2 = (MaskedSignals.Builder)this.input;
               io.bidmachine.internal.a1 encryptionClient = (io.bidmachine.internal.a1)this.result;
               io.bidmachine.d2 signalParams = (io.bidmachine.d2)this.args;
               io.bidmachine.c0.b(biddingNetwork.a);
               builder.setIfa("");
               builder2.setIfa(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.J(encryptionClient.a(io.bidmachine.h2.C(io.bidmachine.c0.a(biddingNetwork.a)))));
               String ifv = (String)signalParams.n.a;
               if (!TextUtils.isEmpty(ifv)) {
                  builder2.setIfv(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.J(encryptionClient.a(io.bidmachine.h2.C(ifv))));
               }
               break;
            }
         case 14:
            com.applovin.impl.l6.e((com.applovin.impl.l6)this.target, (String)this.result, (com.applovin.impl.c3)this.type, (Activity)this.input, (MaxAdFormat)this.args);
            break;
         case 15:
            com.applovin.impl.r2.f((com.applovin.impl.r2)this.target, (PostbackRequest)this.type, (AppLovinAd)this.input, (ViewGroup)this.result, (Activity)this.args);
            break;
         default:
            com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n)this.target, (String)this.result, (com.vungle.ads.internal.ui.x)this.type, (WebView)this.input, (Uri)this.args);
      }

   }
}
