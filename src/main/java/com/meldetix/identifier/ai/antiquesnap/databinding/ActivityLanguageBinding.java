/*
 * Binds the language screen's layout to typed fields: inflate builds the view tree from
 * activity_language, then bind finds each required child by id and passes them to the constructor,
 * so every field is set once and non-null. getRoot returns the root under which the fields were
 * found.
 */
package com.meldetix.identifier.ai.antiquesnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.meldetix.identifier.ai.antiquesnap.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code activity_language}.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views already found and checks nothing; bind is the path that guarantees each one is
   * present.
   */
  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull MaterialButton btnApply, @NonNull RecyclerView rvLanguage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnApply = btnApply;
    this.rvLanguage = rvLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root, not the
    // parent; any attaching follows separately.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing, the first one in that order
    // is named.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.btnApply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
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
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adsBanner, btnApply, rvLanguage, toolbar);
    }
    // Reached only through a break; getResourceName gives a readable name, such as
    // package:id/btnApply, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
