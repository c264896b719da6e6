/*
 * Bundles a cache directory, an executor, a store and a request handler. The constructor keeps the
 * references as given and accepts nulls, since it does no checks.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class CacheConfig {
    public final File cacheDir;
    public final ExecutorService executor;
    public final CacheStore store;
    public final RequestHandler requestHandler;

    public CacheConfig(File providedDir, ExecutorService executorService, CacheStore cacheStore, RequestHandler requestHandler) {
        this.cacheDir = providedDir;
        this.executor = executorService;
        this.store = cacheStore;
        this.requestHandler = requestHandler;
    }

}
