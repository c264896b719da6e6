/*
 * Abstract ContextWrapper base that starts with no base context, plus a static helper that reads a
 * context's resources and the shared ResourceState mode when those resources are not
 * WrappedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextWrapperBase extends ContextWrapper {
    public static final Object NULL_HOLDER = null;
    public static final int SDK_VERSION;

    static {
        SDK_VERSION = 0;
    }

    protected ContextWrapperBase() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof WrappedResources)) {
            context.getResources();
            int mode = ResourceState.mode;
        }
    }
}
