/*
 * One binding class serves two layouts. inflate() fills the home-screen fields from activity_home,
 * while a fixture card's fields are assigned one by one on an instance made with the no-argument
 * constructor. Every view field is lateinit, so reading one that the chosen use never set throws
 * UninitializedPropertyAccessException. getRoot() answers with whichever root was assigned.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.cynonex.app.sports.cricket.R
import com.google.android.material.tabs.TabLayout

/**
 * Two layouts share this class. The home screen comes from inflate(); BannerListAdapter creates
 * an empty one for each fixture card (R.layout.banner_list_item) and sets the card's fields.
 */
class HomeActivityBinding : ViewBinding {
    // home screen
    lateinit var rootLayout: LinearLayout
    lateinit var toolbar: Toolbar
    lateinit var layout3: TabLayout
    lateinit var pager: ViewPager
    lateinit var bannerImage: ImageView
    lateinit var layout2: LinearLayout
    lateinit var view2: TextView
    lateinit var layout1: LinearLayout

    // The banner label, under the names the ad listeners use for it.
    val adText: TextView get() = view2
    val placeholder: TextView get() = view2

    // fixture card
    lateinit var card: CardView
    lateinit var awayLogo: AppCompatImageView
    lateinit var homeLogo: AppCompatImageView
    lateinit var awayName: AppCompatTextView
    lateinit var matchInfo: AppCompatTextView
    lateinit var dateTime: AppCompatTextView
    lateinit var competitionName: AppCompatTextView
    lateinit var homeName: AppCompatTextView
    lateinit var matchType: AppCompatTextView

    /**
     * This falls back to card whenever rootLayout is unset; if neither was assigned, reading card
     * throws UninitializedPropertyAccessException. A card binding that also had rootLayout set
     * would report the home root instead.
     */
    override fun getRoot(): View = if (::rootLayout.isInitialized) rootLayout else card

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeActivityBinding {
            // Inflated with no parent, so the root is detached and carries no parent layout
            // params.
            val view = inflater.inflate(R.layout.activity_home, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The binding starts empty and is filled field by field. Any field not assigned here,
            // such as each card field, stays unset for the home screen.
            val binding = HomeActivityBinding()
            // Once rootLayout is assigned, getRoot() returns the home root rather than card.
            binding.rootLayout = view as LinearLayout
            binding.toolbar = find(R.id.toolbar)
            binding.layout3 = find(R.id.layout3)
            binding.pager = find(R.id.pager)
            binding.bannerImage = find(R.id.banner_image)
            binding.layout2 = find(R.id.layout2)
            binding.view2 = find(R.id.view2)
            binding.layout1 = find(R.id.layout1)
            return binding
        }
    }
}
