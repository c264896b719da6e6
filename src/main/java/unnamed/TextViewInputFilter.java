/*
 * Input filter for a TextView that routes typed or set text through the shared TextNormalizer,
 * according to that normalizer's state. When the normalizer can process text now, the filter
 * returns the processed replacement. When it can't yet, it registers one lazily built
 * FilterRefreshTask with the normalizer and lets the text through unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextViewInputFilter implements InputFilter {
    public final TextView view;
    /**
     * Created on first need and then reused, so every registration hands the normalizer the same
     * instance.
     */
    public FilterRefreshTask watcher;

    public TextViewInputFilter(TextView textView) {
        this.view = textView;
    }

    // State 1 processes the text now; states 0 and 3 register the refresh callback instead.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.view;
        // In the layout editor, text passes through untouched.
        if (textView.isInEditMode()) {
            return source;
        }
        int state = TextNormalizer.getInstance().getState();
        if (state != 0) {
            if (state != 1) {
                if (state != 3) {
                    return source;
                }
                TextNormalizer normalizer = TextNormalizer.getInstance();
                if (this.watcher == null) {
                    this.watcher = new FilterRefreshTask(textView, this);
                }
                normalizer.registerCallback(this.watcher);
                return source;
            } else if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) || source == null) {
                return source;
            } else {
                // Cuts the source down to the replaced range; for example, start 2 and end 5 leave
                // three characters, which are then processed from 0 to 3.
                if (!(start == 0 && end == source.length())) {
                    source = source.subSequence(start, end);
                }
                return TextNormalizer.getInstance().process(source, 0, source.length());
            }
        }
        TextNormalizer normalizer = TextNormalizer.getInstance();
        if (this.watcher == null) {
            this.watcher = new FilterRefreshTask(textView, this);
        }
        normalizer.registerCallback(this.watcher);
        return source;
    }
}
