/*
 * Layout params that add public flags for aligned, collapsed, divider and hidden state and two int
 * indexes, all starting at false or 0. Each constructor passes its size, XML attributes or source
 * params straight to the base class.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams {
    public boolean isAligned;
    public boolean isCollapsed;
    public boolean isDivider;
    public boolean isHidden;
    public int orderIndex;
    public int spanIndex;
    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
