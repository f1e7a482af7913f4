package holder

import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication

/**
 * The match on screen. ActivityMatchSummary writes it from its intent extras before its tabs are
 * built; the scorecard and commentary tabs read matchId when they make their calls.
 */
object CurrentMatch {
    /**
     * These fields live for the whole process: each keeps the last match's value until written
     * again, and is null before the first write.
     */
    var matchId: String? = null
    var competitionId: String? = null
    var title: String? = null
    var seriesName: String? = null

    // A setting, read from the resources each time it is used.
    val apiKey: String
        get() = WorldCricFanApplication.instance!!.getString(R.string.api_key)
}
