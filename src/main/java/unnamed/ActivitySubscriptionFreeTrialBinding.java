/*
 * Holds typed view references for the free-trial paywall layout, whose root is a FrameLayout
 * rather than the ConstraintLayout the other screens use. inflate creates the tree from
 * R.layout.activity_subscription_free_trial. bind then looks up thirteen ids in order and keeps
 * nine of them as fields. The other four (linearLayoutPolicy, llInfos, productContainer,
 * tvProductDes) must exist for bind to succeed but are never stored. A missing id throws at the
 * first one checked, so later ids are not checked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code activity_subscription_free_trial}, the paywall.
 */
public final class ActivitySubscriptionFreeTrialBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot and the cast in bind both assume that the layout's root
   * element is a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final RecyclerView rvProductItems;

  /**
   * Spelled toolBar with a capital B, unlike toolbar in the other bindings, because the field
   * follows the layout id R.id.toolBar.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvContinueDes;

  /**
   * Hour, minute and second are three separate TextViews, and callers set each one on its own.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * Takes ten views in a fixed positional order. With seven TextViews side by side, swapping two
   * arguments still compiles, so callers must pass them in the same order bind does.
   */
  public ActivitySubscriptionFreeTrialBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnContinue, @NonNull RecyclerView rvProductItems, @NonNull MaterialToolbar toolBar, @NonNull TextView tvContinueDes, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvPrivacy, @NonNull TextView tvSecond, @NonNull TextView tvTermOfUse) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rvProductItems = rvProductItems;
    this.toolBar = toolBar;
    this.tvContinueDes = tvContinueDes;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvPrivacy = tvPrivacy;
    this.tvSecond = tvSecond;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionFreeTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the FrameLayout root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_subscription_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionFreeTrialBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // Checked but not kept: the binding fails if the layout drops this container, even though no
      // field refers to it.
      id = R.id.linearLayoutPolicy;
      LinearLayout linearLayoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPolicy == null) {
        break missingId;
      }
      id = R.id.llInfos;
      LinearLayout llInfos = ViewBindings.findChildViewById(rootView, id);
      if (llInfos == null) {
        break missingId;
      }
      id = R.id.productContainer;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }
      id = R.id.rvProductItems;
      RecyclerView rvProductItems = ViewBindings.findChildViewById(rootView, id);
      if (rvProductItems == null) {
        break missingId;
      }
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tvContinueDes;
      TextView tvContinueDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueDes == null) {
        break missingId;
      }
      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }
      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }
      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }
      // tvProductDes is required too but has no field, so it can be reached only through
      // getRoot().findViewById.
      id = R.id.tvProductDes;
      TextView tvProductDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDes == null) {
        break missingId;
      }
      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }
      id = R.id.tvTermOfUse;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }
      // Argument order here matches the constructor's, and the four views checked only for
      // presence are left out.
      return new ActivitySubscriptionFreeTrialBinding((FrameLayout) rootView, btnContinue, rvProductItems, toolBar, tvContinueDes, tvHour, tvMinute, tvPrivacy, tvSecond, tvTermOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
