/*
 * Gives typed access to the views of one inflated layout. inflate() builds the view tree and
 * passes it to bind(). bind() finds each required child by id, in field order, and returns a
 * binding, or throws naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code fragment_collection_pager}.
 */
public final class FragmentCollectionPagerBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type, so the root of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is required: bind() throws if any of the five ids is absent from the layout.
   */
  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final TextView btnCollection;

  @NonNull
  public final TextView btnSnap;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by id like the others; this class sets no adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views as given, without checks; bind() is what makes sure they exist.
   */
  public FragmentCollectionPagerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull TextView btnCollection, @NonNull TextView btnSnap, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnCollection = btnCollection;
    this.btnSnap = btnSnap;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; the manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionPagerBinding bind(@NonNull View rootView) {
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
      id = R.id.btnCollection;
      TextView btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }
      id = R.id.btnSnap;
      TextView btnSnap = ViewBindings.findChildViewById(rootView, id);
      if (btnSnap == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the root is cast, not looked up, because it is
      // the view passed in.
      return new FragmentCollectionPagerBinding((ConstraintLayout) rootView, adsBanner, btnCollection, btnSnap, toolbar, viewPager);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
