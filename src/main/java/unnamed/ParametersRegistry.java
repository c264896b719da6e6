/*
 * Maps names to KeyParameters through synchronized methods, with DEFAULT_REGISTRY as a shared
 * instance. Registering a name again with equal parameters does nothing. Registering it with
 * different parameters throws GeneralSecurityException naming both values.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersRegistry {
    public static final ParametersRegistry DEFAULT_REGISTRY = new ParametersRegistry();
    public final HashMap parameters = new HashMap();

    public final synchronized void register(String name, KeyParameters params) throws GeneralSecurityException {
        HashMap map = this.parameters;
        if (map.containsKey(name)) {
            if (((KeyParameters) map.get(name)).equals(params)) {
                return;
            }
            throw new GeneralSecurityException("Parameters object with name " + name + " already exists (" + String.valueOf(map.get(name)) + "), cannot insert " + String.valueOf(params));
        }
        map.put(name, params);
    }

    public final synchronized void registerAll(Map map) throws GeneralSecurityException {
        // Registers entries one at a time, so a conflict partway through keeps the entries added
        // before it; the held lock keeps other callers from interleaving with the loop.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            register((String) entry.getKey(), (KeyParameters) entry.getValue());
        }
    }
}
