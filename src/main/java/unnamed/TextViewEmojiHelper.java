/*
 * Keeps a TextView's emoji support in step with an enabled flag through two hooks: the view's
 * input filters and its transformation method. When enabled, the helper adds its own filter once
 * and wraps the transformation in EmojiTransformationMethod. When disabled, it removes emoji
 * filters and peels off one wrapping layer. setEnabled drives both updates after storing the flag.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewEmojiHelper extends EmojiHelperBase {
    public final TextViewInputFilter emojiFilter;
    public boolean enabled;
    public final TextView textView;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new TextViewInputFilter(textView);
    }

    @Override
    public final void setAllCaps(boolean controlEnabled) {
        // Only true triggers a refresh; passing false leaves the current transformation in place.
        if (controlEnabled) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The flag must be stored first, because both updateTransformationMethod and getFilters
        // read it.
        this.enabled = enabled;
        updateTransformationMethod();
        this.textView.setFilters(getFilters(this.textView.getFilters()));
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        int length;
        if (!this.enabled) {
            // Drop every emoji filter while emoji processing is disabled.
            SparseArray sparseArray = new SparseArray(1);
            int i = 0;
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof TextViewInputFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            // With nothing to drop, the same array is returned and no copy is made.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int kept = 0;
            // Copies the remaining filters in order: filters [A, E, B], where E is a
            // TextViewInputFilter, give [A, B]. Any TextViewInputFilter is dropped, not only this
            // helper's own.
            while (i < length) {
                if (sparseArray.indexOfKey(i) < 0) {
                    inputFilterArr2[kept] = inputFilterArr[i];
                    kept++;
                }
                i++;
            }
            return inputFilterArr2;
        }
        int length2 = inputFilterArr.length;
        int i3 = 0;
        while (true) {
            TextViewInputFilter textViewInputFilter = this.emojiFilter;
            if (i3 >= length2) {
                length = inputFilterArr.length;
                InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
                System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length);
                inputFilterArr3[length] = textViewInputFilter;
                return inputFilterArr3;
            } else if (inputFilterArr[i3] == textViewInputFilter) {
                return inputFilterArr;
            } else {
                i3++;
            }
        }
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        if (this.enabled) {
            // Password transformations are left unwrapped, and an existing emoji wrapper is not
            // wrapped again.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Unwraps a single level back to the wrapped delegate; any other method is set back
            // unchanged.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).delegate;
        }
        this.textView.setTransformationMethod(transformationMethod);
    }
}
