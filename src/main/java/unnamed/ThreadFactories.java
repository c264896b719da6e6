/*
 * A thread factory with two behaviours chosen by kind. Kind 0 makes a daemon thread named
 * ChatTranslationIdleRelease, so that thread never keeps the JVM alive. Any other kind hands
 * thread creation to MessagingServiceImpl.e.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories implements ThreadFactory {
    public final int kind;

    public ThreadFactories(int i) {
        kind = i;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(r, "ChatTranslationIdleRelease");
                thread.setDaemon(true);
                return thread;
            }
            default:
                return MessagingServiceImpl.e(r);
        }
    }
}
