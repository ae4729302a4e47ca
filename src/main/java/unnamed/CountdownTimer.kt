/*
 * Counts down to the next local midnight on three text views. start() drops any pending tick and
 * runs one at once. Each tick redraws the views and reposts itself on the main looper. Ticking
 * stops when the seconds view detaches or the activity is gone.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.util.Calendar
import java.util.Locale

/**
 * The paywall's offer countdown: hours, minutes and seconds left until the end of the day, updated
 * every second while the views are on screen and their activity is alive.
 */
class CountdownTimer(
    private val tvHour: TextView,
    private val tvMinute: TextView,
    private val tvSecond: TextView,
) {
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            if (hostGone()) return
            val now = Calendar.getInstance()
            // Adding a day before zeroing the time gives the next midnight, even on the last day
            // of a month or year.
            val midnight = (now.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Whole seconds left, rounded down: at 23:59:30.250 this is 29750 ms, so 29, shown as
            // 00, 00 and 29.
            val left = (midnight.timeInMillis - now.timeInMillis) / 1000
            tvHour.text = twoDigits(left / 3600)
            tvMinute.text = twoDigits(left % 3600 / 60)
            tvSecond.text = twoDigits(left % 60)
            // Waits only until the next whole second, 750 ms in that example, so the ticks stay on
            // second boundaries.
            handler.postDelayed(this, 1000L - now.timeInMillis % 1000L)
        }
    }

    fun start() {
        // Ticking stops when the screen's views go away.
        tvSecond.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(tick)
            }
        })
        // Dropping a pending tick first keeps a second start() from running two chains of ticks.
        handler.removeCallbacks(tick)
        // The first tick runs at once and writes to the views, so start() must be called on the
        // main thread.
        tick.run()
    }

    /** True once the activity showing the views is finishing or destroyed. */
    private fun hostGone(): Boolean {
        var context: Context? = tvHour.context
        // Walks the wrapper chain to the activity; when no activity is in it, this reports false
        // and only detaching stops the ticks.
        while (context is ContextWrapper) {
            if (context is Activity) return context.isFinishing || context.isDestroyed
            context = context.baseContext
        }
        return false
    }

    private fun twoDigits(value: Long): String = String.format(Locale.US, "%02d", value)
}
