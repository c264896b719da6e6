/*
 * Connects a ProcessorHandle to its subscription. Errors go straight to the owner's client. On
 * subscribe it builds the event sink, moves the client to state 1 and passes the items queued so
 * far to the client's handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ProcessorSubscriber extends ProcessorCallback {
    public final ProcessorHandle owner;

    public ProcessorSubscriber(ProcessorHandle pipeline) {
        owner = pipeline;
    }

    @Override
    public final void onError(Throwable throwable) {
        owner.client.fail(throwable);
    }

    @Override
    public final void onSubscribe(ProcessorSubscription subscription) {
        owner.subscription = subscription;
        owner.eventSink = new VideoEventSink(owner.subscription, new IndexedCallback(25), owner.client.config);
        ProcessorClient client = owner.client;
        ArrayList pending = new ArrayList<>();
        // Drain the queued items under the write lock, then hand them to the handler
        ((ReadWriteLock) client.lock).writeLock().lock();
        try {
            // Changing state and taking the queue inside one write-lock section means queued items
            // are copied and cleared as a single step for code that respects the lock.
            client.state = 1;
            pending.addAll(client.pending);
            client.pending.clear();
        } finally {
            ((ReadWriteLock) client.lock).writeLock().unlock();
        }
        // Posts a copy of the items, so the handler never sees the live list and runs outside the
        // lock.
        client.handler.post(new PendingDispatch(pending, client.state, null));
    }
}
