package app.media

import androidx.fragment.app.Fragment
import com.cynonex.app.sports.cricket.models.score.Inning

/**
 * Base of the innings tabs: commentary tabs reload through loadData, scorecard tabs take a new
 * innings through updateInning. Both do nothing unless a tab overrides them.
 */
open class BaseFragment : Fragment() {

    open fun loadData() {
    }

    /**
     * Both parameters are nullable, so an overriding tab must accept a null innings and a null
     * list.
     */
    open fun updateInning(inni: Inning?, f: ArrayList<Any?>?) {
    }
}
