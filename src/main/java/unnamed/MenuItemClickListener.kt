/*
 * One listener class serves both a bottom navigation bar and two toolbars. The private constructor
 * stores an owner, an optional pager and a kind, and each public constructor fixes which of these
 * is set. onNavigationItemSelected works only when a pager is present. onMenuItemClick instead
 * branches on the runtime type of the owner, so a listener built for one screen ignores the items
 * of the others.
 */
package unnamed

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.extensions.shareTitled
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.setting.SettingActivity
import com.talreren.billing.view.SubscriptionActivity

/**
 * Menu clicks of three screens, told apart by what it holds: MainActivity's bottom navigation
 * (switches the pager between home and collection), the home toolbar (kind 5: settings, paywall)
 * and the detail toolbar (kind 4: share the antique).
 */
class MenuItemClickListener private constructor(
    private val owner: Any,
    private val pager: ViewPager2?,
    private val kind: Int
) : NavigationBarView.OnItemSelectedListener, Toolbar.OnMenuItemClickListener {

    constructor(activity: MainActivity, viewPager: ViewPager2) : this(activity, viewPager, 0)

    constructor(fragment: HomeFragment, kind: Int) : this(fragment, null, kind)

    constructor(activity: DetailActivity, kind: Int) : this(activity, null, kind)

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The toolbar constructors leave the pager null, so navigation clicks go unhandled and the
        // item is not shown as selected.
        val viewPager = pager ?: return false
        return when (item.itemId) {
            R.id.itemHome -> {
                // With smoothScroll false the pager jumps straight to the page; indices 0 and 1
                // follow the list order in MainPagerAdapter.
                viewPager.setCurrentItem(0, false)
                true
            }
            R.id.itemCollection -> {
                viewPager.setCurrentItem(1, false)
                true
            }
            else -> false
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (owner is HomeFragment) {
            // requireContext throws if the fragment is detached when the click arrives.
            val context = owner.requireContext()
            return when (item.itemId) {
                R.id.itemSetting -> {
                    owner.startActivity(Intent(context, SettingActivity::class.java))
                    true
                }
                R.id.itemPremium -> {
                    // The paywall intent is built with MainActivity's class name as its argument.
                    owner.startActivity(SubscriptionActivity.createIntent(context, MainActivity::class.java.name))
                    true
                }
                else -> false
            }
        }
        if (owner is DetailActivity && item.itemId == R.id.itemShare) {
            // If no antique is loaded yet, the click still counts as handled and nothing is
            // shared.
            val antique = owner.antique ?: return true
            owner.shareTitled(antique.title, antique.description)
            return true
        }
        // Any other owner or item is reported as unhandled.
        return false
    }
}
