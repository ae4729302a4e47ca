/*
 * Implements the ViewUtils operations by calling View's transition-alpha, matrix-transform and
 * frame-bounds methods directly. The only exception is the int-and-View setTransitionAlpha, which
 * passes through to ViewUtilsApi.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class TransitionViewProperties extends ViewUtils {
    @Override
    public final void setTransitionAlpha(int visibility, View view) {
        // This overload takes an int and a View instead of a float alpha, and forwards both
        // unchanged.
        ViewUtilsApi.setTransitionAlpha(visibility, view);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
