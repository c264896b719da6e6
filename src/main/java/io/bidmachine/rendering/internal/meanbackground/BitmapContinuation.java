/*
 * Keeps the suspended state of BitmapMeanCalculator.calculate: the source and bitmap it is working
 * on, the last resume result, and the label that records where it stopped.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import unnamed.ContinuationBase;

public final class BitmapContinuation extends ContinuationBase {
    public Object source;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final BitmapMeanCalculator owner;

    public BitmapContinuation(BitmapMeanCalculator owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark as resumed so the state machine reads the stored result
        label |= Integer.MIN_VALUE;
        // Because the sign bit was set just above, a label of 2 has become -2147483646 when
        // calculate reads it.
        return owner.calculate(null, null, this);
    }
}
