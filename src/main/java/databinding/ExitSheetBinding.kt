package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The home screen's exit bottom sheet (layout 0x7f0c008c), bound by ActivityHomeMain: b the root,
 * d the frame for Google's native ad, a the exit text, e the cancel text, f the Audience Network
 * NativeAdLayout, g the native-ad section, c the divider under it.
 */
class ExitSheetBinding(
    val b: View,
    val d: View,
    val a: View,
    val e: View,
    val f: View,
    val g: View,
    val c: View
) : ViewBinding {
    /**
     * The root is b, not a.
     */
    override fun getRoot(): View = b
}
