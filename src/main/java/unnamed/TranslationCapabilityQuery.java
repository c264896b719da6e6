/*
 * The platform's on-device text-to-text translation capabilities.
 */
package unnamed;

import android.view.translation.TranslationCapability;
import android.view.translation.TranslationManager;
import android.view.translation.TranslationSpec;

import java.util.Set;

public final class TranslationCapabilityQuery {
    private TranslationCapabilityQuery() {
    }

    /**
     * Asks only for text-in, text-out capabilities, so capabilities for other data formats are not
     * in the set that ProviderProbeTask tests for emptiness.
     */
    public static Set<TranslationCapability> getCapabilities(TranslationManager manager) {
        return manager.getOnDeviceTranslationCapabilities(TranslationSpec.DATA_FORMAT_TEXT, TranslationSpec.DATA_FORMAT_TEXT);
    }
}
