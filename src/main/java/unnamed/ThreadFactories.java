/*
 * A thread factory whose behaviour is chosen by kind. Kind 0 makes a daemon thread named
 * ChatTranslationIdleRelease, so that thread never keeps the JVM alive. No other kind is made, and
 * any other kind gets no thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories implements ThreadFactory {
    public final int kind;

    public ThreadFactories(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(r, "ChatTranslationIdleRelease");
                thread.setDaemon(true);
                return thread;
            }
        }
        return null;
    }
}
