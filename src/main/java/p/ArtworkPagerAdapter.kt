/*
 * Only the pager's visible page reaches the resumed state; pages beside it stay started.
 */
package p

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of ArtworkActivity, in the order of [fragments].
 */
class ArtworkPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Filled by the caller; position n always returns fragments[n].
     */
    val fragments: MutableList<Fragment> = ArrayList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
