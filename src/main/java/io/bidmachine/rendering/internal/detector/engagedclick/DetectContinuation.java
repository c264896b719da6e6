/*
 * Keeps the suspended state of EngagedClickDetector.detect between resumptions. Its fields hold
 * the attempts, scores, bitmap, timeout and job that detect is working with, and label records
 * where it stopped. The owner field is the detector that detect is called on again.
 */
package io.bidmachine.rendering.internal.detector.engagedclick;

import android.graphics.Bitmap;

import unnamed.ContinuationBase;
import unnamed.DetectionState;

public final class DetectContinuation extends ContinuationBase {
    public int attempts;
    public int step;
    public Object result;
    public int label;
    public EngagedClickDetector detector;
    public Object view;
    public Object event;
    public Object job;
    public DetectionState state;
    public Bitmap bitmap;
    public long timeoutMs;
    public double previousScore;
    public double currentScore;
    public final EngagedClickDetector owner;

    public DetectContinuation(EngagedClickDetector owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark as resumed so the state machine reads the stored result
        label |= Integer.MIN_VALUE;
        // Setting the sign bit turns a label of 1 into -2147483647, so label is always negative
        // once a resume has gone through here.
        return EngagedClickDetector.detect(owner, null, null, 0L, this);
    }
}
