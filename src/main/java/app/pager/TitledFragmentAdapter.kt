package app.pager

import app.media.BaseFragment
import androidx.fragment.app.D_2
import androidx.fragment.app.Z_2
import androidx.fragment.app.a0_2
import androidx.fragment.app.h0_2
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.a_2

class TitledFragmentAdapter(private val fragmentManager: a0_2?, behavior: Char) : a_2() {
    val behavior: Int = 1
    private var curTransaction: androidx.fragment.app.a_2? = null
    private var finishing = false
    private var currentPrimary: D_2? = null
    private var mode = 0
    private var fragments: ArrayList<Any>? = null
    private var titles: ArrayList<String>? = null

    constructor(fragmentManager: a0_2?, mode: Int) : this(fragmentManager, '\u0000') {
        // mode 1 requires a fragment manager
        if (mode == 1) {
            checkNotNull(fragmentManager)
        }
        this.mode = mode
        fragments = ArrayList()
        titles = ArrayList()
    }

    fun addItem(fragment: BaseFragment, title: String) {
        when (mode) {
            0 -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
            1 -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
            else -> {
                fragments!!.add(fragment)
                titles!!.add(title)
            }
        }
    }

    fun addFragment(fragment: D_2, title: String) {
        fragments!!.add(fragment)
        titles!!.add(title)
    }

    override fun a(fragment: D_2) {
        if (curTransaction == null) {
            curTransaction = androidx.fragment.app.a_2(fragmentManager!!)
        }
        val transaction = curTransaction!!
        // a fragment may only be detached through the manager it is attached to
        val attachedManager: Z_2? = fragment.s
        if (attachedManager != null && attachedManager !== transaction.p) {
            throw IllegalStateException(
                "Cannot detach Fragment attached to a different FragmentManager. Fragment $fragment is already attached to a FragmentManager."
            )
        }
        transaction.b(h0_2(fragment, 6))
        if (fragment == currentPrimary) {
            currentPrimary = null
        }
    }

    override fun b() {
        val transaction = curTransaction
        if (transaction != null) {
            if (!finishing) {
                try {
                    finishing = true
                    if (transaction.g) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    // runs the pending transaction right away
                    transaction.p.z(transaction, true)
                } finally {
                    finishing = false
                }
            }
            curTransaction = null
        }
    }

    override fun c(): Int {
        return when (mode) {
            0 -> fragments!!.size
            1 -> fragments!!.size
            else -> fragments!!.size
        }
    }

    override fun d(obj: D_2) {
    }

    override fun e(i: Int): CharSequence? {
        return when (mode) {
            0 -> titles!![i]
            1 -> titles!![i]
            else -> titles!![i]
        }
    }

    override fun g(viewPager: ViewPager) {
        if (viewPager.id == -1) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }
}
