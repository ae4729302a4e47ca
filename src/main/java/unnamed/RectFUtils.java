/*
 * Converts between a RectF and a flat array of x, y pairs used as corner points.
 */
package unnamed;

import android.graphics.RectF;

public final class RectFUtils {
    public static float[] toPointArray(RectF rectF) {
        // Corners go clockwise from top-left: left,top, then right,top, then right,bottom, then
        // left,bottom.
        float[] points = new float[8];
        float left = rectF.left;
        points[0] = left;
        float top = rectF.top;
        points[1] = top;
        float right = rectF.right;
        points[2] = right;
        points[3] = top;
        points[4] = right;
        float bottom = rectF.bottom;
        points[5] = bottom;
        points[6] = left;
        points[7] = bottom;
        return points;
    }

    public static RectF toRect(float[] points) {
        // Bounds start inverted at infinity so the first pair sets all four sides. Each coordinate
        // is rounded to one decimal first, e.g. 1.26 becomes 1.3, and an odd trailing value is
        // skipped.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[i] * 10.0f) / 10.0f;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
        }
        rectF.sort();
        return rectF;
    }
}
