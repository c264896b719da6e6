/*
 * Stand-in for ML Kit's model manager (ML Kit translate is not served): one manager a process,
 * with the model manager of each model type behind a provider.
 */
package com.google.mlkit.nl.translate;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public final class ModelManager {
    private static ModelManager instance;

    public final Map<Class<?>, Provider<?>> providers = new HashMap<>();

    private ModelManager() {
        final ModelManagerClient translationModels = new ModelManagerClient();
        providers.put(TranslationModel.class, () -> translationModels);
    }

    public static synchronized ModelManager getInstance() {
        if (instance == null) {
            instance = new ModelManager();
        }
        return instance;
    }

    public ModelManagerClient getClient(Class<?> modelType) {
        return (ModelManagerClient) providers.get(modelType).get();
    }
}
