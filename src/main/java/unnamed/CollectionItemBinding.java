/*
 * Binds the collection card layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and builds the binding only when all of them are
 * found. A missing view fails at once with a NullPointerException naming its resource. getRoot
 * answers the card's top ConstraintLayout.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * View binding of {@code item_collection}, a collection card with four thumbnails.
 */
public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivFirst;

  @NonNull
  public final ShapeableImageView ivFourth;

  @NonNull
  public final ShapeableImageView ivSecond;

  @NonNull
  public final ShapeableImageView ivThird;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public CollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivFirst, @NonNull ShapeableImageView ivFourth, @NonNull ShapeableImageView ivSecond, @NonNull ShapeableImageView ivThird, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout
    // parameters and the view is added just below. A call with attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw below; the block returns only
    // when every view is found.
    missingId: {
      // Both thumbnail row containers are required, and a layout without them fails here, although
      // only the four images and two texts get fields.
      id = R.id.clThumbnailBottom;
      ConstraintLayout clThumbnailBottom = ViewBindings.findChildViewById(rootView, id);
      if (clThumbnailBottom == null) {
        break missingId;
      }
      id = R.id.clThumbnailTop;
      ConstraintLayout clThumbnailTop = ViewBindings.findChildViewById(rootView, id);
      if (clThumbnailTop == null) {
        break missingId;
      }
      id = R.id.ivFirst;
      ShapeableImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }
      id = R.id.ivFourth;
      ShapeableImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFourth == null) {
        break missingId;
      }
      id = R.id.ivSecond;
      ShapeableImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }
      id = R.id.ivThird;
      ShapeableImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new CollectionItemBinding((ConstraintLayout) rootView, ivFirst, ivFourth, ivSecond, ivThird, tvCount, tvTitle);
    }
    // getResourceName turns the id set last into its full name for the message, in the form
    // package:id/tvCount when the count text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
