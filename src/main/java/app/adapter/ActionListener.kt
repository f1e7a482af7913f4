/*
 * Routes several unrelated jobs through one class, chosen by the integer kind and acting on an
 * untyped payload. As a Glide Encoder it copies an InputStream into a file with a buffer borrowed
 * from the payload, which must be an ArrayPool. As a Retrofit Callback it sends each response or
 * failure to the fragment held in payload: kinds 9 to 12 page the innings commentary, 15 fills the
 * tour match list, and any other kind builds the innings tabs of a CommentaryFragment. Every use
 * casts payload to the type its kind expects, so kind and payload must be paired to match those
 * casts.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.material.tabs.TabLayout
import com.cynonex.app.sports.cricket.models.commantary.CommentsMain
import com.cynonex.app.sports.cricket.models.home.MatchFix

import app.commentary.CommentaryInningsOneFragment
import app.commentary.CommentaryInningsTwoFragment
import app.commentary.CommentaryInningsThreeFragment
import app.commentary.CommentaryInningsFourFragment
import app.tour.ui.FirstTourMatchesFragment
import app.matchsummary.CommentaryFragment
import app.matchsummary.MatchSummaryFragment
import util.AdHelper
import ballbyball.OverAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * T is only the Retrofit call type; onResponse casts each body to CommentsMain or MatchFix itself,
 * chosen by kind.
 */
open class ActionListener<T>: Encoder<Any>, Callback<T> {

    /**
     * Kinds 9, 10, 11, 12 and 15 have their own branches in both callbacks; every other value,
     * including 2 and 16, falls to the else branches.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped on purpose: encode needs an ArrayPool, the callbacks need the fragment their kind
     * expects, and reloadWhenActive needs a MatchSummaryFragment. A payload of the wrong type
     * fails with ClassCastException at the cast.
     */
    @JvmField
    var payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 16 gets a default payload, an empty list. Every other kind starts with a null
        // payload.
        this.payload = when(kind){
            16->{
                ArrayList<Any>()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Stores the payload exactly as given, with no default for kind 16, so a null passed here
     * stays null.
     */
    constructor(payload: Any?, kind: Int) {

        this.kind = kind
        this.payload = payload
    }

    /**
     * Returns the same two entries whatever the kind or payload.
     */
    fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Writes one fixed debug entry and uses neither kind nor payload.
     */
    fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun m(resultCode: Int) {
    }
    fun n(resultCode: Int, data: Float) {

    }

    /**
     * Returns true only when every read and write and the first close succeed; the input stream is
     * not closed here, which is left to the caller.
     */
    override fun encode(
        model: Any,
        file: File,
        options: Options
    ): Boolean {
        // model must be an InputStream, or this cast throws.
        val data = model as InputStream?
        var success = false
        // The 64 KiB buffer comes from the payload and goes back to it with put() in finally, on
        // success and on failure alike.
        val buffer = (payload as ArrayPool).get(
            65536,
            ByteArray::class.java
        ) as ByteArray
        // Declared outside the try so the finally block can still close the file when the copy
        // stops partway.
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            var read: Int
            // read fills at most 65,536 bytes and gives -1 at the end, so only the first read
            // bytes are written. A 70,000-byte stream is written as 65,536 bytes, then 4,464, then
            // the loop ends.
            while ((data!!.read(buffer).also { read = it }) != -1) {
                fos.write(buffer, 0, read)
            }
            // Closing inside the try means a failed flush on close is caught below and leaves
            // success false.
            fos.close()
            success = true
        } catch (e: IOException) {
            // The failure is logged only when DEBUG is enabled for the StreamEncoder tag; either
            // way false is returned.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            // After a successful copy the file is already closed, so this matters when the copy
            // threw; errors are ignored so the buffer still goes back to the pool.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            (payload as ArrayPool).put(buffer)
        }
        return success
    }


    /**
     * Every branch reports t.message through AdHelper.logError with its own prefix, and a null
     * message shows up as the text "null". The else branch never reads payload, so it works with
     * any payload.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            9 -> {

                (payload as CommentaryInningsOneFragment ).hideProgress()
                  // Hiding progress first clears the innings page's loading state before the error
                  // is reported.
                  AdHelper.logError("Ing1CmntFrgO => "+t.message)
            }
            10->{

                (payload as CommentaryInningsTwoFragment ).hideProgress()
                  AdHelper.logError("Ing2CmntFrgO => "+t.message)
            }
            11 -> {
                (payload as CommentaryInningsThreeFragment ).hideProgress()
                  AdHelper.logError("Ing3CmntFrg => "+t.message)
            }
            12 -> {
                (payload as CommentaryInningsFourFragment ).hideProgress()
                  AdHelper.logError("Ing4CmntFrgO => "+t.message)
            }

            15->{

                // The binding can be null once the fragment's view is gone, so the view is hidden
                // only when it exists.
                val binding = (payload as FirstTourMatchesFragment).binding
                if(binding!=null) {
                    (binding.c as AppCompatImageView).visibility = View.GONE
                }
                  AdHelper.logError("FrgOdiMatch => "+t.message)

            }
            else -> {
          AdHelper.logError("FrgCmntry => "+t.message)

            }
        }
    }


    fun c(
        i: Int
    ) {

    }

    /**
     * For kinds 9 to 15, data is applied only while the fragment has a host activity that is not
     * destroyed. The cleanup steps after the guard, such as hideProgress and hiding the binding
     * view, run even when it fails.
     */
    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {


        when(kind){

            9 ->{


                val activity = payload as CommentaryInningsOneFragment

                // response.body() is null for a response that was not successful, so a null body
                // only skips the update.
                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.body() as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            // Kinds 9, 10, 11 and 12 read innings 0, 1, 2 and 3 in turn, although
                            // each checks only that the list is not empty.
                            activity.inning=scoreData.innings!![0]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.overs!!
                                // Starts the change notice at the last position shown before the
                                // merge, or at -1 when the list is empty.
                                val start = items.size - 1
                                val loadedOvers = adapter.secondaryOvers!!
                                // secondaryOvers collects every page loaded so far. The visible
                                // list is rebuilt as tertiaryOvers followed by all of it. With 5
                                // items shown, 2 tertiary, 3 loaded and 4 new overs, loaded
                                // becomes 7, the list becomes 9 and the notice runs from position
                                // 4 with a count of 9.
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.tertiaryOvers!!)
                                items.addAll(loadedOvers)
                                adapter.notifyItemRangeChanged(start, items.size)
                                // Each innings has its own end flag on OverAdapter, endReached0 to
                                // endReached3 for kinds 9 to 12, and this clears the one for this
                                // innings.
                                OverAdapter.endReached0 = false
                            }
                        }
                    }
                }
                // Runs outside the guards, so the progress state clears even on a null body or a
                // destroyed activity.
                activity.hideProgress()

            }
            10->{

                val activity = payload as CommentaryInningsTwoFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.body() as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            // Second innings, index 1.
                            activity.inning=scoreData.innings!![1]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.overs!!
                                val start = items.size - 1
                                val loadedOvers = adapter.secondaryOvers!!
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.tertiaryOvers!!)
                                items.addAll(loadedOvers)
                                adapter.notifyItemRangeChanged(start, items.size)
                                OverAdapter.endReached1 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            11 ->{
                val activity = payload as CommentaryInningsThreeFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.body() as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            // Third innings, index 2.
                            activity.inning=scoreData.innings!![2]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.overs!!
                                val start = items.size - 1
                                val loadedOvers = adapter.secondaryOvers!!
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.tertiaryOvers!!)
                                items.addAll(loadedOvers)
                                adapter.notifyItemRangeChanged(start, items.size)
                                OverAdapter.endReached2 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            12 ->{
                val activity = payload as CommentaryInningsFourFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.body() as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            // Fourth innings, index 3.
                            activity.inning=scoreData.innings!![3]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.overs!!
                                val start = items.size - 1
                                val loadedOvers = adapter.secondaryOvers!!
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.tertiaryOvers!!)
                                items.addAll(loadedOvers)
                                adapter.notifyItemRangeChanged(start, items.size)
                                OverAdapter.endReached3 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            15->{

                val activity = payload as FirstTourMatchesFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    // A null responseError counts as no error. Completed, in-progress and upcoming
                    // fixtures are added in that order after whatever matches already holds, so
                    // repeated responses add to the list.
                    val activityList = response.body() as MatchFix?
                    if (activityList != null && activityList.responseError != true){
                        activity.matches.addAll(activityList.completedFixtures!!)
                        activity.matches.addAll(activityList.inProgressFixtures!!)
                        activity.matches.addAll(activityList.upcomingFixtures!!)
                    }
                    // Rebinds the list even when the body was null or reported an error.
                    val adapter=activity.adapter!!
                    adapter.items=activity.matches
                    adapter.notifyDataSetChanged()
                }
                // Hidden whether or not the activity check passed, as onFailure does for kind 15.
                val binding = activity.binding
                if(binding!=null) {
                    (binding.c as AppCompatImageView).visibility = View.GONE
                }
            }
            else ->{
                // payload must be a CommentaryFragment here. One tab is added for each innings, up
                // to four, and the pager and tab layout are then wired to the pager adapter. A
                // list of more than four innings adds no tabs, but the wiring still runs.
                val activity = payload as CommentaryFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    var score: CommentsMain? = null
                    score = response.body() as CommentsMain?
                    if (score != null) {
                        if (score.innings != null && score.innings!!.size > 0) {
                            // offscreenPageLimit is set to the number of tabs, so every innings
                            // page stays alive. With three innings, pages One, Two and Three are
                            // added and the limit is 3.
                            if (score.innings!!.size == 1) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 1
                            } else if (score.innings!!.size == 2) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 2
                            } else if (score.innings!!.size == 3) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsThreeFragment(),
                                    CommentaryFragment.thirdInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 3
                            } else if (score.innings!!.size == 4) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsThreeFragment(),
                                    CommentaryFragment.thirdInningsLabel(score)!!
                                )
                                // The fourth label is built here: "4th " plus the short name of
                                // whichever team, home or away, has the fourth innings' batting
                                // team id, else just "4th ". When the away team bats, that is "4th
                                // " plus the away short name.
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsFourFragment(), if (score.innings!!
                                            .get(3).battingTeamId == score.homeTeam!!.id
                                    ) "4th " + score.homeTeam!!.shortName else if (score.innings!![3]
                                            .battingTeamId == score.awayTeam!!.id
                                    ) "4th " + score.awayTeam!!.shortName else "4th "
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 4
                            }
                            (activity.binding!!.viewPager as ViewPager).adapter = activity.pagerAdapter
                            (activity.binding!!.tabLayout as TabLayout).setupWithViewPager(activity.binding!!.viewPager as ViewPager)
                        }
                    }
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun obtainCollectionItem(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ):  ActionListener<Any?>{



            // Wraps a CollectionItemInfo with heading set to false and the given selected flag
            // into a kind 2 listener. As a callback, kind 2 would reach the else branches, where
            // onResponse casts payload to CommentaryFragment.
            return   ActionListener<Any?>(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex,rowSpan,columnIndex,
                    columnSpan,false, selected), 2
            )
        }

    }
    /**
     * payload must be a MatchSummaryFragment. The null check on activity comes first, so
     * requireActivity, which throws when there is no activity, is reached only while one is
     * attached.
     */
    fun reloadWhenActive(){
        val fragment = payload as MatchSummaryFragment
        if (fragment.activity == null|| fragment.requireActivity().isDestroyed) {
            return
        }
        // Reached only for an attached fragment whose activity is not destroyed.
        fragment.loadHeaderImage()
    }
}
