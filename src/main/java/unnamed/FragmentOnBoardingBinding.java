/*
 * Gives typed access to the image and two texts of one inflated layout. inflate() builds the view
 * tree and passes it to bind(). bind() finds each required child by id, in field order, and
 * returns a binding, or throws naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code fragment_on_boarding}.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type, so the root of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is required: bind() throws if the layout lacks the image or either text.
   */
  @NonNull
  public final ImageView ivOnBoarding;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, without checks; bind() is what makes sure they exist.
   */
  public FragmentOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOnBoarding, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivOnBoarding = ivOnBoarding;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; the manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.ivOnBoarding;
      // Lookups search the whole subtree under the root; a view with the right id but another type
      // fails with a cast error, not the missing-view message.
      ImageView ivOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (ivOnBoarding == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the root is cast, not looked up, because it
      // is the view passed in.
      return new FragmentOnBoardingBinding((ConstraintLayout) rootView, ivOnBoarding, tvDescription, tvTitle);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
