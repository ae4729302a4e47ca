/*
 * Holds typed view references for the value screen layout: a Banner from com.youth.banner, three
 * text views, a toolbar and an ad container, all under a ConstraintLayout root. inflate builds
 * R.layout.activity_value, and bind looks up eleven ids in order, stopping at the first missing
 * one with a NullPointerException that names it. Five of them (clContent, clImage, toolbar_title,
 * tvDescription, tvPossible) only have to exist and are not kept, so code that needs them goes
 * through getRoot().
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
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.youth.banner.Banner;

/**
 * View binding of {@code activity_value}.
 */
public final class ActivityValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the same id, adsBanner, as the search screen; each binding finds its own instance inside
   * its own layout.
   */
  @NonNull
  public final FrameLayout adsBanner;

  /**
   * Typed as the library's Banner, so the layout must declare that class or a subclass under
   * R.id.banner, or bind fails with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEstimated;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTitle;

  /**
   * The last three parameters are all TextViews, so swapped arguments compile without error; keep
   * the order that bind uses.
   */
  public ActivityValueBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull Banner banner, @NonNull Toolbar toolbar, @NonNull TextView tvEstimated, @NonNull TextView tvRange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.banner = banner;
    this.toolbar = toolbar;
    this.tvEstimated = tvEstimated;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValueBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.clContent;
      // clContent is a ConstraintLayout here but a LinearLayoutCompat in the settings layout; each
      // cast is per layout, so the same id can name different types.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar_title must exist even though the binding holds only toolbar.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvEstimated;
      TextView tvEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimated == null) {
        break missingId;
      }
      id = R.id.tvPossible;
      TextView tvPossible = ViewBindings.findChildViewById(rootView, id);
      if (tvPossible == null) {
        break missingId;
      }
      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ActivityValueBinding((ConstraintLayout) rootView, adsBanner, banner, toolbar, tvEstimated, tvRange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the lookup that failed, not the last one listed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
