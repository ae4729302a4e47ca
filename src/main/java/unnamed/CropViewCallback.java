package unnamed;

/**
 * What CropImageViewHolder is handed to: a holder of the crop view (uCrop stand-in, stubs/).
 */
public interface CropViewCallback {
}
