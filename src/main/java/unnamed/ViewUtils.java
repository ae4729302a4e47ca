/*
 * Helpers for transitions. One method writes a view's visibility bits by reflection. Transition
 * alpha and frame edges are passed straight through to View. Two methods carry a Matrix between a
 * view's local space and window space by recursing up the parent chain to the root.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;

/**
 * View operations used by transitions, for every API level; subclasses call the View methods
 * directly where the platform makes them public.
 */
public class ViewUtils {
    /** View.VISIBILITY_MASK: the visibility bits of View.mViewFlags. */
    private static final int VISIBILITY_MASK = 0x0000000C;
    /**
     * Looked up once and cached. If it is still null after the lookup the field does not exist,
     * and every later write is skipped.
     */
    private static Field viewFlagsField;
    private static boolean viewFlagsFieldFetched;

    /**
     * Sets the view's transition visibility: the visibility bits are written without the
     * side effects of View.setVisibility.
     */
    public void setTransitionAlpha(int visibility, View view) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                viewFlagsField = null;
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                // Only the masked bits change: flags 0x5 with visibility View.GONE (8) become 0x9.
                // The visibility must be VISIBLE, INVISIBLE or GONE, since it is OR-ed in without
                // masking.
                viewFlagsField.setInt(view, (flags & ~VISIBILITY_MASK) | visibility);
            } catch (IllegalAccessException ignored) {
                // Left unchanged when the field cannot be written.
            }
        }
    }

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    /** Turns matrix from the view's local coordinates into window coordinates. */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            // The recursion reaches the root first and the pre operations put each step on the
            // input side. A local point therefore goes through this view's matrix, its offset, the
            // parent's scroll, then the parent's own steps. For example, a child at left 10, top
            // 20 under a root at 0,0 scrolled by y 5 maps (0,0) to (10,15). Whatever the matrix
            // held before is applied last.
            transformMatrixToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /** Turns matrix from window coordinates into the view's local coordinates. */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformMatrixToLocal(vp, matrix);
            // This mirrors transformMatrixToGlobal in reverse: the post operations apply the
            // root's inverse steps first, then add each parent's scroll and subtract each view's
            // offset on the way down.
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverted = new Matrix();
            // A matrix that cannot be inverted, such as one with scale 0, is skipped, so the
            // result ignores that view's transform.
            if (viewMatrix.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
