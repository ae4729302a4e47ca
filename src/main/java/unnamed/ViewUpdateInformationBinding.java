/*
 * Binds the view_update_information layout by finding its two required image views under the root.
 * inflate never lets the inflater attach the view: it attaches by hand when asked and then hands
 * the root to bind. bind returns a binding whose variant is 0, or throws when either view is
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code view_update_information}, the premium prompt included in {@code activity_detail}.
 */
public final class ViewUpdateInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPremium;

  /** The number its builder passes: DetailActivity passes 2, {@link #bind(View)} passes 0. */
  public final int variant;

  public ViewUpdateInformationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext, @NonNull ImageView ivPremium, int variant) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPremium = ivPremium;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root itself, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.view_update_information, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateInformationBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // A labeled block: a missing view breaks out to the throw below, while reaching the return
    // means both views were found.
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewUpdateInformationBinding((ConstraintLayout) rootView, ivNext, ivPremium, 0);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
