/*
 * Margin layout params that carry two extra ints, with constructors that mirror
 * ViewGroup.MarginLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int extraOffset;
    public int extraMargin = 0;

    public ExtendedMarginLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedMarginLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedMarginLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Copies extraMargin from source, while extraOffset keeps the int default of 0 in the new
     * object.
     */
    public ExtendedMarginLayoutParams(ExtendedMarginLayoutParams source) {
        super(source);
        this.extraMargin = source.extraMargin;
    }
}
