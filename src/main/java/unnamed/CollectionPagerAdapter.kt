/*
 * Serves a ViewPager2 from a fixed list of fragments, one page for each entry.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the collections tab, in list order (0 collections, 1 snap history).
 */
class CollectionPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Answers the list's own instance for that position; the pager asks only for positions below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
