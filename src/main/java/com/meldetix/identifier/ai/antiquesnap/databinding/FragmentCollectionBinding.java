/*
 * Binds layout fragment_collection. inflate builds the view tree without attaching it during
 * inflation, then bind looks up each required child by id and wraps them in one immutable holder.
 * A lookup that comes back null stops bind at once with a NullPointerException naming that
 * resource id, so a layout that lacks a view fails the first time the screen is shown. The fields
 * are set once in the constructor and are never null afterwards.
 */
package com.meldetix.identifier.ai.antiquesnap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.meldetix.identifier.ai.antiquesnap.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code fragment_collection}.
 */
public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final TextView tvCountAntique;

  @NonNull
  public final TextView tvCountDescription;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryDescription;

  @NonNull
  public final TextView tvPrice;

  /**
   * Takes views that bind has already found; calling it directly skips the missing-view check.
   */
  public FragmentCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCollection, @NonNull TextView tvCountAntique, @NonNull TextView tvCountDescription, @NonNull TextView tvCountry, @NonNull TextView tvCountryDescription, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rvCollection = rvCollection;
    this.tvCountAntique = tvCountAntique;
    this.tvCountDescription = tvCountDescription;
    this.tvCountry = tvCountry;
    this.tvCountryDescription = tvCountryDescription;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so no parent's layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the layout's own root;
    // inflating with attach set to true would return the parent instead, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and a complete set of
    // views returns from inside it.
    missingId: {
      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }
      id = R.id.tvCountAntique;
      TextView tvCountAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAntique == null) {
        break missingId;
      }
      id = R.id.tvCountDescription;
      TextView tvCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDescription == null) {
        break missingId;
      }
      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }
      id = R.id.tvCountryDescription;
      TextView tvCountryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryDescription == null) {
        break missingId;
      }
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      // bind succeeds only if tvPriceDescription exists in the layout, although the binding keeps
      // no field for it.
      id = R.id.tvPriceDescription;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, rvCollection, tvCountAntique, tvCountDescription, tvCountry, tvCountryDescription, tvPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
