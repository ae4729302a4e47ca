package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ShowAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    public final CompatDelegate delegate;

    public ShowAnimationListener(CompatDelegate searchBar) {
        this.delegate = searchBar;
    }

    @Override
    public final void onAnimationStart(View view) {
        CompatDelegate searchBar = this.delegate;
        // The view becomes visible before the fade, and its parent is asked to reapply insets.
        searchBar.actionModeView.setVisibility(View.VISIBLE);
        if (searchBar.actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) searchBar.actionModeView.getParent());
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        CompatDelegate searchBar = this.delegate;
        searchBar.actionModeView.setAlpha(1.0f);
        // Detaches this listener and drops the finished animator.
        searchBar.fadeAnim.setListener(null);
        searchBar.fadeAnim = null;
    }
}
