/*
 * Binds the onboarding layout: an ad container, a ViewPager2 for the pages, a DotsIndicator, and a
 * MaterialCardView with a TextView as the continue control. inflate builds the tree, and bind
 * resolves all five ids in order. It stores every view it finds and throws with the name of the
 * first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of {@code activity_onboarding}.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  /**
   * btnContinue is a MaterialCardView here, while the separate tvContinue holds the text. In
   * activity_grow_us the same id is a MaterialButton, so each binding's types are specific to its
   * layout.
   */
  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull MaterialCardView btnContinue, @NonNull DotsIndicator dotsIndicator, @NonNull TextView tvContinue, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnContinue = btnContinue;
    this.dotsIndicator = dotsIndicator;
    this.tvContinue = tvContinue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Every id checked here is also stored, so the required views and the fields are the same
    // five.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }
      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, adsBanner, btnContinue, dotsIndicator, tvContinue, viewPager);
    }
    // If only viewPager is absent, the lookups before it succeed and the message is the fixed
    // prefix followed by viewPager's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
