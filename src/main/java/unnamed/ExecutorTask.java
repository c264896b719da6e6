/*
 * Kind 3, the ML Kit queue pump: starts queued translations while fewer than
 * maxActiveTranslations run and a translator can be had. Queued requests at the head that are no
 * longer active are dropped.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final int kind;

    public ExecutorTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Clearing releaseScheduled and failing stalled requests happen under the class lock
        // before the queue is read, so stalled requests are settled before new ones start.
        synchronized (MlKitTranslationService.class) {
            MlKitTranslationService.releaseScheduled = false;
            MlKitTranslationService.failStalledRequests();
        }
        while (true) {
            TranslationRequest head;
            synchronized (MlKitTranslationService.class) {
                head = MlKitTranslationService.pendingRequests.peek();
                // Only inactive requests at the head are dropped; an inactive request behind an
                // active head stays queued until it reaches the head.
                while (head != null && !ChatTranslationBridge.isActive(head.requestId, head.generation)) {
                    MlKitTranslationService.pendingRequests.poll();
                    head = MlKitTranslationService.pendingRequests.peek();
                }
                // With maxActiveTranslations 2 and two entries in activeRequests, the pump returns
                // here, and a later run starts the next request.
                if (head == null || MlKitTranslationService.activeRequests.size() >= MlKitTranslationService.maxActiveTranslations) {
                    return;
                }
            }
            // acquireTranslator runs outside the lock, so head may be taken off the queue
            // meanwhile; the remove check below covers that.
            PairTranslator translator = MlKitTranslationService.acquireTranslator(head);
            if (translator == null) {
                return;
            }
            ActiveTranslation translation;
            synchronized (MlKitTranslationService.class) {
                // A failed remove means another run already took head; the loop goes back and
                // reads the new head.
                if (!MlKitTranslationService.pendingRequests.remove(head)) {
                    continue;
                }
                ++translator.useCount;
                translation = new ActiveTranslation(head, translator);
                MlKitTranslationService.activeRequests.put(head.requestId, translation);
                MlKitTranslationService.cancelPendingCleanup();
            }
            // The translation starts outside the lock, after its ActiveTranslation is registered
            // and counted on the translator.
            MlKitTranslationService.startTranslation(translation);
        }
    }
}
