/*
 * Answers whether the platform translation provider is usable: it is when it lists on-device
 * capabilities. Completes ProviderAvailability with "true" or "false".
 */
package unnamed;

import android.app.Activity;
import android.view.translation.TranslationManager;

/**
 * Reports only through ChatTranslationBridge.complete: ProviderAvailability when the check
 * finishes, Failed when anything in it throws.
 */
public final class ProviderProbeTask implements Runnable {
    public final int requestId;
    public final Activity activity;
    public final int generation;

    public ProviderProbeTask(int requestId, Activity activity, int generation) {
        this.requestId = requestId;
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public void run() {
        try {
            TranslationManager manager = activity.getSystemService(TranslationManager.class);
            // With no manager the && skips the capability query. A usable provider needs at least
            // one on-device text-to-text capability.
            boolean usable = manager != null && !TranslationCapabilityQuery.getCapabilities(manager).isEmpty();
            // reason tells the three outcomes apart: no_manager, capabilities or no_capabilities.
            ChatTranslationBridge.logInfo("native_provider_probe managerAvailable=" + (manager != null) + " providerUsable=" + usable
                    + " reason=" + (manager == null ? "no_manager" : usable ? "capabilities" : "no_capabilities"));
            ChatTranslationBridge.complete(requestId, generation, "ProviderAvailability", usable ? "true" : "false", "", "");
        } catch (Throwable throwable) {
            ChatTranslationBridge.logError("native_provider_probe_failed request=" + requestId + " generation=" + generation, throwable);
            ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", ChatTranslationBridge.errorCode(throwable));
        }
    }
}
