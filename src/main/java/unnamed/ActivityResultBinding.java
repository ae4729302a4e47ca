/*
 * Binds the results screen: an ad container, a retake control, a content panel, the antiques
 * RecyclerView, a toolbar and an EmptyView. bind resolves seven ids in order and throws with the
 * name of the first one missing. toolbar_title is the only id checked without being kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView;

/**
 * View binding of {@code activity_result}.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsBanner;

  /**
   * btnRetake is a RelativeLayout rather than a Button, so the XML must declare that class under
   * this id.
   */
  @NonNull
  public final RelativeLayout btnRetake;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvAntiques;

  @NonNull
  public final Toolbar toolbar;

  /**
   * viewEmpty is the custom EmptyView, so the layout has to declare that class. It builds its icon
   * and message in its own init, so it needs no child XML.
   */
  @NonNull
  public final EmptyView viewEmpty;

  public ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsBanner, @NonNull RelativeLayout btnRetake, @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvAntiques, @NonNull Toolbar toolbar, @NonNull EmptyView viewEmpty) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnRetake = btnRetake;
    this.clContent = clContent;
    this.rvAntiques = rvAntiques;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, with parent only supplying LayoutParams.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // The variable id is set before each lookup, so a failure names the missing view.
    int id;
    // With toolbar missing, the message names toolbar, and toolbar_title and viewEmpty are never
    // searched for.
    missingId: {
      id = R.id.adsBanner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }
      id = R.id.btnRetake;
      RelativeLayout btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.rvAntiques;
      RecyclerView rvAntiques = ViewBindings.findChildViewById(rootView, id);
      if (rvAntiques == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar_title must exist for bind to succeed, although no field keeps it.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.viewEmpty;
      EmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Arguments follow the constructor's order. The root cast needs a ConstraintLayout root, and
      // clContent is kept as a separate child, not as the root.
      return new ActivityResultBinding((ConstraintLayout) rootView, adsBanner, btnRetake, clContent, rvAntiques, toolbar, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
