/*
 * Feeds a ViewPager2 from a list fixed at construction, using the given fragment manager and
 * lifecycle rather than an activity's.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The onboarding pages, one fragment each. */
class OnBoardingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's own instance for each position in 0 until the list size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
