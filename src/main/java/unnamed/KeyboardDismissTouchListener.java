/*
 * On every touch, looks up the input method service from the held activity and asks it to hide the
 * keyboard for a window token.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the view it is set on is touched. The touch is not consumed.
 */
public final class KeyboardDismissTouchListener implements View.OnTouchListener {
    public final Activity activity;

    public KeyboardDismissTouchListener(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // The focused view's token comes first; with nothing focused the touched view's token is
        // used, which is null while that view is not attached.
        IBinder token = focus != null ? focus.getWindowToken() : view.getWindowToken();
        // Either the service or the token may be null, and then nothing is hidden.
        if (manager != null && token != null) {
            manager.hideSoftInputFromWindow(token, 0);
        }
        return false;
    }
}
