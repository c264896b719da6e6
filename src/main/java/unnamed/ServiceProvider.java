/*
 * Provider that builds one kind of object per switchId by combining a value from each of its two
 * sub-providers. On every call, get() asks both providers and, for ids 0 to 12, constructs a new
 * object, so nothing is cached here. Id 11 goes through createService, and every other id,
 * including negative ones, falls through to ClientFactory. The two constructors differ only in
 * parameter order and set the same three fields.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider implements ValueProvider {
    public final int switchId;
    public final LazyProvider firstProvider;
    public final InstanceProvider secondProvider;

    public ServiceProvider(LazyProvider firstProvider, InstanceProvider secondProvider, int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Asks the first provider for the config before asking the second for the dependency; case 11
     * of get() uses this.
     */
    public EngineService createService() {
        EngineConfig engineConfig = (EngineConfig) this.firstProvider.get();
        return new EngineService(engineConfig, (EngineDependency) this.secondProvider.get());
    }

    @Override
    public final Object get() {
        // Each case casts the sub-provider results to the types it needs, so a provider wired to
        // the wrong id fails with ClassCastException when get() is called.
        int switchId = this.switchId;
        LazyProvider firstProvider = this.firstProvider;
        InstanceProvider secondProvider = this.secondProvider;
        switch (switchId) {
            case 0:
                // Only this case reads the second provider through ContextProvider.getContext
                // instead of get, so for id 0 that provider must implement ContextProvider.
                Context context = ((ContextProvider) secondProvider).getContext();
                BuildToken buildToken = (BuildToken) firstProvider.get();
                return new TokenComponent(context, buildToken);
            case 1:
                Clock clock = (Clock) secondProvider.get();
                AppFocusTimeProvider appFocusTimeProvider = (AppFocusTimeProvider) firstProvider.get();
                return new FocusTimeTracker(clock, appFocusTimeProvider);
            case 2:
                Context context2 = (Context) secondProvider.get();
                AdsInitializer frescoInitializer = (AdsInitializer) firstProvider.get();
                return new zzb(context2, frescoInitializer, null);
            // Cases 3 to 10 are identical: each pairs the first provider's ListenerTarget with the
            // second provider's Executor in an ExecutorListener.
            case 3:
                ListenerTarget listenerTarget = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget, (Executor) secondProvider.get());
            case 4:
                ListenerTarget listenerTarget2 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget2, (Executor) secondProvider.get());
            case 5:
                ListenerTarget listenerTarget3 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget3, (Executor) secondProvider.get());
            case 6:
                ListenerTarget listenerTarget4 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget4, (Executor) secondProvider.get());
            case 7:
                ListenerTarget listenerTarget5 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget5, (Executor) secondProvider.get());
            case 8:
                ListenerTarget listenerTarget6 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget6, (Executor) secondProvider.get());
            case 9:
                ListenerTarget listenerTarget7 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget7, (Executor) secondProvider.get());
            case 10:
                ListenerTarget listenerTarget8 = (ListenerTarget) firstProvider.get();
                return new ExecutorListener(listenerTarget8, (Executor) secondProvider.get());
            case 11:
                return createService();
            case 12:
                ListenableFuture delegate = (ListenableFuture) firstProvider.get();
                // The delegate future is wrapped with the shared default retry policy and the
                // second provider's scheduler, and Checks.checkNotNull guards the policy before
                // construction.
                RetryPolicy policy = RetryPolicies.DEFAULT;
                Checks.checkNotNull(policy);
                return new TimedFuture(0, delegate, policy, (ScheduledExecutorService) secondProvider.get());
            default:
                // Reached for any id not handled above, including negative values and ids above
                // 12.
                return ClientFactory.create((Context) secondProvider.get(), (ClientConfig) firstProvider.get());
        }
    }

    /**
     * Has the same effect as the first constructor, with the two providers passed in the opposite
     * order.
     */
    public ServiceProvider(InstanceProvider secondProvider, LazyProvider firstProvider, int switchId) {
        this.switchId = switchId;
        this.secondProvider = secondProvider;
        this.firstProvider = firstProvider;
    }
}
