package layoutbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The splash screen (layout 0x7f0c001d), bound by ActivitySplash. */
class ActivitySplashBinding(
    private val rootView: ConstraintLayout,
    val rootLayout: ConstraintLayout
) : ViewBinding {
    /**
     * rootView, not rootLayout, is what getRoot hands out.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
