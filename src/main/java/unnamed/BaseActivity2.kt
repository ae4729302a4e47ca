package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's plain AppCompat screen. The locale-aware screens extend it through
 * ui.base.BaseActivity; the paywall extends it directly.
 */
open class BaseActivity2 : AppCompatActivity()

/** The same screen base under the name the billing code gives it. */
typealias BaseActivity = BaseActivity2
