/*
 * Checks a pair's models, the source's first (its answer arrives here) and then the target's, and
 * hands ok the comma-joined languages whose model is missing ("" when both are present).
 */
package unnamed;

import com.google.mlkit.nl.translate.ModelManager;

import java.util.ArrayList;

public final class ModelPairCallback implements ResultCallback {
    public final ResultCallback ok;
    public final String source;
    public final ModelManager manager;
    public final String target;
    public final ResultCallback error;
    private final ArrayList<String> missing = new ArrayList<>();
    private boolean sourceChecked;

    public ModelPairCallback(ResultCallback ok, String source, ModelManager manager, String target, ResultCallback error) {
        this.ok = ok;
        this.source = source;
        this.manager = manager;
        this.target = target;
        this.error = error;
    }

    @Override
    public void onResult(Object downloaded) {
        if (!Boolean.TRUE.equals(downloaded)) {
            missing.add(sourceChecked ? target : source);
        }
        if (sourceChecked) {
            ok.onResult(String.join(",", missing));
            return;
        }
        sourceChecked = true;
        MlKitTranslationService.checkModelDownloaded(manager, target, this, error);
    }
}
