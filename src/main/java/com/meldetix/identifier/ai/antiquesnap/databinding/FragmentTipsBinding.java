/*
 * Binds layout fragment_tips to a holder with its root, take button and toolbar. inflate builds
 * the tree, adds it to a parent when asked, and hands the root to bind. bind looks up each child
 * by id and throws a NullPointerException naming the first id that is absent.
 */
package com.meldetix.identifier.ai.antiquesnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.meldetix.identifier.ai.antiquesnap.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code fragment_tips}.
 */
public final class FragmentTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTake;

  @NonNull
  public final Toolbar toolbar;

  public FragmentTipsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnTake, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnTake = btnTake;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tips, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Lookups run in field order, so if both views are absent the message names btnTake.
    missingId: {
      id = R.id.btnTake;
      MaterialButton btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws ClassCastException when the passed root is not a ConstraintLayout.
      return new FragmentTipsBinding((ConstraintLayout) rootView, btnTake, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
