/*
 * Backs a ViewPager2 with a list the activity fills in, and the page count follows the size of
 * that list.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** MainActivity's pages, in the order of [fragments]: 0 home, 1 collection. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments: MutableList<Fragment> = mutableListOf()

    override fun getItemCount(): Int = fragments.size

    /**
     * The stored instance itself is returned, so the list must be filled before the pager asks for
     * pages; an index past its end throws.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
