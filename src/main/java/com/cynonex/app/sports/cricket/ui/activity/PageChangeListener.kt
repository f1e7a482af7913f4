package com.cynonex.app.sports.cricket.ui.activity

import androidx.viewpager.widget.ViewPager

/**
 * Attached to the match summary's pager. The tabs follow the pager through setupWithViewPager, so
 * a page change needs nothing more here.
 */
class PageChangeListener(val activity: ActivityMatchSummary) : ViewPager.OnPageChangeListener {
    /**
     * None of the three callbacks do anything. Attaching this listener changes no behaviour of the
     * pager.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
