// Stand-in for uCrop's crop view (com.yalantis.ucrop.view; uCrop is not served here): the view
// that shows the picture being cropped. The stand-in does no gestures; UCropActivity crops.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView; the library's view also handles crop gestures.
 */
public class GestureCropImageView extends ImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
