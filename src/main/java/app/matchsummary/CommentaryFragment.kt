/*
 * Builds a match's commentary screen. onCreateView inflates the layout, checks each required child
 * and wraps them in a BowlerItemBinding. It registers updateListener with the hosting
 * ActivityMatchSummary and enqueues an asynchronous commentary request, then sets banner
 * visibility from AdsConfig. Each banner loader walks a list iterator of placements kept in the
 * companion object: start=true rewinds it and start=false moves on to the next placement. The
 * companion also formats short innings labels from a CommentsMain.
 */
package app.matchsummary

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.cynonex.app.sports.cricket.models.commantary.CommentsMain
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary

import app.handlers.ClickCallback
import utils.ViewUtils
import databinding.BowlerItemBinding
import api.CricketApi
import app.pager.TitledPagerAdapter
import app.ads.AdsConfig
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import androidx.viewbinding.ViewBindings
import holder.CurrentMatch
import app.adapter.ActionListener

class CommentaryFragment : Fragment() {
    var binding: BowlerItemBinding? = null
    var apiService: CricketApi? = null
    var pagerAdapter: TitledPagerAdapter? = null
    var facebookAdView: AdView? = null
    var adManagerAdView: AdManagerAdView? = null
    /**
     * Handed to the host activity as commentaryUpdater in onCreateView, and built once per
     * fragment instance.
     */
    val updateListener: ClickCallback<Any?> = ClickCallback(this,17)
    /**
     * Set to true as soon as a load is issued, not when it succeeds. While it is true,
     * loadFacebookBanner creates no further view.
     */
    var facebookAdLoaded: Boolean = false
    var adManagerAdLoaded: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(2131492921, container, false)
        // Each required child is looked up by id; a missing one is reported by its resource name
        var missingId = 2131296376
        val topAdContainer = ViewBindings.findChildViewById(view, 2131296376) as LinearLayout?
        if (topAdContainer != null) {
            missingId = 2131296409
            // This child is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, 2131296409) as LinearLayout? != null) {
                missingId = 2131296573
                val bottomAdContainer = ViewBindings.findChildViewById(view, 2131296573) as LinearLayout?
                if (bottomAdContainer != null) {
                    missingId = 2131296836
                    val tabLayout = ViewBindings.findChildViewById(view, 2131296836) as TabLayout?
                    if (tabLayout != null) {
                        missingId = 2131296859
                        val adLabel = ViewBindings.findChildViewById(view, 2131296859) as TextView?
                        if (adLabel != null) {
                            missingId = 2131297000
                            val viewPager = ViewBindings.findChildViewById(view, 2131297000) as ViewPager?
                            if (viewPager != null) {
                                // The root must be a LinearLayoutCompat, or this cast throws
                                // ClassCastException.
                                val root = view as LinearLayoutCompat
                                binding = BowlerItemBinding(root, topAdContainer, bottomAdContainer, tabLayout, adLabel, viewPager, 0)
                                // A non-CricketApi result makes this cast throw. The host must be
                                // an attached ActivityMatchSummary, or the cast or !! just below
                                // throws.
                                apiService = api.ApiClient.getInstance(requireContext()).getApi() as CricketApi?
                                val matchActivity = activity as ActivityMatchSummary?
                                matchActivity!!.commentaryUpdater = updateListener
                                // Pages are managed by childFragmentManager, so they are nested in
                                // this fragment. The adapter is not attached to the view pager in
                                // this method.
                                pagerAdapter = TitledPagerAdapter(childFragmentManager, 0)
                                // Fetch commentary data from the server
                                val call = apiService!!.getCommentary(CurrentMatch.matchId, 1.toString() + "")
                                // The call runs asynchronously and its response goes to
                                // ActionListener, so the view is returned before any commentary
                                // arrives. 1.toString() + "" passes the string "1".
                                call!!.enqueue(ActionListener(this, 17))
                                // With ads off, or with a zero refresh time below, only the top
                                // container is hidden. The bottom container and the label keep the
                                // visibility the layout gives them.
                                if (!AdsConfig.adsEnabled) {
                                    ViewUtils.hide(binding!!.topAdContainer as LinearLayout)
                                } else {
                                    if (AdsConfig.refreshTime == 0L) {
                                        ViewUtils.hide(binding!!.topAdContainer as LinearLayout)
                                    } else {
                                        ViewUtils.show(binding!!.topAdContainer as LinearLayout)
                                        ViewUtils.show(binding!!.bottomAdContainer as LinearLayout)
                                        ViewUtils.show(binding!!.adLabel as TextView)
                                        // Mode 0 hides all three ad views, 1 loads an Ad Manager
                                        // banner and 2 an Audience Network banner. Any other value
                                        // leaves all three shown with no banner requested.
                                        val adMode = AdsConfig.adsMode
                                        if (adMode == 0L) {
                                            ViewUtils.hide(binding!!.topAdContainer as LinearLayout)
                                            ViewUtils.hide(binding!!.bottomAdContainer as LinearLayout)
                                            ViewUtils.hide(binding!!.adLabel as TextView)
                                        } else if (adMode == 1L) {
                                            loadAdManagerBanner(true)
                                        } else if (adMode == 2L) {
                                            loadFacebookBanner(true)
                                        }
                                    }
                                }
                                return binding!!.getRoot()
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. missingId then holds the id of the first
        // child that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroyView() {
        // The banners belong to this view, so they are released with it.
        facebookAdView?.destroy()
        adManagerAdView?.destroy()
        super.onDestroyView()
    }

    fun loadAdManagerBanner(start: Boolean) {
        if (start) {
            // The iterator lives in the companion object, so every instance of this fragment
            // shares it and it outlives the view. start=true rewinds it to the first placement of
            // AdsConfig.adManagerAds.
            adManagerAdsIterator = AdsConfig.adManagerAds.listIterator()
        }

        // A start=false call made before any start=true call finds no iterator and does nothing.
        val iterator = adManagerAdsIterator ?: return

        if (iterator.hasNext()) {
            // The placement is consumed even when it is skipped below (empty id, destroyed
            // activity, banner already loaded), so the next call moves past it.
            val currentAd = iterator.next()
            val placementId = currentAd.adsId

            if (activity != null && !requireActivity().isDestroyed && !adManagerAdLoaded) {
                if (!placementId.isNullOrEmpty()) {
                    ViewUtils.show(binding!!.topAdContainer as LinearLayout)
                    (binding!!.bottomAdContainer as LinearLayout).visibility = View.VISIBLE
                    (binding!!.adLabel as TextView).visibility = View.VISIBLE

                    adManagerAdView = AdManagerAdView(requireActivity())

                    val adSize = try {
                        val display = requireActivity().windowManager.defaultDisplay
                        val metrics = DisplayMetrics()
                        display.getMetrics(metrics)
                        val adWidthPixels = metrics.widthPixels
                        val density = metrics.density
                        // The width is in density-independent pixels and is truncated: 1080 px at
                        // density 2.75 gives 392.7, which becomes 392.
                        val adWidth = (adWidthPixels / density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            requireActivity(), adWidth
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdSize.BANNER
                    }

                    adManagerAdView!!.adSize = adSize
                    adManagerAdView!!.adUnitId = placementId

                    val bannerRequest = AdManagerAdRequest.Builder().build()
                    adManagerAdView!!.loadAd(bannerRequest)

                    // Set right after the request is issued, not when it succeeds, so a later call
                    // skips creating a second view.
                    adManagerAdLoaded = true

                    // The listener receives this fragment and the bottom container.
                    adManagerAdView!!.adListener = AdManagerBannerListener(
                        this,
                        (binding!!.bottomAdContainer as LinearLayout?)!!,
                        3
                    )

                }
            }
        } else {
            // Hide ad UI if no ads left
            ViewUtils.hide(binding!!.topAdContainer as LinearLayout)
        }
    }


    fun loadFacebookBanner(start: Boolean) {
        if (start) {
            // Rewinds the shared companion iterator to the first placement of
            // AdsConfig.facebookAds. As in loadAdManagerBanner, a start=false call with no
            // iterator returns at once.
            facebookAdsIterator = AdsConfig.facebookAds.listIterator()
        }

        val iterator = facebookAdsIterator ?: return

        if (iterator.hasNext()) {
            val currentAd = iterator.next()
            val placementId = currentAd.adsId

            // Unlike the Ad Manager path, this checks only that the fragment is attached, not
            // whether the activity is destroyed.
            if (activity != null && !facebookAdLoaded) {
                if (!placementId.isNullOrEmpty()) {
                    facebookAdView = AdView(
                        requireActivity(),
                        placementId,
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50
                    )


                    ViewUtils.show(binding!!.topAdContainer as LinearLayout)
                    (binding!!.bottomAdContainer as LinearLayout).visibility = View.VISIBLE
                    (binding!!.adLabel as TextView).visibility = View.VISIBLE


                    val listener: AdListener = AudienceNetworkBannerListener(
                        this,
                        (binding!!.bottomAdContainer as LinearLayout?)!!, 3
                    )


                  val loadAdConfig = facebookAdView!!.buildLoadAdConfig()
                      .withAdListener(listener)
                      .build();

                        // The flag is set before loadAd, so it is already true while the request
                        // is in flight.
                        facebookAdLoaded = true
                        facebookAdView!!.loadAd(loadAdConfig)

                }
            }
        } else {
            ViewUtils.hide(binding!!.topAdContainer as LinearLayout)
        }
    }


    companion object {

        var facebookAdsIterator: ListIterator<AdsPlacementModel>? = null
        var adManagerAdsIterator: ListIterator<AdsPlacementModel>? = null

        /**
         * Matches the first innings' batting team id against the home team id, then the away team
         * id. A home team with shortName "ABC" gives "1st ABC", no match gives "1st " with a
         * trailing space, and a null shortName prints as "null". innings needs at least one entry,
         * and homeTeam must be non-null.
         */
        fun firstInningsLabel(match: CommentsMain): String {
             val battingTeamId = match.innings!!.get(0).battingTeamId
            var shortName: String?
            if (battingTeamId == match.homeTeam!!.id) {
                shortName = match.homeTeam!!.shortName
                return "1st $shortName"
            } else {
                if (battingTeamId == match.awayTeam!!.id) {
                    shortName = match.awayTeam!!.shortName
                    return "1st $shortName"
                } else {
                    return "1st "
                }
            }
        }



        /**
         * Applies the same rule to innings index 1, giving for example "2nd ABC". The list needs
         * at least two entries.
         */
        fun secondInningsLabel(match: CommentsMain): String {
            val battingTeamId = match.innings!!.get(1).battingTeamId
            var shortName: String?
            if (battingTeamId == match.homeTeam!!.id) {
                shortName = match.homeTeam!!.shortName
                return "2nd $shortName"
            } else {
                if (battingTeamId == match.awayTeam!!.id) {
                    shortName = match.awayTeam!!.shortName
                    return "2nd $shortName"
                } else {
                    return "2nd "
                }
            }
        }

        /**
         * Applies the same rule to innings index 2 with the "3rd " prefix. The list needs at least
         * three entries.
         */
        fun thirdInningsLabel(match: CommentsMain): String {
            val battingTeamId = match.innings!!.get(2).battingTeamId
            var shortName: String?
            if (battingTeamId == match.homeTeam!!.id) {
                shortName = match.homeTeam!!.shortName
                return "3rd $shortName"
            } else {
                if (battingTeamId == match.awayTeam!!.id) {
                    shortName = match.awayTeam!!.shortName
                    return "3rd $shortName"
                } else {
                    return "3rd "
                }
            }
        }

    }
}
