package unnamed;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropImageViewHolder implements CropViewCallback {
    public final GestureCropImageView binding;

    /**
     * The crop view itself serves as the binding target.
     */
    public CropImageViewHolder(GestureCropImageView view) {
        this.binding = view;
    }
}
