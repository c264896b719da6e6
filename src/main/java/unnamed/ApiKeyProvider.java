/*
 * Gives the Block Store client whose API availability BlockStoreAvailabilityBridge checks.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.blockstore.Blockstore;
import com.google.android.gms.auth.blockstore.BlockstoreClient;

public final class ApiKeyProvider {
    private ApiKeyProvider() {
    }

    public static BlockstoreClient provide(Context context) {
        return Blockstore.getClient(context);
    }
}
