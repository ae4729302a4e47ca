/*
 * Builds a list's empty state entirely in code, so a layout can declare it with no child XML: a
 * vertical, centred column with a square icon above a centred message.
 */
package com.meldetix.identifier.ai.antiquesnap.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meldetix.identifier.ai.antiquesnap.R

/**
 * Shown in place of a list that has no items: an icon above a short message. Screens only toggle
 * its visibility.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Sizes are in dp, scaled by density and truncated by toInt. At density 2.625, the 24dp
        // padding is 63px, the icon is 189px, and the 12dp text gap of 31.5 is cut to 31px.
        val density = resources.displayMetrics.density
        val padding = (24 * density).toInt()
        setPadding(padding, padding, padding, padding)

        val size = (72 * density).toInt()
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_empty)
        }, LayoutParams(size, size))

        addView(TextView(context).apply {
            setText(R.string.nothing_here_yet)
            gravity = Gravity.CENTER
            // Text size is set in sp, so it follows the user's font scale, unlike the dp sizes
            // above.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(context, R.color.textSecondary))
            setPadding(0, (12 * density).toInt(), 0, 0)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
