/*
 * Gives the antique detail screen typed, non-null access to its ad containers, image banner,
 * section panels, two lists, text fields and a nested binding for the update-information block.
 * inflate builds the tree and hands its root to bind, which resolves thirty-eight ids in a fixed
 * order and throws on the first absent one, giving its resource name. Only after every lookup
 * succeeds does bind create the nested ViewUpdateInformationBinding and then this binding, so a
 * partly bound instance is never returned. Twenty-two of the found views are kept as fields; the
 * rest are only required to exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.youth.banner.Banner;

/**
 * View binding of {@code activity_detail}.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  /**
   * adsNative and adsBanner are separate FrameLayout containers, and bind requires each one.
   */
  @NonNull
  public final FrameLayout adsNative;

  /**
   * Typed as the com.youth.banner Banner class, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout btnAddToCollection;

  /**
   * btnCamera is an ImageView, so the XML must declare an ImageView or a subclass of it under this
   * id.
   */
  @NonNull
  public final ImageView btnCamera;

  /**
   * Only four section panels are fields here. Their siblings clContent, clDimensions, clImage,
   * clInformation and clPrice are checked in bind but can be reached only through the view tree.
   */
  @NonNull
  public final ConstraintLayout clPlacement;

  @NonNull
  public final ConstraintLayout clRestoration;

  @NonNull
  public final ConstraintLayout clSimilarAntiques;

  @NonNull
  public final ConstraintLayout clUsage;

  @NonNull
  public final RecyclerView rvCharacteristics;

  @NonNull
  public final RecyclerView rvSimilarAntiques;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuctionHistory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHistoricalSignificance;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRestoration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWidth;

  /**
   * Not a view but a binding over the included update-information layout. bind builds it from the
   * view found under viewUpdateInformation, and that view's children are reached through this
   * object.
   */
  @NonNull
  public final ViewUpdateInformationBinding viewUpdateInformation;

  /**
   * Assigns each argument to its field with no checks. Argument order must match the parameter
   * list exactly, because bind relies on it when calling this constructor.
   */
  public ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull FrameLayout adsNative, @NonNull Banner banner, @NonNull RelativeLayout btnAddToCollection, @NonNull ImageView btnCamera, @NonNull ConstraintLayout clPlacement, @NonNull ConstraintLayout clRestoration, @NonNull ConstraintLayout clSimilarAntiques, @NonNull ConstraintLayout clUsage, @NonNull RecyclerView rvCharacteristics, @NonNull RecyclerView rvSimilarAntiques, @NonNull Toolbar toolbar, @NonNull TextView tvAuctionHistory, @NonNull TextView tvDescription, @NonNull TextView tvHeight, @NonNull TextView tvHistoricalSignificance, @NonNull TextView tvPrice, @NonNull TextView tvRestoration, @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull TextView tvWidth, @NonNull ViewUpdateInformationBinding viewUpdateInformation) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.adsNative = adsNative;
    this.banner = banner;
    this.btnAddToCollection = btnAddToCollection;
    this.btnCamera = btnCamera;
    this.clPlacement = clPlacement;
    this.clRestoration = clRestoration;
    this.clSimilarAntiques = clSimilarAntiques;
    this.clUsage = clUsage;
    this.rvCharacteristics = rvCharacteristics;
    this.rvSimilarAntiques = rvSimilarAntiques;
    this.toolbar = toolbar;
    this.tvAuctionHistory = tvAuctionHistory;
    this.tvDescription = tvDescription;
    this.tvHeight = tvHeight;
    this.tvHistoricalSignificance = tvHistoricalSignificance;
    this.tvPrice = tvPrice;
    this.tvRestoration = tvRestoration;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWidth = tvWidth;
    this.viewUpdateInformation = viewUpdateInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no LayoutParams to generate for the root, so the XML root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind expects. A
    // given parent only supplies LayoutParams until addView attaches the root below.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // Each hit falls through and each miss breaks to the throw after the block, with id still
    // holding the missed id. With thirty-eight lookups, a layout missing only tvWidth fails after
    // thirty-six successful ones. A layout missing both adsNative and tvWidth reports adsNative.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.adsNative;
      FrameLayout adsNative = ViewBindings.findChildViewById(rootView, id);
      if (adsNative == null) {
        break missingId;
      }
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.btnAddToCollection;
      RelativeLayout btnAddToCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCollection == null) {
        break missingId;
      }
      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }
      // clContent, clDimensions, clImage, clInformation and clPrice must exist for bind to
      // succeed, even though no field keeps them.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.clDimensions;
      ConstraintLayout clDimensions = ViewBindings.findChildViewById(rootView, id);
      if (clDimensions == null) {
        break missingId;
      }
      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }
      id = R.id.clInformation;
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }
      id = R.id.clPlacement;
      ConstraintLayout clPlacement = ViewBindings.findChildViewById(rootView, id);
      if (clPlacement == null) {
        break missingId;
      }
      id = R.id.clPrice;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }
      id = R.id.clRestoration;
      ConstraintLayout clRestoration = ViewBindings.findChildViewById(rootView, id);
      if (clRestoration == null) {
        break missingId;
      }
      id = R.id.clSimilarAntiques;
      ConstraintLayout clSimilarAntiques = ViewBindings.findChildViewById(rootView, id);
      if (clSimilarAntiques == null) {
        break missingId;
      }
      id = R.id.clUsage;
      ConstraintLayout clUsage = ViewBindings.findChildViewById(rootView, id);
      if (clUsage == null) {
        break missingId;
      }
      // Unlike the other ll ids, llCollection is typed as ConstraintLayout, so the XML must
      // declare it as one.
      id = R.id.llCollection;
      ConstraintLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }
      // The six LinearLayout ids from llDimensions to llUsage are required but not stored.
      id = R.id.llDimensions;
      LinearLayout llDimensions = ViewBindings.findChildViewById(rootView, id);
      if (llDimensions == null) {
        break missingId;
      }
      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }
      id = R.id.llPlacement;
      LinearLayout llPlacement = ViewBindings.findChildViewById(rootView, id);
      if (llPlacement == null) {
        break missingId;
      }
      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      id = R.id.llRestoration;
      LinearLayout llRestoration = ViewBindings.findChildViewById(rootView, id);
      if (llRestoration == null) {
        break missingId;
      }
      id = R.id.llUsage;
      LinearLayout llUsage = ViewBindings.findChildViewById(rootView, id);
      if (llUsage == null) {
        break missingId;
      }
      id = R.id.rvCharacteristics;
      RecyclerView rvCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (rvCharacteristics == null) {
        break missingId;
      }
      id = R.id.rvSimilarAntiques;
      RecyclerView rvSimilarAntiques = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarAntiques == null) {
        break missingId;
      }
      // Only the presence of scrollView is checked; the binding offers no reference to it.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar_title, and tvCollection and tvPopularAntiques below, are likewise required text
      // views that get no field.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.tvAuctionHistory;
      TextView tvAuctionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionHistory == null) {
        break missingId;
      }
      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }
      id = R.id.tvHistoricalSignificance;
      TextView tvHistoricalSignificance = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoricalSignificance == null) {
        break missingId;
      }
      id = R.id.tvPopularAntiques;
      TextView tvPopularAntiques = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularAntiques == null) {
        break missingId;
      }
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tvRestoration;
      TextView tvRestoration = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoration == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }
      id = R.id.tvWidth;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }
      // Fetched as a plain View and handed whole to ViewUpdateInformationBinding.bind, which
      // resolves its children. This method checks only that the view itself exists.
      id = R.id.viewUpdateInformation;
      View viewUpdateInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateInformation == null) {
        break missingId;
      }
      // Runs only after all thirty-eight lookups succeed, so the nested bind is never attempted on
      // a tree already known to be incomplete.
      ViewUpdateInformationBinding binding_viewUpdateInformation = ViewUpdateInformationBinding.bind(viewUpdateInformation);
      // Arguments follow the constructor's parameter order, with the nested binding in the last
      // slot. The cast requires a ConstraintLayout root.
      return new ActivityDetailBinding((ConstraintLayout) rootView, adsBanner, adsNative, banner, btnAddToCollection, btnCamera, clPlacement, clRestoration, clSimilarAntiques, clUsage, rvCharacteristics, rvSimilarAntiques, toolbar, tvAuctionHistory, tvDescription, tvHeight, tvHistoricalSignificance, tvPrice, tvRestoration, tvTitle, tvWeight, tvWidth, binding_viewUpdateInformation);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads as a
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
