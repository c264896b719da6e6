/*
 * Builds and caches one fixed content Uri, and turns a plain name into "name#package" form.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public abstract class PhenotypeUris {
    public static final IndexedArrayMap uriCache = new IndexedArrayMap(0);
    public static synchronized Uri getMeasurementUri() {
        Uri uri;
        IndexedMap cache = uriCache;
        uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri == null) {
            // Only the first call parses the Uri; later calls get the cached object, and the
            // synchronized method keeps two threads from both building and storing it.
            uri = Uri.parse("content://com.google.android.gms.phenotype/".concat(String.valueOf(Uri.encode("com.google.android.gms.measurement"))));
            cache.put("com.google.android.gms.measurement", uri);
        }
        return uri;
    }

    public static String appendPackageName(Context context, String name) {
        // With name "flags" and package "a.b" the result is "flags#a.b"; a name that already holds
        // '#' is reported and yields null.
        if (!name.contains("#")) {
            String packageName = context.getPackageName();
            return StringBuilderUtils.appendAll(new StringBuilder(name.length() + 1 + String.valueOf(packageName).length()), name, "#", packageName);
        }
        Logger2.report("The passed in package cannot already have a subpackage: ".concat(name));
        return null;
    }
}
