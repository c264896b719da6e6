package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.unity.ads.Interstitial;
import com.mbridge.msdk.config.component.info.InfoCpt;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
   public final Object first;
   public final Object second;
   public final Object third;
   public final int kind;

   public DispatchTask(int kind, Object first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override // java.lang.Runnable
   public final void run() {
      switch (this.kind) {
         case 0:
            ((com.google.android.exoplayer2.source.ads.a) this.first)
               .b
               .adsLoader
               .handlePrepareError(
                  ((com.google.android.exoplayer2.source.ads.a) this.first).b,
                  ((MediaSource.MediaPeriodId)this.second).adGroupIndex,
                  ((MediaSource.MediaPeriodId)this.second).adIndexInAdGroup,
                  (IOException)this.third
               );
            break;
         case 1:
            AnalyticsClient.b((Sdk.SDKError.Reason)this.first, (String)this.second, (com.vungle.ads.internal.util.t)this.third);
            break;
         case 2:
            AppLovinAdServiceImpl.f((AppLovinAdServiceImpl)this.first, (AppLovinAd)this.third, (AppLovinAdLoadListener)this.second);
            break;
         case 3:
            AppLovinAdServiceImpl.b((AppLovinAdServiceImpl)this.first, (AppLovinError)this.second, (AppLovinAdLoadListener)this.third);
            break;
         case 4:
            AudioSinkHolder sinkHolder = (AudioSinkHolder)this.first;
            Format format = (Format)this.second;
            ReuseEvaluation evaluation = (ReuseEvaluation)this.third;
            ((AudioInputListener)Util.castNonNull(sinkHolder.listener)).onAudioInputFormatChanged(format, evaluation);
            break;
         case 5:
            AudioRendererEventListener.EventDispatcher.d(
               (AudioRendererEventListener.EventDispatcher)this.first, (com.google.android.exoplayer2.Format)this.second, (DecoderReuseEvaluation)this.third
            );
            break;
         case 6:
            TranslationBridge.launchPendingIntent((Activity)this.first, (PendingIntent)this.second, (String)this.third);
            break;
         case 7:
            TranslationBridge bridge = (TranslationBridge)this.first;
            PairStatus status = (PairStatus)this.second;

            List queued;
            synchronized(bridge) {
               // Another request list already replaced this one, so it is not timed out.
               if (bridge.pendingRequests.get((String)status.pair) != (List)this.third) {
                  return;
               }

               queued = (List)bridge.pendingRequests.remove((String)status.pair);
            }

            bridge.updateState();
            bridge.processQueue();
            StringBuilder message = new StringBuilder("native_translator_create_timeout pair=");
            message.append((String)status.pair);
            message.append(" queuedRequests=");
            message.append(queued.size());
            message.append(" timeoutSeconds=30");
            ChatTranslationBridge.logWarning(message.toString());

            for (PendingTranslation pending : (List<PendingTranslation>) queued) {
               ChatTranslationBridge.failTranslationWithSource(
                  pending.requestId, pending.text, pending.sourceLanguage, pending.targetLanguage, pending.origin, "translator_creation_timeout"
               );
            }
            break;
         case 8:
            ChatTranslationBridge.shareTranslationLog((Uri)this.first, (String)this.second, (Activity)this.third);
            break;
         case 9:
            FrameProcessorState processorState = (FrameProcessorState)this.first;
            FrameListener frameListener = (FrameListener)this.second;
            VideoFrameProcessingException exception = (VideoFrameProcessingException)this.third;
            frameListener.onError(new FrameError(exception, Assertions.checkStateNotNull(processorState.outputInfo)));
            break;
         case 10:
            CrashlyticsCore.i((CrashlyticsCore)this.first, (Throwable)this.second, (Map)this.third);
            break;
         case 11:
            ((ViewGroup)this.first).endViewTransition((View)this.second);
            ((androidx.fragment.app.c)this.third).c.a.c((androidx.fragment.app.c)this.third);
            break;
         case 12:
            Fragment outgoingFragment = ((androidx.fragment.app.c0)this.first).c;
            Fragment incomingFragment = ((androidx.fragment.app.c0)this.second).c;
            boolean reversed = ((androidx.fragment.app.g)this.third).o;
            TransitionHelper transitionHelper = TransitionSupport.PLATFORM;
            if (reversed) {
               incomingFragment.getEnterTransitionCallback();
            } else {
               outgoingFragment.getEnterTransitionCallback();
            }
            break;
         case 13:
            ((SessionErrorListener)this.second).onSessionError(((ListenerTarget)this.first).windowIndex, ((ListenerTarget)this.first).periodId, (Exception)this.third);
            break;
         case 14:
            DrmSessionEventListener.EventDispatcher.e(
               (DrmSessionEventListener.EventDispatcher)this.first, (DrmSessionEventListener)this.second, (Exception)this.third
            );
            break;
         case 15:
            FontConfig fontConfig = (FontConfig)this.first;
            LoadCallback loadCallback = (LoadCallback)this.second;
            ThreadPoolExecutor executor = (ThreadPoolExecutor)this.third;

            try {
               FontProviderInfo providerInfo = FontProviders.find(fontConfig.context);
               if (providerInfo == null) {
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }

               FontLoader fontLoader = (FontLoader)providerInfo.loader;
               synchronized(fontLoader.lock) {
                  fontLoader.executor = executor;
               }

               providerInfo.loader.load(new LoadCallbackAdapter(loadCallback, executor));
            } catch (Throwable error) {
               loadCallback.onFailed(error);
               executor.shutdown();
            }
            break;
         case 16:
            IntentHandler handler = (IntentHandler)this.first;
            Intent intent = (Intent)this.second;
            TaskCompletionSource completion = (TaskCompletionSource)this.third;

            try {
               handler.handleIntent(intent);
            } finally {
               completion.setResult(null);
            }
            break;
         case 17:
            FirebaseMessaging.a((FirebaseMessaging)this.first, (TaskCompletionSource)this.second, (Store.Token)this.third);
            break;
         case 18:
            ImageViewUtils.e((com.applovin.impl.sdk.l)this.first, (Bitmap)this.second, (ImageView)this.third);
            break;
         case 19:
            InfoCpt.h((InfoCpt)this.first, (AtomicBoolean)this.second, (com.mbridge.msdk.config.component.base.b)this.third);
            break;
         case 20:
            Interstitial.e((Interstitial)this.first, (String)this.second, (AdRequest)this.third);
            break;
         case 21:
            MaxAdViewImpl.l((MaxAdViewImpl)this.first, (com.applovin.impl.mediation.ads.a.a_2)this.second, (com.applovin.impl.i)this.third);
            break;
         case 22:
            MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b)this.first, (com.applovin.impl.g3)this.second, (MaxAd)this.third);
            break;
         case 23:
            MaxFullscreenAdImpl.b.a((MaxFullscreenAdImpl.b)this.first, (String)this.second, (MaxError)this.third);
            break;
         case 24:
            MaxUnityAdManager.G((MaxUnityAdManager)this.first, (MaxAd)this.second, (MaxError)this.third);
            break;
         case 25:
            MaxUnityAdManager.g((MaxUnityAdManager)this.first, (MaxUnityAdManager.Listener)this.second, (AppLovinSdkConfiguration)this.third);
            break;
         case 26:
            MaxUnityAdManager.C((MaxUnityAdManager)this.first, (MaxAd)this.second, (MaxReward)this.third);
            break;
         case 27:
            MaxUnityAdManager.e((MaxUnityAdManager)this.first, (String)this.second, (MaxError)this.third);
            break;
         case 28:
            MaxUnityAdManager.E((MaxUnityAdManager)this.first, (MaxAd)this.second, (String)this.third);
            break;
         default:
            MaxUnityAdManager.f((MaxUnityAdManager)this.first, (MaxAd)this.second, (MaxAd)this.third);
      }
   }
}
