package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding as the app's base screens take it: {@code getRoot()} is the view the screen shows.
 * Every binding class of the app implements it.
 */
public interface ViewBindingSource extends ViewBinding {
}
