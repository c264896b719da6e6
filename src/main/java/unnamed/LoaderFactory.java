/*
 * One-method contract that builds a LoadResult from a context, a name and options.
 */
package unnamed;

import android.content.Context;

public interface LoaderFactory {

    LoadResult create(Context context, String name, LoaderOptions options);

}
