/*
 * Rotation animation that interpolates linearly between two angles around a pivot given as a typed
 * value. initialize must run first to turn the pivot specs into pixels. applyTransformation then
 * writes the rotation into the transformation matrix each frame and leaves the current angle in
 * the public angle field.
 */
package app.visualizer;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PivotRotateAnimation extends Animation {

    private float fromDegrees;
    private float toDegrees;
    private float pivotXValue;
    private float pivotYValue;
    private int pivotXType;
    private int pivotYType;
    public float angle;

    private float pivotX;
    private float pivotY;

    public PivotRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXVal, int pivotYType, float pivotYVal) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotXValue = pivotXVal;
        this.pivotXType = pivotXType;
        this.pivotYValue = pivotYVal;
        this.pivotYType = pivotYType;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // For example, from 0 to 90 at interpolatedTime 0.5 gives 45.
        angle = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        if (pivotX == 0 && pivotY == 0) {
            t.getMatrix().setRotate(angle);
        }
        else {
            t.getMatrix().setRotate(angle, pivotX, pivotY);
        }

        super.applyTransformation(interpolatedTime, t);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // resolveSize reads the value by its type, as an absolute pixel count or as a fraction of
        // the view's or the parent's size.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }
}
