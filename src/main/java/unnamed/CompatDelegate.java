/*
 * Holds two public, mutable references, shared by whatever uses this delegate and null until
 * assigned.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The action mode view of an activity and the fade animation that shows it (ShowAnimationListener).
 */
public class CompatDelegate {
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
}
