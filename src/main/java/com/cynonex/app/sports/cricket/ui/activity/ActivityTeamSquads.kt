/*
 * Shows the two teams' squads as tabbed pages. onCreate reads team names, ids and a serialized
 * player list from the launching intent, copies the ids and list into companion fields, and hands
 * each fragment its own id plus the same list through its arguments. The pager then fills the tab
 * layout, and both tabs get bold custom labels. The back press and the back row both finish the
 * activity, and onStart shows at most one pending full-screen ad.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import io.appmetrica.analytics.AppMetrica

import app.pager.TitledPagerAdapter
import com.cynonex.app.sports.cricket.R
import databinding.ActivityTeamSquadsBinding
import com.cynonex.app.sports.cricket.ui.fragment.squads.AwaySquadFragment
import com.cynonex.app.sports.cricket.ui.fragment.squads.HomeSquadFragment

class ActivityTeamSquads : BaseActivity() {
    var binding: ActivityTeamSquadsBinding? = null
    var pagerAdapter: TitledPagerAdapter? = null

    var homeName: String? = null
    var awayName: String? = null

    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * These live in the companion, so every instance in the process shares them, and each onCreate
     * overwrites them with the newest intent's values.
     */
    companion object {
        var homeId = 0
        var awayId = 0
        var playerList: ArrayList<out Any>? = ArrayList<Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamSquadsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar; returning the insets unchanged lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        AppMetrica.reportEvent("ActSquads_Open")

        homeName = intent.getStringExtra("HomeName")
        awayName = intent.getStringExtra("AwayName")
        // A missing id falls back to 0; a missing list extra gives null, which is stored and
        // passed to both fragments unchanged.
        homeId = intent.getIntExtra("HomeId", 0)
        awayId = intent.getIntExtra("AwayId", 0)
        playerList = intent.getSerializableExtra("PlayerList") as ArrayList<out Any>?

        pagerAdapter = TitledPagerAdapter(supportFragmentManager, 1)
        pagerAdapter!!.addFragment(HomeSquadFragment().apply {
            arguments = Bundle().apply {
                putInt("homeId", homeId)
                putSerializable("playerList", playerList)
            }
        }, homeName!!)
        pagerAdapter!!.addFragment(AwaySquadFragment().apply {
            arguments = Bundle().apply {
                putInt("awayId", awayId)
                putSerializable("playerList", playerList)
            }
        }, awayName!!)

        // With only two pages, this keeps both fragments alive when switching tabs.
        binding!!.viewPager.offscreenPageLimit = 2
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        //back button
        binding!!.backLayout.setOnClickListener {
            finish()
        }

        val tabTextViewHome = View.inflate(this, R.layout.item_tab, null) as TextView
        val typefaceBold = ResourcesCompat.getFont(this, R.font.semibold)
        tabTextViewHome.apply {
            text = homeName
            typeface = typefaceBold
        }
        // Must run after setupWithViewPager, which creates one tab per adapter page; indexes 0 and
        // 1 exist only because exactly two fragments were added.
        binding!!.tabLayout.getTabAt(0)!!.setCustomView(tabTextViewHome)

        val tabTextViewAway = View.inflate(this, R.layout.item_tab, null) as TextView
        tabTextViewAway.apply {
            typeface = typefaceBold
            text = awayName
        }
        binding!!.tabLayout.getTabAt(1)!!.setCustomView(tabTextViewAway)

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onStart() {
        super.onStart()
        // showAdsOnStart is shared base state; clearing it after one call keeps later onStart
        // calls, such as returning from another screen, from showing another ad.
        if (showAdsOnStart) {
            showAdsFullScreen()
            showAdsOnStart = false
        }
    }
}
