/*
 * Builds a Toast whose view is a padded TextView on a rounded colour background, with sizes given
 * in dp and turned into pixels by the screen density. The caller shows the toast. Nothing is kept
 * between calls apart from the public theme flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A toast drawn as a rounded pill in the given colours, optionally with an icon before the text.
 */
public final class CustomToast {
    /**
     * When true, callers swap the two colours in night mode (Android 10 and later).
     */
    public static boolean followSystemTheme = false;

    private CustomToast() {
    }

    /**
     * Builds (does not show) the toast.
     *
     * @param tintColor background colour of the pill
     * @param textColor colour of the text and of the icon
     * @param duration  {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @param withIcon  whether {@code icon} is shown; a null icon is never shown
     */
    @SuppressWarnings("deprecation")
    public static Toast create(Context context, CharSequence message, @Nullable Drawable icon,
                               @ColorInt int tintColor, @ColorInt int textColor, int duration, boolean withIcon) {
        // Dp sizes become pixels through density: at density 2 the padding is 40 by 24 px, the
        // corner radius 48 px and the icon gap 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        // The size of 15 is in sp, the default unit of setTextSize.
        text.setTextSize(15f);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = Math.round(20 * density);
        int vertical = Math.round(12 * density);
        text.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(24 * density);
        text.setBackground(background);
        if (withIcon && icon != null) {
            // mutate() gives this drawable its own state, so the tint does not recolour other uses
            // of the same resource.
            Drawable tinted = icon.mutate();
            tinted.setTint(textColor);
            // Relative start puts the icon left of the text in left-to-right layouts and right of
            // it in right-to-left ones.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
            text.setCompoundDrawablePadding(Math.round(8 * density));
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
