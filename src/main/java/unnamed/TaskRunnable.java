package unnamed;

import android.view.translation.Translator;

import java.util.concurrent.atomic.AtomicBoolean;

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

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               NativeTranslationService bridge = (NativeTranslationService)this.target;
               AtomicBoolean finished = (AtomicBoolean)this.type;
               PendingTranslation translation = (PendingTranslation)this.input;
               String expectedPair = (String)this.result;
               Translator translator = (Translator)this.args;
               if (finished.compareAndSet(false, true)) {
                  int requestId = translation.requestId;
                  int generation = translation.generation;
                  bridge.finishRequest(requestId);
                  if (!ChatTranslationBridge.isActive(requestId, generation)) {
                     bridge.returnTranslator(expectedPair, translator, false);
                  } else {
                     ChatTranslationBridge.logWarning(StringUtils.buildRequestMessage(requestId, generation, "native_translate_timeout request=",
                           " generation=", " pair=").append(expectedPair).append(" timeoutSeconds=30").toString());
                     bridge.returnTranslator(expectedPair, translator, true);
                     ChatTranslationBridge.failTranslationWithSource(translation.requestId, translation.generation, translation.text,
                           translation.sourceLanguage, translation.targetLanguage, "translation_timeout");
                  }
               }
               break;
            }
      }

   }
}
