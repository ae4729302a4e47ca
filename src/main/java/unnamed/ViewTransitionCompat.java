/*
 * Sets a view's transition alpha, deferring to ViewUtils on API 28 and otherwise calling
 * ViewUtilsApi until that call throws NoSuchMethodError once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewTransitionCompat extends ViewUtils {
    public static boolean useGhostApi = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setTransitionAlpha(int visibility, View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionAlpha(visibility, view);
        } else if (useGhostApi) {
            try {
                ViewUtilsApi.setTransitionAlpha(visibility, view);
            } catch (NoSuchMethodError e) {
                // The flag is static, so after one failure every instance skips the call and does
                // nothing on versions other than API 28.
                useGhostApi = false;
            }
        }
    }
}
