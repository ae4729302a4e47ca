/*
 * One click handler shared by two buttons, which are told apart by the action number passed in.
 */
package unnamed

import android.view.View
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.GrowUsActivity

/**
 * GrowUsActivity's buttons: 0 continue (disabled until the interstitial step hands over to
 * GotoMainListener), 1 skip (straight to MainActivity). Both clear Pref.isFirst.
 */
class GrowUsClickListener(
    private val activity: GrowUsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            // Disabling the button first stops a second tap from loading a second ad while this
            // one loads.
            activity.binding.btnContinue.isEnabled = false
            activity.loadInterstitialAd { GrowUsActivity.GotoMainListener(activity).onClosed() }
        } else {
            // Every action other than 0 takes this path, not just 1.
            activity.startGotoMain()
        }
    }
}
