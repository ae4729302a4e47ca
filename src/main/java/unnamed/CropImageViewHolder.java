package unnamed;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropImageViewHolder implements CropViewCallback {
    public final GestureCropImageView cropView;

    /**
     * Holds the crop view it is given.
     */
    public CropImageViewHolder(GestureCropImageView view) {
        this.cropView = view;
    }
}
