/*
 * Runnable that, for kind 0, handles a native translation request that has hit its timeout. It
 * claims the shared finished flag, releases the request and hands the translator back to the
 * service. If the chat bridge still considers the request live, it also logs a timeout warning and
 * fails the translation with reason "translation_timeout". Any other kind value does nothing.
 */
package unnamed;

import android.view.translation.Translator;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object service;
   public final Object finished;
   public final Object translator;
   public final Object pair;
   public final Object translation;

   public TaskRunnable(Object service, Object finished, Object translation, Object translator, String pair, int kind) {
      this.kind = kind;
      this.service = service;
      this.finished = finished;
      this.translation = translation;
      this.translator = translator;
      this.pair = pair;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               NativeTranslationService service = (NativeTranslationService)this.service;
               AtomicBoolean finished = (AtomicBoolean)this.finished;
               PendingTranslation translation = (PendingTranslation)this.translation;
               String expectedPair = (String)this.pair;
               Translator translator = (Translator)this.translator;
               // compareAndSet lets only the first holder of the shared flag to flip it go on, so
               // the request cannot be finished, or the translator returned, twice through this
               // flag.
               if (finished.compareAndSet(false, true)) {
                  int requestId = translation.requestId;
                  int generation = translation.generation;
                  service.finishRequest(requestId);
                  // The request id and generation are read before finishRequest. If the bridge no
                  // longer holds that id and generation, the translator is returned with false and
                  // nothing is logged or failed; the live case passes true.
                  if (!ChatTranslationBridge.isActive(requestId, generation)) {
                     service.returnTranslator(expectedPair, translator, false);
                  } else {
                     ChatTranslationBridge.logWarning(StringUtils.buildRequestMessage(requestId, generation, "native_translate_timeout request=",
                           " generation=", " pair=").append(expectedPair).append(" timeoutSeconds=").append(NativeTranslationService.TIMEOUT_SECONDS).toString());
                     service.returnTranslator(expectedPair, translator, true);
                     ChatTranslationBridge.failTranslationWithSource(translation.requestId, translation.generation, translation.text,
                           translation.sourceLanguage, translation.targetLanguage, "translation_timeout");
                  }
               }
               break;
            }
      }

   }
}
