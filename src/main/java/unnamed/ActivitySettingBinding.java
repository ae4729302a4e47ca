/*
 * Holds typed references for the settings layout: three card buttons and a toolbar under a
 * ConstraintLayout root. inflate creates the tree from R.layout.activity_setting and passes it to
 * bind, which must find every listed id before it builds the binding; otherwise it throws with the
 * missing view's resource name. bind also requires clContent and toolbar_title to be present but
 * keeps neither as a field, so the binding exposes only the four views passed to the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code activity_setting}.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnLanguage;

  @NonNull
  public final MaterialCardView btnRate;

  @NonNull
  public final MaterialCardView btnShare;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView btnLanguage, @NonNull MaterialCardView btnRate, @NonNull MaterialCardView btnShare, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnLanguage = btnLanguage;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root; the view is attached
    // with addView only when asked.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several views are missing
    // only the earliest of btnLanguage, btnRate, btnShare, clContent, toolbar and toolbar_title is
    // reported.
    missingId: {
      id = R.id.btnLanguage;
      MaterialCardView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }
      id = R.id.btnRate;
      MaterialCardView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }
      id = R.id.btnShare;
      MaterialCardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.clContent;
      // clContent is assigned as a LinearLayoutCompat, and the generic lookup is cast at this
      // assignment, so a view of another type under this id fails with ClassCastException.
      LinearLayoutCompat clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; clContent and toolbar_title are
      // dropped here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLanguage, btnRate, btnShare, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
