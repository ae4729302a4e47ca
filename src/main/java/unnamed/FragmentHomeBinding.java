/*
 * Gives typed access to the views of one inflated layout. inflate() builds the view tree and
 * passes it to bind(). bind() looks up seven required children by id, in field order, and returns
 * a binding when all are present. Otherwise it throws with the resource name of the first one
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code fragment_home}.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type, so the root of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is required: a layout without any one of these ids cannot be bound at all.
   */
  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final MaterialCardView btnIdentifier;

  @NonNull
  public final MaterialCardView btnValuation;

  /**
   * A nested ConstraintLayout, found by id like the other children; only the root is cast
   * directly.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Both lists are bound as plain RecyclerViews; this class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvMustReadArticles;

  @NonNull
  public final RecyclerView rvPopularAntiques;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given, without checks; bind() is what makes sure they exist.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull MaterialCardView btnIdentifier, @NonNull MaterialCardView btnValuation, @NonNull ConstraintLayout clSearch, @NonNull RecyclerView rvMustReadArticles, @NonNull RecyclerView rvPopularAntiques, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnIdentifier = btnIdentifier;
    this.btnValuation = btnValuation;
    this.clSearch = clSearch;
    this.rvMustReadArticles = rvMustReadArticles;
    this.rvPopularAntiques = rvPopularAntiques;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; the manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.adsBanner;
      // Lookups search the whole subtree under the root; a view with the right id but another type
      // fails with a cast error, not the missing-view message.
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.btnIdentifier;
      // MaterialCardView is looked up like any other view; the generic lookup casts the result to
      // the declared type.
      MaterialCardView btnIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentifier == null) {
        break missingId;
      }
      id = R.id.btnValuation;
      MaterialCardView btnValuation = ViewBindings.findChildViewById(rootView, id);
      if (btnValuation == null) {
        break missingId;
      }
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      id = R.id.rvMustReadArticles;
      RecyclerView rvMustReadArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvMustReadArticles == null) {
        break missingId;
      }
      id = R.id.rvPopularAntiques;
      // The lookups stop at the first failure, so only one missing id is reported even when
      // several are absent.
      RecyclerView rvPopularAntiques = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularAntiques == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed; the root is cast, not looked up, because it
      // is the view passed in.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adsBanner, btnIdentifier, btnValuation, clSearch, rvMustReadArticles, rvPopularAntiques, toolbar);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
