/*
 * Shows a match scorecard as one swipeable tab per innings, with an optional banner ad under it.
 * onCreateView inflates the binding, gets the API, registers scorecardListener with the hosting
 * ActivityMatchSummary, starts a scorecard fetch and then picks the ad network from AdsConfig. The
 * fetch result goes to ScorecardCallback, and setupTabs rebuilds the pager from the returned
 * innings. Ad loading walks the placement lists through iterators kept in the companion object, so
 * every instance shares the list position. Per-instance flags stop a second load from being
 * started. The banner listeners get this fragment and the shared container.
 */
package app.matchsummary

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ScorecardTabsBinding
import androidx.fragment.app.Fragment
import app.pager.TitledPagerAdapter
import app.ads.AdsConfig
import app.callbacks.ScorecardCallback
import holder.CurrentMatch
import app.media.ScorecardPresenter
import api.CricketApi
import app.scorecard.innings.FourthInningFragment
import app.scorecard.innings.ThirdInningFragment
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.scorecard.innings.InningFragmentFactory
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.score.Scorecard
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import retrofit2.Call

class ScorecardTabsFragment : Fragment() {
    var scorecardApi: CricketApi? = null
    var binding: ScorecardTabsBinding? = null
    var pagerAdapter: TitledPagerAdapter? = null
    var facebookAdView: AdView? = null
    var adManagerView: AdManagerAdView? = null
    /**
     * These flags are set to true when a load starts, not when it succeeds, and this class never
     * sets them back to false. After one attempt, later calls on the same instance only move the
     * iterator forward.
     */
    var facebookAdLoaded = false
    var adManagerAdLoaded = false

    val scorecardListener: ScorecardPresenter =
        ScorecardPresenter(
            this,
            21
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScorecardTabsBinding.inflate(inflater, container, false)
        scorecardApi = ApiClient.getInstance(requireContext()).getApi() as CricketApi
        (getActivity() as ActivityMatchSummary?)!!.scorecardUpdater = scorecardListener
        // false marks this as the first load rather than a refresh. The flag is only passed
        // through to ScorecardCallback.
        updateScorecard(false)

        // The banner can be hidden at three levels: ads off, a refresh interval of 0, or banner
        // type 0.
        if (!AdsConfig.adsEnabled) {
            binding!!.adContainer.visibility = View.GONE
        } else if (AdsConfig.adRefreshInterval == 0L) {
            binding!!.adContainer.visibility = View.GONE
        } else {
            // The views are made visible before bannerType is checked. Type 0 hides them again,
            // and any type other than 0, 1 or 2 leaves them visible with nothing loaded.
            binding!!.adContainer.visibility = View.VISIBLE
            binding!!.adManagerContainer.visibility = View.VISIBLE
            binding!!.adLabel.visibility = View.VISIBLE

            // 0 hides the banner, 1 uses Ad Manager, 2 uses Audience Network
            when (AdsConfig.bannerType) {
                0L -> {
                    binding!!.adContainer.visibility = View.GONE
                    binding!!.adManagerContainer.visibility = View.GONE
                    binding!!.adLabel.visibility = View.GONE
                }

                // true restarts the placement iterator at the first Ad Manager placement.
                1L -> loadAdManagerBanner(true)
                2L -> loadFacebookBanner(true)
            }
        }

        return binding!!.getRoot()
    }

    /**
     * The loader is only shown while a view exists, but the fetch is made either way. Because
     * scorecardApi is asserted non-null, this must not run before onCreateView.
     */
    fun updateScorecard(isRefresh: Boolean) {
        if (binding != null) {
            binding!!.loaderImage.visibility = View.VISIBLE
            Glide.with(this)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(R.drawable.loader)
                .into(binding!!.loaderImage)
        }
        // CurrentMatch.matchId selects which match is fetched. It is read when the call is made,
        // not when the fragment is created.
        val call: Call<Scorecard>? = scorecardApi!!.getScorecard(CurrentMatch.matchId)
        // isRefresh goes to the callback, which receives this fragment so it can update the view
        // when the response arrives.
        call!!.enqueue(ScorecardCallback(this, isRefresh))
    }

    /**
     * Each call takes the next Ad Manager placement. Passing true goes back to the first
     * placement. Passing false continues from wherever any instance last stopped.
     */
    fun loadAdManagerBanner(resetList: Boolean) {
        if (resetList) {
            adManagerAdsIterator = AdsConfig.adManagerPlacements.listIterator()
        }
        // If false is passed before any reset has ever created the iterator, nothing happens.
        if (adManagerAdsIterator == null) {
            return
        }
        if (adManagerAdsIterator!!.hasNext()) {
            // Every list element is expected to be an AdsPlacementModel. Anything else throws
            // ClassCastException.
            val ad = adManagerAdsIterator!!.next() as AdsPlacementModel
            val adId = ad.adsId

            // The placement has already been taken by next(), even when these checks skip it. With
            // placements [A, B] and the loaded flag already true, A is used up and no ad is
            // requested.
            if (activity != null && !requireActivity().isDestroyed && !adManagerAdLoaded) {
                // A null or empty id skips this placement and leaves the container as it is. The
                // next call moves on to the next placement.
                if (adId != null && !adId.isEmpty()) {
                    binding!!.adContainer.visibility = View.VISIBLE
                    binding!!.adManagerContainer.visibility = View.VISIBLE
                    binding!!.adLabel.visibility = View.VISIBLE

                    adManagerView = AdManagerAdView(requireActivity())
                    // Builds an adaptive banner for the screen width in dp. For example, 1080 px
                    // at density 2.625 gives 411.43, which toInt cuts to 411. Any exception falls
                    // back to the fixed AdSize.BANNER.
                    val adSize: AdSize = try {
                        val display = requireActivity().getWindowManager().getDefaultDisplay()
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            requireActivity(),
                            adWidth
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdSize.BANNER
                    }

                    adManagerView!!.setAdSize(adSize)
                    adManagerView!!.setAdUnitId(adId)

                    val adRequest = AdManagerAdRequest.Builder().build()

                    adManagerView!!.loadAd(adRequest)
                    // The flag is set right after loadAd, before the listener is attached, so a
                    // second call on this instance cannot start another Ad Manager request.
                    adManagerAdLoaded = true

                    adManagerView!!.setAdListener(
                        AdManagerBannerListener(this, binding!!.adManagerContainer, 4)
                    )
                }
            }
        } else {
            // Once every placement has been tried, the whole ad area is hidden.
            binding!!.adContainer.visibility = View.GONE
        }
    }

    /**
     * Works like loadAdManagerBanner, but uses the Audience Network placements and iterator. It
     * checks only that the activity is non-null, not that it has been destroyed.
     */
    fun loadFacebookBanner(resetList: Boolean) {
        if (resetList) {
            facebookAdsIterator = AdsConfig.facebookPlacements.listIterator()
        }
        if (facebookAdsIterator == null) {
            return
        }
        if (facebookAdsIterator!!.hasNext()) {
            val ad = facebookAdsIterator!!.next() as AdsPlacementModel
            val adId = ad.adsId
            if (activity != null && !facebookAdLoaded) {
                if (adId != null && !adId.isEmpty()) {
                    facebookAdView =
                        AdView(requireActivity(), adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                    binding!!.adContainer.visibility = View.VISIBLE
                    // Both networks report to adManagerContainer, so the two banner listeners
                    // share one container.
                    binding!!.adManagerContainer.visibility = View.VISIBLE
                    binding!!.adLabel.visibility = View.VISIBLE
                    val loadAdConfig =
                        facebookAdView!!.buildLoadAdConfig()
                            .withAdListener(
                                AudienceNetworkBannerListener(
                                    this,
                                    binding!!.adManagerContainer,
                                    4
                                )
                            )
                            .build()
                    // The flag is raised before loadAd, so the request is counted even if loadAd
                    // throws.
                    facebookAdLoaded = true
                    facebookAdView!!.loadAd(loadAdConfig)
                }
            }
        } else {
            // Once the Audience Network list is used up, the ad area is hidden.
            binding!!.adContainer.visibility = View.GONE
        }
    }

    /**
     * Companion fields are static. The placement positions outlive any single fragment and are
     * shared by every ScorecardTabsFragment.
     */
    companion object {
        @JvmField
        var adManagerAdsIterator: ListIterator<*>? = null

        @JvmField
        var facebookAdsIterator: ListIterator<*>? = null

        /**
         * Builds a new adapter on the child fragment manager and adds one titled page per innings,
         * for 1 to 4 innings. With 5 or more innings, an empty adapter is attached. With zero or
         * null innings, the pager is left untouched. Any exception, such as null scores, a null
         * fixture or a null binding, is printed and swallowed.
         */
        @JvmStatic
        fun setupTabs(
            fragment: ScorecardTabsFragment,
            scores: Scorecard?
        ) {
            try {
                val manager = fragment.childFragmentManager
                fragment.pagerAdapter = TitledPagerAdapter(manager, 2)
                if (scores!!.fixture!!.innings != null) {
                    if (scores.fixture!!.innings!!.size > 0) {
                        if (scores.fixture!!.innings!!.size == 1) {
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.firstInning(
                                    scores.fixture!!.innings!![0],
                                    scores.players
                                ), getFirstInningsTitle(scores)
                            )
                            // The offscreen limit always equals the page count, so every innings
                            // page is kept alive.
                            fragment.binding!!.viewPager.setOffscreenPageLimit(1)
                        } else if (scores.fixture!!.innings!!.size == 2) {
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.firstInning(
                                    scores.fixture!!.innings!![0],
                                    scores.players
                                ), getFirstInningsTitle(scores)
                            )
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.secondInning(
                                    scores.fixture!!.innings!![1],
                                    scores.players
                                ), getSecondInningsTitle(scores)
                            )
                            fragment.binding!!.viewPager.setOffscreenPageLimit(2)
                        } else if (scores.fixture!!.innings!!.size == 3) {
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.firstInning(
                                    scores.fixture!!.innings!![0],
                                    scores.players
                                ), getFirstInningsTitle(scores)
                            )
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.secondInning(
                                    scores.fixture!!.innings!![1],
                                    scores.players
                                ), getSecondInningsTitle(scores)
                            )
                            // The third innings page is built here rather than through
                            // InningFragmentFactory. A Bundle holding the inning and the player
                            // list becomes its arguments, so both must be Serializable for
                            // putSerializable.
                            val thirdInning = scores.fixture!!.innings!![2]
                            val players = scores.players
                            val thirdInningFragment = ThirdInningFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("3stInning", thirdInning)
                            bundle.putSerializable("playerList", players)
                            thirdInningFragment.arguments = bundle
                            fragment.pagerAdapter!!.addFragment(
                                thirdInningFragment,
                                getThirdInningsTitle(scores)
                            )
                            fragment.binding!!.viewPager.setOffscreenPageLimit(3)
                        } else if (scores.fixture!!.innings!!.size == 4) {
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.firstInning(
                                    scores.fixture!!.innings!![0],
                                    scores.players
                                ), getFirstInningsTitle(scores)
                            )
                            fragment.pagerAdapter!!.addFragment(
                                InningFragmentFactory.secondInning(
                                    scores.fixture!!.innings!![1],
                                    scores.players
                                ), getSecondInningsTitle(scores)
                            )
                            val thirdInning = scores.fixture!!.innings!![2]
                            val players = scores.players
                            val thirdInningFragment = ThirdInningFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("3stInning", thirdInning)
                            bundle.putSerializable("playerList", players)
                            thirdInningFragment.arguments = bundle
                            fragment.pagerAdapter!!.addFragment(
                                thirdInningFragment,
                                getThirdInningsTitle(scores)
                            )
                            // The fourth page follows the third's pattern, with its own key for
                            // the inning and the same "playerList" key for players.
                            val fourthInning = scores.fixture!!.innings!![3]
                            val fourthPlayers = scores.players
                            val fourthInningFragment = FourthInningFragment()
                            val fourthBundle = Bundle()
                            fourthBundle.putSerializable("4stInning", fourthInning)
                            fourthBundle.putSerializable("playerList", fourthPlayers)
                            fourthInningFragment.arguments = fourthBundle
                            fragment.pagerAdapter!!.addFragment(
                                fourthInningFragment,
                                getFourthInningsTitle(scores)
                            )
                            fragment.binding!!.viewPager.setOffscreenPageLimit(4)
                        }

                        // The adapter is attached only after all pages are added. The tab layout
                        // is then linked to the pager so the tabs follow it.
                        fragment.binding!!.viewPager.setAdapter(fragment.pagerAdapter)
                        fragment.binding!!.tabLayout.setupWithViewPager(fragment.binding!!.viewPager)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts from an ordinal prefix and appends the short name of the team whose id matches
         * innings 0's battingTeamId, checking home first, then away. For example, battingTeamId 7
         * with home id 7 and short name "IND" gives "1st IND". If neither team matches, the result
         * is "1st " with a trailing space.
         */
        @JvmStatic
        fun getFirstInningsTitle(scores: Scorecard?): String {
            var title = "1st "
            if (scores!!.fixture!!.innings!![0]!!.battingTeamId == scores.fixture!!.homeTeam!!.id) {
                title += scores.fixture!!.homeTeam!!.shortName
            } else if (scores.fixture!!.innings!![0]!!.battingTeamId == scores.fixture!!.awayTeam!!.id) {
                title += scores.fixture!!.awayTeam!!.shortName
            }
            return title
        }

        /**
         * Same matching as getFirstInningsTitle, using innings 1. A list shorter than 2 throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getSecondInningsTitle(scores: Scorecard?): String {
            var title = "2nd "
            if (scores!!.fixture!!.innings!![1]!!.battingTeamId == scores.fixture!!.homeTeam!!.id) {
                title += scores.fixture!!.homeTeam!!.shortName
            } else if (scores.fixture!!.innings!![1]!!.battingTeamId == scores.fixture!!.awayTeam!!.id) {
                title += scores.fixture!!.awayTeam!!.shortName
            }
            return title
        }

        /**
         * Same matching using innings 2. setupTabs only calls this once at least three innings
         * exist.
         */
        @JvmStatic
        fun getThirdInningsTitle(scores: Scorecard?): String {
            var title = "3rd "
            if (scores!!.fixture!!.innings!![2]!!.battingTeamId == scores.fixture!!.homeTeam!!.id) {
                title += scores.fixture!!.homeTeam!!.shortName
            } else if (scores.fixture!!.innings!![2]!!.battingTeamId == scores.fixture!!.awayTeam!!.id) {
                title += scores.fixture!!.awayTeam!!.shortName
            }
            return title
        }

        /**
         * Same matching using innings 3. Outside setupTabs's try block, a short list or a null
         * team throws to the caller.
         */
        @JvmStatic
        fun getFourthInningsTitle(scores: Scorecard?): String {
            var title = "4th "
            if (scores!!.fixture!!.innings!![3]!!.battingTeamId == scores.fixture!!.homeTeam!!.id) {
                title += scores.fixture!!.homeTeam!!.shortName
            } else if (scores.fixture!!.innings!![3]!!.battingTeamId == scores.fixture!!.awayTeam!!.id) {
                title += scores.fixture!!.awayTeam!!.shortName
            }
            return title
        }
    }
}
