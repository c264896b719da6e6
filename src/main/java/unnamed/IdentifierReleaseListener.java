/*
 * Returns the shared language identifier once an identification finished, either way.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.languageid.LanguageIdentifierClient;

public final class IdentifierReleaseListener implements OnCompleteListener<Object> {
    public final LanguageIdentifierClient identifier;
    public final int kind;

    public IdentifierReleaseListener(LanguageIdentifierClient identifier, int kind) {
        this.identifier = identifier;
        this.kind = kind;
    }

    /**
     * A completion listener runs after success and failure alike, so the identifier is released
     * even when identification fails.
     */
    @Override
    public void onComplete(Task<Object> task) {
        MlKitTranslationService.releaseIdentifier(identifier);
    }
}
