package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Each operation calls the matching View method directly. Transition alpha is separate from the
 * alpha set through setAlpha.
 */
public final class TransitionViewProperties extends o61 {
    @Override
    public final void a(int value, View view) {
        d11.i(value, view);
    }

    @Override
    public final float b(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void c(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void d(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void e(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void f(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
