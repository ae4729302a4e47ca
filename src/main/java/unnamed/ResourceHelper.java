package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetix.identifier.ai.antiquesnap.R;

/**
 * Drawable loading for list dividers and the like.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /**
     * The divider drawn between list rows, {@code R.drawable.bg_decoration}.
     */
    @Nullable
    public static Drawable getDividerDrawable(Context context) {
        return Drawables.getDrawable(context, R.drawable.bg_decoration);
    }

    public static final class Drawables {
        private Drawables() {
        }

        /**
         * The drawable themed for {@code context}, or null when it cannot be loaded.
         */
        @Nullable
        public static Drawable getDrawable(Context context, @DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    /**
     * Another name for {@link Drawables}.
     */
    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        @Nullable
        public static Drawable getDrawable(Context context, @DrawableRes int id) {
            return Drawables.getDrawable(context, id);
        }
    }
}
