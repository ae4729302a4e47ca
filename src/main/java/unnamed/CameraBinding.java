/*
 * Binds the camera screen's layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and builds the binding only when all of them are
 * found. A missing view fails at once with a NullPointerException naming its resource, instead of
 * failing later at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * View binding of {@code activity_camera}.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnTake;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFreeTimes;

  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull ImageView btnFlash, @NonNull ImageView btnGallery, @NonNull ImageView btnTake, @NonNull CameraView cameraView, @NonNull Toolbar toolbar, @NonNull TextView tvFreeTimes) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnFlash = btnFlash;
    this.btnGallery = btnGallery;
    this.btnTake = btnTake;
    this.cameraView = cameraView;
    this.toolbar = toolbar;
    this.tvFreeTimes = tvFreeTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout
    // parameters and the view is added just below. A call with attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw below; the block returns only
    // when every view is found.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.btnFlash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }
      id = R.id.btnGallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }
      id = R.id.btnTake;
      ImageView btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvFreeTimes;
      TextView tvFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimes == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new CameraBinding((ConstraintLayout) rootView, adsBanner, btnFlash, btnGallery, btnTake, cameraView, toolbar, tvFreeTimes);
    }
    // getResourceName turns the id set last into its full name for the message, in the form
    // package:id/btnTake when the take button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
