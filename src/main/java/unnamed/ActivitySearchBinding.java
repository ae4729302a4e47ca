/*
 * Holds typed references to the search screen's views so callers reach them without findViewById.
 * inflate builds the view tree from R.layout.activity_search and hands it to bind. bind looks up
 * each required child by id and either returns a binding over all of them or throws, naming the
 * first id it could not find. The root must be a ConstraintLayout, since bind casts it without a
 * check, and every field is set once in the constructor and never changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView;

/**
 * View binding of {@code activity_search}.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Takes views that have already been found; bind is the usual way in, because it checks that
   * each view exists before calling this.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull RecyclerView rvCoins, @NonNull SearchView searchView, @NonNull Toolbar toolbar, @NonNull EmptyView viewEmpty) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.rvCoins = rvCoins;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the inflater returns
    // the layout's own root rather than parent. parent still supplies the layout params, and the
    // view is added by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.rvCoins;
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
        break missingId;
      }
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.viewEmpty;
      EmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, adsBanner, rvCoins, searchView, toolbar, viewEmpty);
    }
    // Turns the numeric id of the first missing view into its full resource name (package, type
    // and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
