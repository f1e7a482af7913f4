/*
 * Wraps removal of all child views from a LinearLayout as a Runnable, so the removal can be passed
 * wherever a Runnable is accepted. The constructor stores the container and an integer kind, and
 * run later clears the container.
 */
package ads

import android.widget.LinearLayout

/**
 * Both arguments are stored unchanged in init; a null container is accepted here, but run then
 * throws a NullPointerException at the !! check.
 */
class AddViewRunnable(adContainer: LinearLayout?, i: Int) : Runnable {
    val adContainer: LinearLayout?
    val kind: Int

    init {
        this.kind = i
        this.adContainer = adContainer
    }

    override fun run() {
        // Every branch, including else, clears the container, so any kind, say 0 or 99, gives the
        // same result.
        when (this.kind) {
            0 -> this.adContainer!!.removeAllViews()
            1 -> this.adContainer!!.removeAllViews()
            2 -> this.adContainer!!.removeAllViews()
            3 -> this.adContainer!!.removeAllViews()
            4 -> this.adContainer!!.removeAllViews()
            5 -> this.adContainer!!.removeAllViews()
            6 -> this.adContainer!!.removeAllViews()
            7 -> this.adContainer!!.removeAllViews()
            8 -> this.adContainer!!.removeAllViews()
            9 -> this.adContainer!!.removeAllViews()
            10 -> this.adContainer!!.removeAllViews()
            11 -> this.adContainer!!.removeAllViews()
            12 -> this.adContainer!!.removeAllViews()
            13 -> this.adContainer!!.removeAllViews()
            14 -> this.adContainer!!.removeAllViews()
            15 -> this.adContainer!!.removeAllViews()
            16 -> this.adContainer!!.removeAllViews()
            17 -> this.adContainer!!.removeAllViews()
            18 -> this.adContainer!!.removeAllViews()
            19 -> this.adContainer!!.removeAllViews()
            20 -> this.adContainer!!.removeAllViews()
            else -> this.adContainer!!.removeAllViews()
        }
    }
}
