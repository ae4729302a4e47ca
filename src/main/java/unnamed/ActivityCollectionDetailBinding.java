/*
 * Binds the collection detail layout and hands its views to CollectionDetailBinding, so code typed
 * against that class gets views from this layout. inflate builds the view tree and gives its root
 * to bind. bind checks fourteen ids in a fixed order and throws, naming the first one missing;
 * otherwise it passes twelve of the views plus the root to the constructor.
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
import com.leinardi.android.speeddial.SpeedDialView;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView;

/**
 * View binding of {@code activity_collection_detail}, also seen as {@link CollectionDetailBinding}.
 */
public final class ActivityCollectionDetailBinding extends CollectionDetailBinding {
  /**
   * Adds no state of its own: all twelve views go to CollectionDetailBinding's constructor in the
   * same order, so the two parameter lists must stay aligned.
   */
  public ActivityCollectionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull SpeedDialView fab, @NonNull RecyclerView rvCollection, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvCountAntique, @NonNull TextView tvCountDescription, @NonNull TextView tvCountry, @NonNull TextView tvCountryDescription, @NonNull TextView tvPrice, @NonNull EmptyView viewEmpty) {
    super(rootView, adsBanner, fab, rvCollection, toolbar, toolbarTitle, tvCountAntique, tvCountDescription, tvCountry, tvCountryDescription, tvPrice, viewEmpty);
  }

  @NonNull
  public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent, while parent can
    // still supply LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionDetailBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    missingId: {
      // Lookup order decides which id the exception names: a layout missing both rvCollection and
      // viewEmpty reports rvCollection.
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      // The view under the id btnFab is carried on as fab, so searching the code for either name
      // alone will not find the other.
      id = R.id.btnFab;
      SpeedDialView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      // clContent, clSummary and tvPriceDescription are checked like the rest but not passed on,
      // so the layout must still contain them.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.clSummary;
      ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }
      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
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
      id = R.id.tvPriceDescription;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }
      id = R.id.viewEmpty;
      // The generic lookup result is assigned to EmptyView, so the XML must declare that class
      // under viewEmpty or this assignment throws ClassCastException.
      EmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityCollectionDetailBinding((ConstraintLayout) rootView, adsBanner, fab, rvCollection, toolbar, toolbarTitle, tvCountAntique, tvCountDescription, tvCountry, tvCountryDescription, tvPrice, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
