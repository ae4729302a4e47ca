package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ShowAnimationListener extends ViewAnimatorListenerAdapter {

    public final CompatDelegate delegate;

    public ShowAnimationListener(CompatDelegate searchBar) {
        this.delegate = searchBar;
    }

    @Override
    public final void onAnimationStart() {
        CompatDelegate searchBar = this.delegate;
        // The view becomes visible before the fade, and its parent is asked to reapply insets.
        searchBar.actionModeView.setVisibility(0);
        if (searchBar.actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) searchBar.actionModeView.getParent());
        }
    }

    @Override
    public final void onAnimationEnd() {
        CompatDelegate searchBar = this.delegate;
        searchBar.actionModeView.setAlpha(1.0f);
        // Detaches this listener and drops the finished animator.
        searchBar.fadeAnim.setListener(null);
        searchBar.fadeAnim = null;
    }
}
