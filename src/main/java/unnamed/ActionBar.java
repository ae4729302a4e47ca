/*
 * Defines an abstract action-bar base whose members mostly do nothing or return false or null, so
 * a subclass overrides only what it supports. Every concrete subclass must supply refreshMenu and
 * getDisplayOptions, the only abstract methods. It also nests LayoutParams, margin params that
 * carry a gravity for child views, and a one-method Listener callback.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Gravity flags for the child; they stay NO_GRAVITY unless a constructor sets them.
         */
        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Gravity comes from the ActionBarLayout styleable and defaults to none if absent; the
            // array is recycled after reading.
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.ActionBarLayout);
            this.gravity = attributes.getInt(androidx.appcompat.R.styleable.ActionBarLayout_android_layout_gravity, Gravity.NO_GRAVITY);
            attributes.recycle();
        }

        /**
         * Both dimensions are WRAP_CONTENT.
         */
        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            // Default for params built in code: start-aligned and vertically centred.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
            this.gravity = layoutParams.gravity;
        }

        /**
         * Plain ViewGroup params carry no gravity, so the field keeps its NO_GRAVITY initial
         * value; only the LayoutParams copy constructor keeps a source gravity.
         */
        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }

    public interface Listener {
        void onDismissed();
    }

    /**
     * The default has no themed context and returns null, so callers must handle null unless a
     * subclass overrides this.
     */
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

    /**
     * The default starts no action mode and returns null.
     */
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
