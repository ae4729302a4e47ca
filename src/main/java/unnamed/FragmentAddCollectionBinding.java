/*
 * Gives typed access to the views of one inflated layout. inflate() builds the view tree and hands
 * it to bind(). bind() finds each required child by id, in field order, and either returns a
 * binding or throws with the name of the first id it did not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code fragment_add_collection}; {@code clSummary} is the dialog's toolbar.
 */
public final class FragmentAddCollectionBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type, so the root of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar clSummary;

  @NonNull
  public final RecyclerView rvCollection;

  /**
   * Stores the views as given, without checks; bind() is what makes sure they exist.
   */
  public FragmentAddCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar clSummary, @NonNull RecyclerView rvCollection) {
    this.rootView = rootView;
    this.clSummary = clSummary;
    this.rvCollection = rvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; the manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCollectionBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.clSummary;
      // The lookup searches the whole subtree under the root; a view with this id but another type
      // fails with a cast error, not the missing-view message.
      Toolbar clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }
      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }
      return new FragmentAddCollectionBinding((ConstraintLayout) rootView, clSummary, rvCollection);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
