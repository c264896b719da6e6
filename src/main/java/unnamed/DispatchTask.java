/*
 * Runnable whose three untyped fields are read differently per kind. Kind 6 launches a pending
 * intent from an activity, kind 8 shares a translation log, and kind 7 handles a
 * translator-creation timeout for one language pair. For kind 7 the task drops that pair's queued
 * requests, refreshes the service, logs a warning and fails each request. Other kinds do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.net.Uri;

import java.util.List;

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
         case 6:
            NativeTranslationService.launchPendingIntent((Activity)this.first, (PendingIntent)this.second, (String)this.third);
            break;
         case 7:
            NativeTranslationService service = (NativeTranslationService)this.first;
            PairStatus status = (PairStatus)this.second;

            List<PendingTranslation> queued;
            // The check and the removal share one lock on the service, so the list cannot be
            // replaced between them.
            synchronized(service) {
               // Another request list already replaced this one, so it is not timed out.
               if (service.pendingRequests.get(status.pair) != this.third) {
                  return;
               }

               queued = service.pendingRequests.remove(status.pair);
            }

            // State update and queue processing run after the lock is released and before the
            // queued requests are failed.
            service.updateState();
            service.processQueue();
            StringBuilder message = new StringBuilder("native_translator_create_timeout pair=");
            message.append(status.pair);
            message.append(" queuedRequests=");
            message.append(queued.size());
            message.append(" timeoutSeconds=").append(NativeTranslationService.TIMEOUT_SECONDS);
            ChatTranslationBridge.logWarning(message.toString());

            // Each dropped request fails with the same reason and keeps its id, generation, text
            // and both languages.
            for (PendingTranslation pending : queued) {
               ChatTranslationBridge.failTranslationWithSource(
                  pending.requestId, pending.generation, pending.text, pending.sourceLanguage, pending.targetLanguage, "translator_creation_timeout"
               );
            }
            break;
         case 8:
            ChatTranslationBridge.shareTranslationLog((Uri)this.first, (String)this.second, (Activity)this.third);
            break;
      }
   }
}
