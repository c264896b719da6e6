/*
 * Holds a Provider that may become available later and collects handlers until then. a() runs a
 * handler at once if a real provider is already present; otherwise it records it under the
 * object's lock. get() forwards to whichever provider is current, including the empty placeholder.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider implements Provider, Deferred {
    /**
     * volatile, so the unlocked read in a() sees a provider set by another thread. The value
     * emptyProvider marks "not yet available".
     */
    public volatile Provider provider;
    public ProviderHandler handlers;

    public static final SwitchHandler initialHandlerFactory = new SwitchHandler(12);
    public static final SwitchProvider emptyProvider = new SwitchProvider(7);

    public DeferredProvider(SwitchHandler handlers, Provider provider) {
        this.handlers = handlers;
        this.provider = provider;
    }

    @Override
    public final void a(ProviderHandler handler) {
        Provider localProvider = this.provider;
        // Fast path without locking once a real provider is present.
        if (localProvider != emptyProvider) {
            handler.handle(localProvider);
            return;
        }
        Provider toNotify = null;
        synchronized (this) {
            // Re-check inside synchronized.
            Provider cur = this.provider;
            if (cur != emptyProvider) {
                toNotify = cur;
            } else {
                // Wraps the previously recorded handlers together with the new one, so earlier
                // registrations are kept rather than replaced.
                this.handlers = new SuccessListener(2, this.handlers, handler);
            }
        }
        // The handler runs outside the lock, so slow handler code does not hold up other callers
        // of a().
        if (toNotify != null) {
            handler.handle(toNotify);
        }
    }


    @Override
    public final Object get() {
        return provider.get();
    }
}
