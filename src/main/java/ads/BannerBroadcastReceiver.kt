package ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Shared broadcast receiver; [kind] selects how the broadcast is handled and what [target] is.
 */
class BannerBroadcastReceiver : BroadcastReceiver {

    /**
     * Kind decides which cast onReceive applies to target, so target must be of the type that
     * kind's branch expects, or a ClassCastException is thrown.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> (target as UpcomingFixturesFragment).updateBannerVisibility()

            1 -> (target as LiveFixturesFragment).updateBannerVisibility()

            2 -> (target as RecentFixturesFragment).refreshBannerVisibility()
        }
    }

    /**
     * kind is fixed at construction.
     */
    val kind: Int
    var target: Any? = null
}
