/*
 * Gives typed access to a list and an EmptyView in one inflated layout. inflate() builds the view
 * tree and passes it to bind(). bind() finds both children by id and returns a binding, or throws
 * naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView;

/**
 * View binding of {@code fragment_snap_history}.
 */
public final class FragmentSnapHistoryBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type, so the root of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAntiques;

  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Stores the views as given, without checks; bind() is what makes sure they exist.
   */
  public FragmentSnapHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAntiques, @NonNull EmptyView viewEmpty) {
    this.rootView = rootView;
    this.rvAntiques = rvAntiques;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; the manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_snap_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapHistoryBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.rvAntiques;
      // Lookups search the whole subtree under the root; a view with the right id but another type
      // fails with a cast error, not the missing-view message.
      RecyclerView rvAntiques = ViewBindings.findChildViewById(rootView, id);
      if (rvAntiques == null) {
        break missingId;
      }
      id = R.id.viewEmpty;
      // EmptyView is the app's own view class; the lookup checks only the id and casts the result
      // to that class.
      EmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Reached only when both lookups succeed.
      return new FragmentSnapHistoryBinding((ConstraintLayout) rootView, rvAntiques, viewEmpty);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
