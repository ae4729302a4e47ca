/*
 * Binds the two-control layout behind activity_grow_us: a MaterialButton to continue and a
 * TextView held as btnSkip. inflate builds the tree, and bind resolves both ids, throwing with the
 * name of the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code activity_grow_us}.
 */
public final class ActivityGrowUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Typed as TextView despite its btn name; giving it an OnClickListener makes it clickable.
   */
  @NonNull
  public final TextView btnSkip;

  public ActivityGrowUsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind sees the layout root itself. Attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_grow_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowUsBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // There are only two lookups. If btnContinue is missing, the message names it and btnSkip is
    // never searched for.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new ActivityGrowUsBinding((ConstraintLayout) rootView, btnContinue, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
