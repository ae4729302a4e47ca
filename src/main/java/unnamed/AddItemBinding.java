/*
 * Wraps the add-collection tile's layout and exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate builds R.layout.item_add_collection, and bind casts the root
 * without any lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code item_add_collection}, the tile that adds a collection.
 */
public final class AddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AddItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the value returned is always the tile
    // root, even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case checked, and it throws
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AddItemBinding((ConstraintLayout) rootView);
  }
}
