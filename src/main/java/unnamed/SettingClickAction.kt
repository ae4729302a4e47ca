/*
 * One click listener class serves every settings button, chosen by the action number given at
 * construction. Any number other than 0, 1 or 2, including a negative one, falls to the branch
 * that shares the app's store link.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.extensions.showInAppReview
import com.meldetix.identifier.ai.antiquesnap.ui.language.LanguageActivity
import com.meldetix.identifier.ai.antiquesnap.ui.setting.SettingActivity

/**
 * The settings screen's buttons, by [action]: 0 back, 1 language (LanguageActivity with UI_KEY),
 * 2 rate (in-app review), 3 share the app's store link.
 */
class SettingClickAction(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Going through the back dispatcher means registered OnBackPressedCallbacks still run
            // before the default back handling.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.startActivity(
                Intent(activity, LanguageActivity::class.java)
                    .putExtra("com.meldetix.identifier.ai.antiquesnap.ui.language.UI_KEY", true)
            )
            // No callback is passed, so this screen is not told when the review step ends.
            2 -> activity.showInAppReview(null)
            else -> {
                // The link is built from the running package name.
                val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, link)
                // Wrapping the intent in createChooser shows a share sheet titled with the app
                // name every time, even when the user has a default app.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
            }
        }
    }
}
