/*
 * Holds typed references to the collection detail layout's views. All of them are set once through
 * the constructor and, being final fields, never change afterwards.
 */
package unnamed;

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
import androidx.viewbinding.ViewBinding;
import com.leinardi.android.speeddial.SpeedDialView;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView;

/**
 * Views of {@code activity_collection_detail}; {@link ActivityCollectionDetailBinding} is the binding the screen builds.
 */
public class CollectionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  /**
   * SpeedDialView is a floating button that expands into a list of action items.
   */
  @NonNull
  public final SpeedDialView fab;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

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

  @NonNull
  public final EmptyView viewEmpty;

  public CollectionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull SpeedDialView fab, @NonNull RecyclerView rvCollection, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvCountAntique, @NonNull TextView tvCountDescription, @NonNull TextView tvCountry, @NonNull TextView tvCountryDescription, @NonNull TextView tvPrice, @NonNull EmptyView viewEmpty) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.fab = fab;
    this.rvCollection = rvCollection;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCountAntique = tvCountAntique;
    this.tvCountDescription = tvCountDescription;
    this.tvCountry = tvCountry;
    this.tvCountryDescription = tvCountryDescription;
    this.tvPrice = tvPrice;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Answers the top ConstraintLayout, the view that holds all the fields above.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
