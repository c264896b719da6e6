/*
 * Re-runs TextNormalizer over a TextView's text, but only while the given filter instance is still
 * installed on that view and the view is attached to a window. If the normalizer returns the same
 * object, the text is left untouched; otherwise the processed text is set and its selection is
 * restored. Weak references mean the task never keeps the view or the filter alive, and once
 * either has been collected the call does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterRefreshTask extends FilterRefresher {
    /**
     * Both references are weak, so a pending refresh cannot extend the lifetime of the view or the
     * filter.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterRefreshTask(TextView textView, TextViewInputFilter inputFilter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(inputFilter);
    }

    @Override
    public final void reapplyFilter() {
        TextView textView = (TextView)this.viewRef.get();
        InputFilter inputFilter = (InputFilter)this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; ++i) {
                    // Matching is by identity, so an equal but distinct filter instance does not
                    // count as installed.
                    if (filters[i] == inputFilter) {
                        // A detached view is left alone, and the loop stops at the first match
                        // either way.
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            TextNormalizer normalizer = TextNormalizer.getInstance();
                            // Null text is treated as empty, so the range passed to the normalizer
                            // is 0 to 0.
                            int length = (text == null) ? 0 : text.length();
                            CharSequence processed = normalizer.process(text, 0, length);
                            // The normalizer returning the very same instance is taken to mean
                            // nothing changed, which avoids a needless setText and selection
                            // reset.
                            if (text == processed) break;
                            // Selection bounds are read from the processed text before setText and
                            // reapplied afterwards.
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                // With both bounds set, the range is restored. With only one set,
                                // the cursor goes to that bound; for example, start 3 and end -1
                                // puts the cursor at 3. With neither set, no selection is applied.
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }
}
