package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

/**
 * Base action bar: most members are no-op or return false or null; only refreshMenu and
 * getDisplayOptions must be implemented.
 */
public abstract class ActionBar {

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = 0;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Gravity comes from the ActionBarLayout styleable and defaults to 0 if absent; the
            // array is recycled after reading.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.ActionBarLayout);
            this.gravity = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }

        /**
         * Both dimensions are WRAP_CONTENT (-2).
         */
        public LayoutParams() {
            super(-2, -2);
            // START | CENTER_VERTICAL
            this.gravity = 8388627;
        }

        /**
         * Copies margins and gravity from another action bar params object.
         */
        public LayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
            this.gravity = 0;
            this.gravity = layoutParams.gravity;
        }

        /**
         * Generic params carry no gravity, so it stays 0.
         */
        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }

    public interface Listener {
        void onDismissed();
    }

    public Context getThemedContext() {
        return null;
    }

    public boolean collapseActionView() {
        return false;
    }

    public void invalidateOptionsMenu() {
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public void onConfigurationChanged() {
    }

    public boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public void onWindowVisibilityChanged(boolean z) {
    }

    public abstract void refreshMenu();

    public void setHomeAsUpIndicatorVisible(boolean z) {
    }

    public void setShowHideAnimationEnabled(boolean z) {
    }

    public void setSubtitle(CharSequence charSequence) {
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public boolean isOverflowMenuShowing() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract int getDisplayOptions();
}
