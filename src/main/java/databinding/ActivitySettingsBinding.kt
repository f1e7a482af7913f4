package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.facebook.ads.NativeAdLayout
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The settings screen (layout 0x7f0c0020), bound by ActivitySettings. The root comes twice: as the
 * root and as the content view.
 */
class ActivitySettingsBinding(
    private val rootView: LinearLayout,
    val row0: LinearLayout,
    val flAdplaceholder: FrameLayout,
    val main: LinearLayout,
    val row1: LinearLayout,
    val adContainer: LinearLayout,
    val row4: LinearLayout,
    val row2: LinearLayout,
    val row3: LinearLayout,
    val facebookAdLayout: NativeAdLayout,
    val themeGroup: RadioGroup,
    val themeRadio3: MaterialRadioButton,
    val themeRadio2: MaterialRadioButton,
    val themeRadio1: MaterialRadioButton,
    val adPlaceholder: View,
    val autoRefreshSwitch: MaterialSwitch,
    val sleepSwitch: MaterialSwitch,
    val versionText: TextView,
    val bottomView: View
) : ViewBinding {
    // The shimmer that stands in for the native ad until one loads, under the name the Google ad
    // handler uses for it.
    val progressBar: View get() = adPlaceholder

    /**
     * Typed as LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
