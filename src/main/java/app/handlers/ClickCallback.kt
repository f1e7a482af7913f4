/*
 * Wraps one value and an integer kind, and uses that pair for several unrelated jobs. It serves as
 * a Retrofit callback that fills either a tour fixtures list (kind 16) or a match summary screen
 * (any other kind). It also reads string, boolean, integer, JSON array and localized parameters
 * from a Bundle, exposes a ContentInfo or a ContentProviderClient, and starts per-innings
 * commentary requests. The secondary constructors fix the kind and store the matching object,
 * while the primary constructor lets the caller choose both. No method checks the runtime type of
 * value; each one casts it directly, so a method must only be called on an instance built around
 * the type it expects, or a ClassCastException is thrown.
 */
package app.handlers

import app.adapter.ActionListener
import util.AdHelper
import api.CricketApi
import app.commentary.CommentaryInningsFourFragment
import app.commentary.CommentaryInningsOneFragment
import app.commentary.CommentaryInningsThreeFragment
import app.commentary.CommentaryInningsTwoFragment
import holder.CurrentMatch
import databinding.FragMatchSummaryBinding
import databinding.FragMatchSummaryCardBinding
import app.media.BaseFragment
import app.pager.TitledPagerAdapter
import app.matchsummary.CommentaryFragment
import app.matchsummary.TeamSquadsClickListener
import app.matchsummary.MatchSummaryFragment
import app.matchsummary.PartnershipLookupTask
import app.tour.ui.SecondTourMatchesFragment

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.common.reflect.ThreeViewBinding
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.home.MatchFix
import com.cynonex.app.sports.cricket.models.summary.Bowler
import com.cynonex.app.sports.cricket.models.summary.Inning
import com.cynonex.app.sports.cricket.models.summary.Official
import com.cynonex.app.sports.cricket.models.summary.Partnership
import com.cynonex.app.sports.cricket.models.summary.Summary
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.MissingFormatArgumentException
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Generic over the Retrofit response type T, but onResponse casts the body to MatchFix for kind 16
 * and to Summary otherwise, so the call this is enqueued on must return the type that matches the
 * kind.
 */
class ClickCallback<T> : Callback<T> {

    /**
     * Lets the caller pick any kind. onFailure and onResponse test only for 16, and loadComments
     * only for 10, 11 and 12; every other number goes to their else branches.
     */
    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Selects the branch in onFailure, onResponse, loadComments and toString; the secondary
     * constructors set it to 3, 19, 0 and 25.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object, cast by each method to the type it needs: a fragment, Bundle,
     * ContentInfo, ContentProviderClient or ConstraintLayout. The Context/Uri constructor can
     * leave it null when no provider matches the URI.
     */
    @JvmField
    val value: Any?

    fun c(): ClipData {
        // Returns the clip of the wrapped ContentInfo, so it only works on an instance built with
        // the ContentInfo constructor (kind 25).
        return (value as ContentInfo).clip
    }

    /**
     * Releases the client acquired by the Context/Uri constructor; the ?. call skips the release
     * when that acquisition returned null, so calling this on such an instance does nothing.
     */
    fun close() {
        (value as ContentProviderClient?)?.release()
    }

    /**
     * Returns the flags of the wrapped ContentInfo; same precondition as c().
     */
    fun d(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * Retrofit calls this when the request could not be made or the response could not be read. No
     * data reaches the screen: each branch only hides its loading view, then logs the throwable's
     * message through AdHelper with a tag that tells the two screens apart.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            16 -> {
                // Kind 16 wraps the tour fixtures fragment; the !! throws if the stored value is
                // null.
                val tourFixturesFragment = value as SecondTourMatchesFragment?
                val fragFixturesBinding: ThreeViewBinding? = tourFixturesFragment!!.binding
                // binding is null once the fragment's view is gone, so the hide is skipped then;
                // otherwise the binding's c view, cast to AppCompatImageView, is set to GONE.
                if (fragFixturesBinding != null) {
                    (fragFixturesBinding.c as AppCompatImageView).visibility = View.GONE
                }
                val adManagerInterstitial: AdManagerInterstitialAd? =
                    BaseActivity.adManagerInterstitial
                AdHelper.log("FrgT20Match => " + t.message)
            }
            else -> {
                // Any other kind wraps a MatchSummaryFragment, whose progress view is hidden so
                // the screen stops showing a load in progress even though nothing was filled in.
                val matchSummaryFragment = value as MatchSummaryFragment?
                val fragMatchSummaryBinding: FragMatchSummaryBinding? =
                    matchSummaryFragment!!.binding
                if (fragMatchSummaryBinding != null) {
                    fragMatchSummaryBinding.progress.visibility = View.GONE
                }
                val adManagerInterstitial3: AdManagerInterstitialAd? =
                    BaseActivity.adManagerInterstitial
                AdHelper.log("FrgSummary => " + t.message)
            }
        }
    }

    /**
     * Queries the client stored by the Context/Uri constructor with the fixed selection "query =
     * ?", where the where array supplies the value for the placeholder and strArr is the
     * projection. It returns null instead of throwing when no client was acquired or the remote
     * call fails, so callers must handle a null cursor.
     */
    fun query(uri: Uri?, strArr: Array<String?>?, where: Array<String?>?): Cursor? {
        val contentProviderClient: ContentProviderClient? = value as ContentProviderClient?
        if (contentProviderClient == null) {
            return null
        }
        return try {
            // uri!! throws if no URI is passed; the sort order and cancellation signal are both
            // null.
            contentProviderClient.query(uri!!, strArr, "query = ?", where, null, null)
        } catch (e: RemoteException) {
            // A RemoteException means the provider process failed or went away during the call; it
            // is logged and turned into a null result.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Retrofit calls this for any HTTP response, including error codes, in which case body() is
     * null. Each branch writes to views only while the fragment has an activity that is not
     * destroyed, then hides its loading view whether or not anything was shown.
     */
    override fun onResponse(call: Call<T>, r: Response<T>) {
        when (kind) {
            16 -> {
                val tourFixturesFragment = value as SecondTourMatchesFragment?
                if (tourFixturesFragment!!.activity != null) {
                    val activity: FragmentActivity? = tourFixturesFragment.activity
                    if (!activity!!.isDestroyed) {
                        val body = r.body()
                        // A null body, or one whose responseError is true, adds nothing, but the
                        // adapter below is still refreshed with whatever matches already holds.
                        if (body != null && (body as MatchFix).responseError != true) {
                            val fix = body as MatchFix
                            // Fixtures are appended in the order completed, in progress, upcoming.
                            // matches is not cleared first, so any entries it already held stay
                            // ahead of these, and each of the three lists must be non-null or !!
                            // throws.
                            tourFixturesFragment.matches.addAll(
                                fix.completedFixtures!!
                            )
                            tourFixturesFragment.matches.addAll(
                                fix.inProgressFixtures!!
                            )
                            tourFixturesFragment.matches.addAll(
                                fix.upcomingFixtures!!
                            )
                        }
                        // The adapter is pointed at the fragment's own list and redrawn in full;
                        // adapter must already be set, or !! throws.
                        val adapter = tourFixturesFragment.adapter!!
                        adapter.items = tourFixturesFragment.matches
                        adapter.notifyDataSetChanged()
                    }
                }
                // Runs whether or not the activity checks passed, so the loading view is hidden
                // even when the fragment was detached.
                val fragFixturesBinding: ThreeViewBinding? = tourFixturesFragment.binding
                if (fragFixturesBinding != null) {
                    (fragFixturesBinding.c as AppCompatImageView).visibility = View.GONE
                }
            }
            else -> {
                // Any kind other than 16 fills the match summary screen from a Summary body.
                val matchSummaryFragment = value as MatchSummaryFragment?
                if (matchSummaryFragment!!.activity != null) {
                    val activity2: FragmentActivity? = matchSummaryFragment.activity
                    if (!activity2!!.isDestroyed) {
                        val body = r.body()
                        // A null body or one without a fixture is ignored; only the progress view
                        // is hidden at the end.
                        if (body != null && (body as Summary).fixture != null) {
                            // Stored in the companion, so the summary is shared by every
                            // MatchSummaryFragment and replaced by each response that has a
                            // fixture.
                            MatchSummaryFragment.currentSummary = body as Summary
                            val fragMatchSummaryCardBinding: FragMatchSummaryCardBinding =
                                matchSummaryFragment.cardBinding!!
                            // The title prefers the competition name and falls back to the
                            // fixture's own name when there is no competition.
                            val title =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.competition != null) MatchSummaryFragment.currentSummary!!.fixture!!.competition!!.name
                                else MatchSummaryFragment.currentSummary!!.fixture!!.name
                            fragMatchSummaryCardBinding.matchTitle.setText(title)
                            val fragMatchSummaryCardBinding2: FragMatchSummaryCardBinding =
                                matchSummaryFragment.cardBinding!!
                            fragMatchSummaryCardBinding2.matchStatus.setText(MatchSummaryFragment.currentSummary!!.fixture!!.gameStatus)
                            val format: String?
                            try {
                                // This view is set inside its own try/catch, so an exception here
                                // is printed and the rest of the card is still filled.
                                val fragMatchSummaryCardBinding3: FragMatchSummaryCardBinding =
                                    matchSummaryFragment.cardBinding!!
                                val textView: TextView = fragMatchSummaryCardBinding3.matchType
                                textView.setText(MatchSummaryFragment.currentSummary!!.fixture!!.gameType)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The result line shows resultText when it is non-empty; otherwise it
                            // shows the start time converted from UTC to the device's zone. For
                            // example, 14:30 UTC on a device at UTC+05:30 becomes 08:00PM.
                            format =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.resultText.isNullOrEmpty()) {
                                    val startDateTime =
                                        MatchSummaryFragment.currentSummary!!.fixture!!.startDateTime
                                    // The input pattern needs a literal Z suffix and no fractional
                                    // seconds; any other shape raises ParseException, which leaves
                                    // the result text null.
                                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                                    // The output has two spaces between date and time and uses a
                                    // 12-hour clock with an AM/PM marker.
                                    val outputFormat = SimpleDateFormat("dd MMM yyyy  hh:mmaa")
                                    outputFormat.timeZone = TimeZone.getDefault()
                                    try {
                                        val parsedDate: Date = inputFormat.parse(startDateTime)
                                        outputFormat.format(parsedDate)
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                        null
                                    }
                                } else {
                                    MatchSummaryFragment.currentSummary!!.fixture!!.resultText
                                }
                            val fragMatchSummaryCardBinding4: FragMatchSummaryCardBinding =
                                matchSummaryFragment.cardBinding!!
                            fragMatchSummaryCardBinding4.matchResult.setText(format)
                            val fragMatchSummaryBinding2: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            // Short names and full names each fall back to fixed placeholder
                            // strings when the home or away team object is missing.
                            val textView3: TextView = fragMatchSummaryBinding2.homeShortName
                            textView3.text =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam!!.shortName else "Home"
                            val fragMatchSummaryBinding3: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            fragMatchSummaryBinding3.homeTeamName.setText(
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam!!.name else "Left Side View"
                            )
                            val fragMatchSummaryBinding4: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            val textView5: TextView = fragMatchSummaryBinding4.awayShortName
                            textView5.text =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam!!.shortName else "Away"
                            val fragMatchSummaryBinding5: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            fragMatchSummaryBinding5.awayTeamName.setText(
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam!!.name else "Right Side View"
                            )
                            // Glide loads the team's logoUrl, or the bundled ic_default drawable
                            // when there is no team object, into the card's logo views, tied to
                            // the fragment's activity.
                            val requireActivity = matchSummaryFragment.requireActivity()
                            val requestManager = Glide.with(requireActivity)
                            val homeLogoUrl: Any? =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam!!.logoUrl else R.drawable.ic_default
                            val homeRequest = requestManager.load(homeLogoUrl)
                            homeRequest.into(matchSummaryFragment.cardBinding!!.homeLogo as ImageView)
                            val requireActivity2 = matchSummaryFragment.requireActivity()
                            val requestManager2 = Glide.with(requireActivity2)
                            val awayLogoUrl: Any? =
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam != null) MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam!!.logoUrl else R.drawable.ic_default
                            val awayRequest = requestManager2.load(awayLogoUrl)
                                .load(awayLogoUrl)
                            awayRequest.into(matchSummaryFragment.cardBinding!!.awayLogo as ImageView)
                            // The card's short-name views use the same team-or-placeholder rule as
                            // the header, with the defaults "Home" and "Away".
                            var str2: String? = "Home"
                            var str3: String? = "Away"
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam != null) str2 =
                                MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam!!.shortName
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam != null) str3 =
                                MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam!!.shortName
                            val fragMatchSummaryCardBinding5: FragMatchSummaryCardBinding =
                                matchSummaryFragment.cardBinding!!
                            fragMatchSummaryCardBinding5.homeShortName.setText(str2)
                            val fragMatchSummaryCardBinding6: FragMatchSummaryCardBinding =
                                matchSummaryFragment.cardBinding!!
                            fragMatchSummaryCardBinding6.awayShortName.setText(str3)
                            // The squad headings fall back to "Home Team" and "Away Team" when the
                            // team object is absent.
                            var str4: String? = "Home Team"
                            var str5: String? = "Away Team"
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam != null) str4 =
                                MatchSummaryFragment.currentSummary!!.fixture!!.homeTeam!!.name
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam != null) str5 =
                                MatchSummaryFragment.currentSummary!!.fixture!!.awayTeam!!.name
                            val fragMatchSummaryBinding6: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            fragMatchSummaryBinding6.homeSquadName.setText(str4)
                            val fragMatchSummaryBinding7: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            fragMatchSummaryBinding7.awaySquadName.setText(str5)
                            val fragMatchSummaryBinding8: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            // Each squad button gets a TeamSquadsClickListener that holds the
                            // fragment and a side index: 0 for home and 1 for away.
                            fragMatchSummaryBinding8.homeSquadButton.setOnClickListener(
                                TeamSquadsClickListener(matchSummaryFragment, 0)
                            )
                            val fragMatchSummaryBinding9: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            fragMatchSummaryBinding9.awaySquadButton.setOnClickListener(
                                TeamSquadsClickListener(matchSummaryFragment, 1)
                            )
                            // The dash shown wherever the toss, venue or an officials group has no
                            // value.
                            val str6 = "-"
                            // The live section is filled only for a fixture flagged live,
                            // completed or in progress; for any other fixture it is hidden.
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.isLive == true || MatchSummaryFragment.currentSummary!!.fixture!!.isCompleted == true || MatchSummaryFragment.currentSummary!!.fixture!!.isInProgress == true) {
                                // With no innings yet, both card scores get a zero placeholder
                                // instead.
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.innings != null && MatchSummaryFragment.currentSummary!!.fixture!!.innings!!.size > 0) {
                                    val iterator =
                                        MatchSummaryFragment.currentSummary!!.fixture!!.innings!!.iterator()
                                    // str9 and str10 collect the home side's scores and overs, and
                                    // str7 and str8 the other side's, one entry per innings joined
                                    // with " & ".
                                    var str7: String = ""
                                    var str8: String = str7
                                    var str9: String = str8
                                    var str10: String = str9
                                    while (iterator.hasNext()) {
                                        val inning: Inning = iterator.next() as Inning
                                        // An innings counts as home when its battingTeamId equals
                                        // the fixture's homeTeamId; every other innings, including
                                        // one with no id, goes to the away side.
                                        if (MatchSummaryFragment.currentSummary!!.fixture!!.homeTeamId == inning.battingTeamId) {
                                            // The separator goes before every entry after the
                                            // first, so two home innings give something like
                                            // "10-250 & 3-120" and "50 & 20" for the overs.
                                            if (str9 != "") {
                                                str9 += " & "
                                                str10 += " & "
                                            }
                                            // Scores are written wickets first, with a d after the
                                            // wickets for a declared innings: 7 wickets for 350
                                            // declared gives "7d-350", and otherwise "7-350".
                                            val d =
                                                if (inning.isDeclared == true) "${inning.numberOfWicketsFallen}d-${inning.runsScored}"
                                                else "${inning.numberOfWicketsFallen}-${inning.runsScored}"
                                            str9 += d
                                            str10 += inning.oversBowled
                                        } else {
                                            if (str7 != "") {
                                                str7 += " & "
                                                str8 += " & "
                                            }
                                            val d2 =
                                                if (inning.isDeclared == true) "${inning.numberOfWicketsFallen}d-${inning.runsScored}"
                                                else "${inning.numberOfWicketsFallen}-${inning.runsScored}"
                                            str7 += d2
                                            str8 += inning.oversBowled
                                        }
                                    }
                                    val fragMatchSummaryCardBinding7: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    fragMatchSummaryCardBinding7.homeScore.setText(
                                        str9
                                    )
                                    val fragMatchSummaryCardBinding8: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    // Overs are wrapped in parentheses with a leading space, for
                                    // example " (50 & 20)".
                                    fragMatchSummaryCardBinding8.homeOvers.setText(" ($str10)")
                                    val fragMatchSummaryCardBinding9: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    fragMatchSummaryCardBinding9.awayScore.setText(
                                        str7
                                    )
                                    val fragMatchSummaryCardBinding10: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    fragMatchSummaryCardBinding10.awayOvers.setText(" ($str8)")
                                    // The last innings in the list is treated as the current one
                                    // for the partnership, the bowler and the batting marker.
                                    val lastInning: Inning =
                                        MatchSummaryFragment.currentSummary!!.fixture!!.innings!![MatchSummaryFragment.currentSummary!!.fixture!!.innings!!.size - 1]
                                    val partnershipLookupTask = PartnershipLookupTask(
                                        matchSummaryFragment
                                    )
                                    partnershipLookupTask.execute(lastInning)
                                    if (lastInning.partnership != null) {
                                        val fragMatchSummaryBinding10: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        val partnership: Partnership = lastInning.partnership!!
                                        val partnership2: Partnership = lastInning.partnership!!
                                        val partnership3: Partnership = lastInning.partnership!!
                                        // Example: 45 runs from 30 balls at a rate of 9.0 gives
                                        // "45 Runs, 30 balls, RR: 9.0".
                                        fragMatchSummaryBinding10.partnershipStats.setText(
                                            "${partnership.totalRunsScored} Runs, ${partnership2.totalBallsFaced} balls, RR: ${partnership3.runrate}"
                                        )
                                        val fragMatchSummaryBinding11: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        // Player ids are turned into names through
                                        // MatchSummaryFragment.getPlayerName, giving a line such
                                        // as "( A 20, B 25 )".
                                        val str11: String? = MatchSummaryFragment.getPlayerName(lastInning.partnership!!.firstPlayerId, false)
                                        val firstPlayerRuns = lastInning.partnership!!.firstPlayerRunsScored
                                        val playerName = MatchSummaryFragment.getPlayerName(lastInning.partnership!!.secondPlayerId, false)
                                        val secondPlayerRuns = lastInning.partnership!!.secondPlayerRunsScored
                                        val newStr = "( $str11 $firstPlayerRuns, $playerName $secondPlayerRuns )"
                                        fragMatchSummaryBinding11.partnershipPlayers.setText(newStr)
                                    }
                                    if (lastInning.bowlers != null && lastInning.bowlers!!.size > 0) {
                                        val size = lastInning.bowlers!!.size
                                        // Only the first bowler flagged isOnStrike is shown, and
                                        // the break ends the scan there; if no bowler is flagged,
                                        // the bowler views keep their previous text.
                                        for (i2 in 0 until size) {
                                            if (lastInning.bowlers!![i2].isOnStrike == true) {
                                                val bowler: Bowler = lastInning.bowlers!![i2]
                                                val fragMatchSummaryBinding12: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                fragMatchSummaryBinding12.bowlerName.setText(
                                                    MatchSummaryFragment.getPlayerName(
                                                        bowler.playerId,
                                                        false
                                                    )
                                                )
                                                val fragMatchSummaryBinding13: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                // Overs and balls are joined with a dot, so 7 overs
                                                // and 3 balls gives "7.3".
                                                fragMatchSummaryBinding13.bowlerOvers.setText(
                                                    "${bowler.oversBowled}.${bowler.ballsBowled}"
                                                )
                                                val fragMatchSummaryBinding14: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                fragMatchSummaryBinding14.bowlerMaidens.setText(
                                                    bowler.maidensBowled.toString()
                                                )
                                                val fragMatchSummaryBinding15: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                fragMatchSummaryBinding15.bowlerRuns.setText(
                                                    bowler.runsConceded.toString()
                                                )
                                                val fragMatchSummaryBinding16: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                fragMatchSummaryBinding16.bowlerWickets.setText(
                                                    bowler.wicketsTaken.toString()
                                                )
                                                val fragMatchSummaryBinding17: FragMatchSummaryBinding =
                                                    matchSummaryFragment.binding!!
                                                fragMatchSummaryBinding17.bowlerEconomy.setText(
                                                    bowler.economy.toString()
                                                )
                                                break
                                            }
                                        }
                                    }
                                    // The batting marker goes to home when the last innings'
                                    // batting team is the home team, and to away otherwise.
                                    // INVISIBLE keeps the other marker's space in the layout.
                                    if (lastInning.battingTeamId == MatchSummaryFragment.currentSummary!!.fixture!!.homeTeamId) {
                                        val fragMatchSummaryBinding18: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        fragMatchSummaryBinding18.battingIndicators.homeIndicator.visibility = View.VISIBLE
                                        val fragMatchSummaryBinding19: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        fragMatchSummaryBinding19.battingIndicators.awayIndicator.visibility = View.INVISIBLE
                                    } else {
                                        val fragMatchSummaryBinding20: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        fragMatchSummaryBinding20.battingIndicators.homeIndicator.visibility = View.INVISIBLE
                                        val fragMatchSummaryBinding21: FragMatchSummaryBinding =
                                            matchSummaryFragment.binding!!
                                        fragMatchSummaryBinding21.battingIndicators.awayIndicator.visibility = View.VISIBLE
                                    }
                                } else {
                                    // Shown for both sides when a started match has no innings
                                    // list or an empty one.
                                    val fragMatchSummaryCardBinding11: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    fragMatchSummaryCardBinding11.homeScore.setText(
                                        "0-00 (0.0)"
                                    )
                                    val fragMatchSummaryCardBinding12: FragMatchSummaryCardBinding =
                                        matchSummaryFragment.cardBinding!!
                                    fragMatchSummaryCardBinding12.awayScore.setText(
                                        "0-00 (0.0)"
                                    )
                                }
                            } else {
                                val fragMatchSummaryBinding12: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                // A fixture that is neither live, completed nor in progress has no
                                // live score or partnership to show.
                                fragMatchSummaryBinding12.liveSection.visibility = View.GONE
                            }
                            // Match time and venue share one try/catch. An exception here skips
                            // whatever part is not yet set, but the toss and officials below are
                            // still filled.
                            try {
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.competition != null) {
                                    if (MatchSummaryFragment.currentSummary!!.fixture!!.competition!!.formats?.getOrNull(0)?.associatedMatchType == "Test") {
                                        MatchSummaryFragment.currentSummary!!.fixture!!.matchDay
                                    }
                                } else {
                                    MatchSummaryFragment.currentSummary!!.fixture!!.gameType
                                }
                                if (MatchSummaryFragment.currentSummary!!.fixture!!.venue != null) {
                                    MatchSummaryFragment.currentSummary!!.fixture!!.venue!!.name
                                }
                                val fragMatchSummaryBinding13: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                // lblMatchTime is a format string that takes the single text built
                                // by formatMatchTimes from the start and end times; Html.fromHtml
                                // turns any markup in the result into styled text.
                                fragMatchSummaryBinding13.matchTime.setText(
                                    Html.fromHtml(
                                        String.format(
                                            matchSummaryFragment.getString(R.string.lblMatchTime),
                                            MatchSummaryFragment.formatMatchTimes(
                                                MatchSummaryFragment.currentSummary!!.fixture!!.startDateTime,
                                                MatchSummaryFragment.currentSummary!!.fixture!!.endDateTime
                                            )
                                        )
                                    )
                                )
                                // The venue falls back to the dash when the fixture has no venue
                                // object.
                                val venueName =
                                    if (MatchSummaryFragment.currentSummary!!.fixture!!.venue == null) str6 else MatchSummaryFragment.currentSummary!!.fixture!!.venue!!.name
                                val fragMatchSummaryBinding14: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                fragMatchSummaryBinding14.venue.setText(
                                    Html.fromHtml(
                                        String.format(
                                            matchSummaryFragment.getString(R.string.lblVenue), venueName
                                        )
                                    )
                                )
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                            val fragMatchSummaryBinding22: FragMatchSummaryBinding =
                                matchSummaryFragment.binding!!
                            // The toss text fills lblToss with tossResult, or with the dash when
                            // tossResult is null.
                            fragMatchSummaryBinding22.toss.setText(
                                Html.fromHtml(
                                    String.format(
                                        matchSummaryFragment.getString(R.string.lblToss),
                                        MatchSummaryFragment.currentSummary!!.fixture!!.tossResult ?: str6
                                    )
                                )
                            )
                            // Officials are grouped by umpireType into comma-separated OnField,
                            // Video and MatchReferee lists; entries of any other type are not
                            // shown. When the officials list is null or empty, these views keep
                            // their previous text.
                            if (MatchSummaryFragment.currentSummary!!.fixture!!.officials != null && MatchSummaryFragment.currentSummary!!.fixture!!.officials!!.size > 0) {
                                val sb = StringBuilder()
                                val sb2 = StringBuilder()
                                val sb3 = StringBuilder()
                                val it3 = MatchSummaryFragment.currentSummary!!.fixture!!.officials!!.iterator()
                                while (it3.hasNext()) {
                                    val official = it3.next() as Official
                                    if (official.umpireType == "OnField") {
                                        // A comma goes before every name after the first in the
                                        // group, for example "A B, C D".
                                        if (sb.toString() != "") {
                                            sb.append(", ")
                                        }
                                        sb.append(official.firstName)
                                        sb.append(" ")
                                        sb.append(official.lastName)
                                    }
                                    if (official.umpireType == "Video") {
                                        if (sb2.toString() != "") {
                                            sb2.append(", ")
                                        }
                                        sb2.append(official.firstName)
                                        sb2.append("  ")
                                        sb2.append(official.lastName)
                                    }
                                    if (official.umpireType == "MatchReferee") {
                                        if (sb3.toString() != "") {
                                            sb3.append(", ")
                                        }
                                        sb3.append(official.firstName)
                                        sb3.append(" ")
                                        sb3.append(official.lastName)
                                    }
                                }
                                val fragMatchSummaryBinding23: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                // A group with no names shows the dash. The "%s" format passes the
                                // text through unchanged before Html.fromHtml parses it.
                                fragMatchSummaryBinding23.onFieldUmpires.setText(
                                    Html.fromHtml(
                                        String.format(
                                            "%s",
                                            if (sb.length == 0) str6 else sb.toString()
                                        )
                                    )
                                )
                                val fragMatchSummaryBinding24: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                fragMatchSummaryBinding24.videoUmpires.setText(
                                    Html.fromHtml(
                                        String.format(
                                            "%s",
                                            if (sb2.length == 0) str6 else sb2.toString()
                                        )
                                    )
                                )
                                val fragMatchSummaryBinding25: FragMatchSummaryBinding =
                                    matchSummaryFragment.binding!!
                                val spanned: Spanned = Html.fromHtml(
                                    String.format(
                                        "%s",
                                        if (sb3.length == 0) str6 else sb3.toString()
                                    )
                                )
                                fragMatchSummaryBinding25.matchReferee.setText(spanned)
                            }
                        }
                    }
                }
                // Hidden after every outcome of this branch, including a null body and a detached
                // fragment, as long as the view binding still exists.
                val fragMatchSummaryBinding: FragMatchSummaryBinding? =
                    matchSummaryFragment.binding
                if (fragMatchSummaryBinding != null) {
                    fragMatchSummaryBinding.progress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns the wrapped ContentInfo itself; throws ClassCastException on any instance not built
     * with the ContentInfo constructor.
     */
    fun m(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * Returns the source field of the wrapped ContentInfo.
     */
    fun n(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Ignores all of its arguments and returns false on every call.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
     * treats as false.
     */
    fun getBooleanParam(stringKeyName: String): Boolean {
        val stringParamValue = getParam(stringKeyName)
        return "1" == stringParamValue || java.lang.Boolean.parseBoolean(stringParamValue)
    }

    /**
     * Returns null for a missing or empty value and also for text that is not a valid int. For
     * example, "12" gives 12, while "1.5" logs a warning and gives null.
     */
    fun getIntegerParam(stringKeyName: String): Int? {
        val stringParamValue = getParam(stringKeyName)
        var intVal: Int? = null
        if (!TextUtils.isEmpty(stringParamValue)) {
            try {
                intVal = Integer.valueOf(stringParamValue)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams", "Couldn't parse value of " +
                            stripGcmPrefix(stringKeyName) +
                            "(" + stringParamValue + ") into an int"
                )
            }
        }
        return intVal
    }

    /**
     * Returns null for a missing, empty or malformed value; only text that is a JSON array, such
     * as ["a","b"], produces a result.
     */
    fun getJsonArrayParam(stringKeyName: String): JSONArray? {
        val stringParamValue = getParam(stringKeyName)
        if (TextUtils.isEmpty(stringParamValue)) {
            return null
        }
        try {
            return JSONArray(stringParamValue)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "Malformed JSON for key " +
                        stripGcmPrefix(stringKeyName) +
                        ": " + stringParamValue + ", falling back to default"
            )
            return null
        }
    }

    /**
     * Only kind 25 gets a custom form wrapping the ContentInfo's own text; every other kind falls
     * back to Any.toString.
     */
    override fun toString(): String {
        return when (this.kind) {
            25 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Resolves display text for key: the plain value if it is non-empty, otherwise the string
     * resource named by key_loc_key, formatted with the array in key_loc_args when there is one.
     * For example, "gcm.n.title" with no value but a "gcm.n.title_loc_key" naming a resource
     * returns that resource's text.
     */
    fun getLocalizedParam(resources: Resources, packageName: String, key: String): String? {
        val stringParamValue = getParam(key)

        // A plain value wins over a localized one.
        if (!TextUtils.isEmpty(stringParamValue)) {
            return stringParamValue
        }

        // Assume that the loc_key is the name of the string resource and find any resource string
        // that matches the key.
        val stringParamValue2 = getParam("${key}_loc_key")
        if (TextUtils.isEmpty(stringParamValue2)) {
            return null
        }
        // getIdentifier returns 0 when packageName has no string resource with that name.
        val identifier = resources.getIdentifier(stringParamValue2, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used."
            )
            return null
        }

        // Fill in the format arguments.
        val jsonArrayParam = getJsonArrayParam("${key}_loc_args")
        // A null array leaves strArr null, so the resource is returned without formatting; each
        // element is read with optString, so non-string entries become text and none are skipped.
        val strArr =
            jsonArrayParam?.let {
                Array(it.length()) { i ->
                    jsonArrayParam.optString(i)
                }
            }
        return if (strArr == null) {
            resources.getString(identifier)
        } else try {
            // Too few arguments for the resource's placeholders throws
            // MissingFormatArgumentException, which is logged and yields null; extra arguments are
            // ignored by the formatter.
            resources.getString(identifier, *strArr)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(strArr)} Default value will be used.",
                e
            )
            null
        }
    }

    fun getParam(key: String): String? {
        // Every parameter reader goes through here, so an instance not built around a Bundle fails
        // in this cast.
        val location = value as Bundle
        var str2 = key
        // Fall back to the "gcm.notification." form of a "gcm.n." key.
        if (!location.containsKey(str2)) {
            if (str2.startsWith("gcm.n.")) {
                val str22 =
                    if (!str2.startsWith("gcm.n.")) str2 else str2.replace("gcm.n.", "gcm.notification.")
                if (location.containsKey(str22)) {
                    str2 = str22
                }
            }
        }
        return location.getString(str2)
    }

    /**
     * Reloads the last fragment in the commentary pager's list by calling its loadData. A null or
     * empty list does nothing; the pager adapter must exist or !! throws, and the cast throws if
     * that fragment is not a BaseFragment.
     */
    fun refreshCurrentPage() {
        val activity = value as CommentaryFragment?
        val adapter: TitledPagerAdapter? = activity!!.pagerAdapter
        val list = adapter!!.fragments
        if (list != null && list.size > 0) {
            val fragment = list[list.size - 1] as BaseFragment
            fragment.loadData()
        }
    }

    /**
     * The kind picks the innings. Kinds 10, 11 and 12 request innings "1", "2" and "3", and any
     * other kind requests "4". Each branch first shows the fragment's progress view, then sends
     * the response to an ActionListener with kind 9, 10, 11 or 12 respectively.
     */
    fun loadComments(matchId: String) {
        when (kind) {
            10 -> {
                val activity = value as CommentaryInningsOneFragment
                activity.showProgress()
                // Innings one reads its service from the fragment class's companion; the other
                // innings read it from the fragment instance and cast it to CricketApi. A null
                // service or call throws through !!.
                val data = CommentaryInningsOneFragment.commentaryService
                data!!.getComments(CurrentMatch.apiKey, "1", matchId)!!.enqueue(ActionListener(activity, 9))
            }
            11 -> {
                val activity2 = value as CommentaryInningsTwoFragment
                activity2.showProgress()
                val service = activity2.commentaryService as CricketApi
                service.getComments(CurrentMatch.apiKey, "2", matchId)!!.enqueue(ActionListener(activity2, 10))
            }
            12 -> {
                val activity3 = value as CommentaryInningsThreeFragment
                activity3.showProgress()
                val service = activity3.commentaryService as CricketApi
                service.getComments(CurrentMatch.apiKey, "3", matchId)!!.enqueue(ActionListener(activity3, 11))
            }
            else -> {
                val activity4 = value as CommentaryInningsFourFragment
                activity4.showProgress()
                val service = activity4.commentaryService as CricketApi
                service.getComments(CurrentMatch.apiKey, "4", matchId)!!.enqueue(ActionListener(activity4, 12))
            }
        }
    }

    // Keeps only the "google.c.a." keys and "from".
    fun copyBundleWithoutGoogleKeys(): Bundle {
        // Copies first, then removes keys from the copy while looping over the original's keys, so
        // the loop never changes the set it is walking.
        val bundle = value as Bundle
        val bundle2 = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle2.remove(key)
            }
        }
        return bundle2
    }

    /**
     * Kind 3 stores only rootLayout; the first layout argument is not kept.
     */
    constructor(layout: ConstraintLayout, rootLayout: ConstraintLayout) {
        this.kind = 3
        value = rootLayout
    }

    /**
     * Kind 19 stores a copy of the Bundle, so later changes to the caller's Bundle are not seen by
     * getParam and the other readers.
     */
    constructor(context: Bundle) {
        this.kind = 19
        value = Bundle(context)
    }

    /**
     * Kind 0 acquires an unstable provider client for the URI. value is null when no provider
     * matches, uri!! throws on a null URI, and the client is given back through close().
     */
    constructor(context: Context, uri: Uri?) {
        this.kind = 0
        value = context.contentResolver.acquireUnstableContentProviderClient(uri!!)
    }

    /**
     * Kind 25 stores the ContentInfo read by c(), d(), m(), n() and toString.
     */
    constructor(info: ContentInfo) {
        this.kind = 25
        value = info
    }

    companion object {
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (!key.startsWith("gcm.n.")) {
                key
            } else key.substring(6)
        }

        @JvmStatic
        fun hasNotificationFlag(extras: Bundle): Boolean {
            return "1" == extras.getString("gcm.n.e") || "1" == extras.getString(
                "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            )
        }
    }
}
