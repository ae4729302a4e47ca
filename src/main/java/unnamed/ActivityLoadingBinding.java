/*
 * Binds the loading screen layout, keeping the ad container, the card and the scanning image as
 * fields. bind checks seven ids in order and throws, naming the first absent id. The XML must
 * therefore also contain the lens image, text column, description and scanner label, even though
 * no field holds them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code activity_loading}.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final CardView cardView;

  /**
   * Only scanning_image is stored, under the name scanningImage. lens_image is a separate
   * ImageView that bind requires but does not keep.
   */
  @NonNull
  public final ImageView scanningImage;

  public ActivityLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull CardView cardView, @NonNull ImageView scanningImage) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.cardView = cardView;
    this.scanningImage = scanningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // A layout lacking both lens_image and tvScanner fails at lens_image, the third lookup, and
    // the remaining ids are never checked.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.lens_image;
      ImageView lensImage = ViewBindings.findChildViewById(rootView, id);
      if (lensImage == null) {
        break missingId;
      }
      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }
      id = R.id.scanning_description;
      TextView scanningDescription = ViewBindings.findChildViewById(rootView, id);
      if (scanningDescription == null) {
        break missingId;
      }
      id = R.id.scanning_image;
      ImageView scanningImage = ViewBindings.findChildViewById(rootView, id);
      if (scanningImage == null) {
        break missingId;
      }
      id = R.id.tvScanner;
      TextView tvScanner = ViewBindings.findChildViewById(rootView, id);
      if (tvScanner == null) {
        break missingId;
      }
      // Passes four of the seven found views to the constructor; the cast requires the root to be
      // a ConstraintLayout.
      return new ActivityLoadingBinding((ConstraintLayout) rootView, adsBanner, cardView, scanningImage);
    }
    // Reached only through break, so id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
