/*
 * Backs a view pager with two parallel lists, one of pages and one of titles, which share indexes.
 * Both add methods append a page and its title together, so the lists stay the same length, and
 * getItem, getCount and getPageTitle read them by position. The superclass is told to resume only
 * the current fragment.
 */
package app.pager

import app.media.BaseFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TitledPagerAdapter(private val fragmentManager: FragmentManager, behavior: Char) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val behavior: Int = 1
    private var mode = 0
    /**
     * Entries are typed Any, so getItem casts each one back to Fragment when it is read.
     */
    var fragments: ArrayList<Any>? = null
    private var titles: ArrayList<String>? = null

    /**
     * Only this constructor creates the page and title lists, and every add and read call uses
     * them with a non-null assertion.
     */
    constructor(fragmentManager: FragmentManager, mode: Int) : this(fragmentManager, '\u0000') {
        // mode 1 requires a fragment manager
        if (mode == 1) {
            checkNotNull(fragmentManager)
        }
        this.mode = mode
        fragments = ArrayList()
        titles = ArrayList()
    }

    fun addItem(fragment: BaseFragment, title: String) {
        when (mode) {
            0 -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
            1 -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
            else -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
        }
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments!!.add(fragment)
        titles!!.add(title)
    }

    /**
     * The position must lie in 0 until getCount(), or the list lookup throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments!![position] as Fragment
    }

    override fun getCount(): Int {
        return when (mode) {
            0 -> fragments!!.size
            1 -> fragments!!.size
            else -> fragments!!.size
        }
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return when (mode) {
            0 -> titles!![i]
            1 -> titles!![i]
            else -> titles!![i]
        }
    }
}
