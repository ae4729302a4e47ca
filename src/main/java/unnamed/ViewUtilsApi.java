/*
 * Direct calls for API 29 and up, where View.setTransitionVisibility is public; @RequiresApi makes
 * lint flag callers on lower levels.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * Direct calls of View methods that are public from API 29.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class ViewUtilsApi {
    private ViewUtilsApi() {
    }

    /** Sets the view's transition visibility (View.setTransitionVisibility). */
    public static void setTransitionAlpha(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
