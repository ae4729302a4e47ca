/*
 * Drives the show animation of a CompatDelegate's action mode view. At start it makes the view
 * visible and asks its parent view to reapply window insets. At end it fixes alpha at 1, detaches
 * itself from fadeAnim and clears that field, so the delegate no longer holds the finished
 * animator.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ShowAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    public final CompatDelegate delegate;

    public ShowAnimationListener(CompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart(View view) {
        delegate.actionModeView.setVisibility(View.VISIBLE);
        if (delegate.actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) delegate.actionModeView.getParent());
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        delegate.actionModeView.setAlpha(1.0f);
        delegate.fadeAnim.setListener(null);
        delegate.fadeAnim = null;
    }
}
