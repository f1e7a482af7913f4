package app.ads3

import hooks.ActivityHook

import perf.PerformanceModule

import android.os.RemoteException

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import ads.AdHelper
import cardshadow.ShadowDrawable
import cardshadow.ShadowPadding
import checks.NullChecks
import clock.TimeSource

import com.bumptech.glide.load.engine.h_2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads_identifier.zzj
import com.google.android.gms.internal.location.D_2
import com.google.android.gms.internal.location.u_2
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.location.zzac
import com.google.android.gms.stats.zzd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.o_2
import com.google.firebase.perf.session.SessionManager
import com.google.gson.internal.i_2
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

import factory.ValueFactory

import java.io.Serializable
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.ceil

import org.json.JSONObject

import pool.ObjectResetter
import provider.ValueProvider
import session.SessionLimits
import tasks.ExecutorHolder
import trim.StackTrimmer

/**
 * kind selects the behaviour of several interface methods. The PerformanceModule constructor uses
 * 26.
 */
class MultiTypeHelper(
    @JvmField val kind: Int) : zzj,
    StackTrimmer,
    zzd, ActivityHook,
    ObjectResetter,
    androidx.profileinstaller.c_2,
    RewardItem, RemoteCall<zzdz, Any?>, u_2, o_2, com.google.firebase.crashlytics.internal.settings.c_2, i_2,
    LevelPlayInterstitialListener, ValueProvider, ValueFactory {
    constructor(context: PerformanceModule) : this(26) {}
    override fun getAmount(): Int = 1
    override fun getType(): String = ""
    override fun attach(activity: FragmentActivity) {}
    /**
     * The argument must be an AtomicLong; its current value is returned.
     */
    override fun apply(`object`: Any?): Any {
        var ll= `object` as AtomicLong
        return ll.get()
    }

    override fun get(): Any {
        // Kind 26 returns the shared SessionManager, checked for null. Every other kind builds a
        // new single-thread executor on each call.
        return when (kind) {
            26 -> {
                SessionManager.getInstance().also {
                    NullChecks.requireNonNull(it)
                }
            }
            else -> {
                ExecutorHolder(Executors.newSingleThreadExecutor(), 1)
            }
        }
    }
    @Throws(RemoteException::class)
    override fun accept(
        p0: zzdz,
        p1: TaskCompletionSource<Any?>
    ) {
        when (kind) {
            else -> {
                p0.zzp(zzac.zza(), p1)
            }
        }
    }
    fun updateCardElevation(ll: D_2, elevation: Float) {
        val cbe = ll.b as ShadowDrawable
        val useCompatPadding = (ll.c as CardView).getUseCompatPadding()
        val preventCornerOverlap = (ll.c as CardView).getPreventCornerOverlap()

        // Bounds are recomputed and the drawable redrawn only when elevation or either card flag
        // changed.
        if (elevation != cbe.padding || cbe.useCompatPadding != useCompatPadding || cbe.preventCornerOverlap != preventCornerOverlap) {
            cbe.padding = elevation
            cbe.useCompatPadding = useCompatPadding
            cbe.preventCornerOverlap = preventCornerOverlap
            cbe.updateBounds(null)
            cbe.invalidateSelf()
        }

        // Without compat padding the card gets no padding at all.
        if (!(ll.c as CardView).getUseCompatPadding()) {
            ll.o(0, 0, 0, 0)
            return
        }

        val cbe1 = (ll.b as ShadowDrawable)
        val maxRadius = cbe1.padding
        val verticalPadding = cbe1.radius
        // padding and radius are passed in that order. ceil rounds fractional padding up, so 2.1
        // becomes 3.
        val hp = ceil(ShadowPadding.horizontal(maxRadius, verticalPadding, (ll.c as CardView).getPreventCornerOverlap()).toDouble()).toInt()
        val vp = ceil(ShadowPadding.vertical(maxRadius, verticalPadding, (ll.c as CardView).getPreventCornerOverlap()).toDouble()).toInt()
        ll.o(hp, vp, hp, vp)
    }

    override fun b(k: Int, v: Serializable?) {

    }
    @Throws(RemoteException::class)
    override fun c(p0: zzdz, p1: ListenerHolder.ListenerKey<*>, p2: Boolean, p3: TaskCompletionSource<*>) {

        // Kind 19 uses zzw; every other kind uses zzv.
        when (kind) {
            19 -> {
                p0.zzw(p1, p2 , p3)
            }
            else -> {

                p0.zzv(p1, p2 , p3)
            }
        }
    }

    /**
     * The argument must be a MutableList; it is emptied in place.
     */
    override fun reset(p0: Any?) {
        ((p0 as MutableList<*>)).clear()
    }
    override fun m(): Any {
        // Kind 23 yields an insertion-ordered set; every other kind yields a concurrent map.
        return when (kind) {
            23 -> {
               LinkedHashSet<Any?>()
            }
            else -> {
               ConcurrentHashMap<Any, Any>()
            }
        }
    }

    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays of up to 1024 frames are returned as the same array.
        if (elements.size <= 1024) {
            return elements
        }
        val finalStackTraceList = arrayOfNulls<StackTraceElement>(1024)
        // Keeps the first 512 and the last 512 frames. For 2000 frames, indices 0–511 and
        // 1488–1999 are kept.
        System.arraycopy(elements, 0, finalStackTraceList, 0, 512)
        System.arraycopy(
            elements,
            elements.size - 512,
            finalStackTraceList,
            512,
            512
        )
        return finalStackTraceList
    }

    override fun detach() {}

    override fun i(
        settingsSource: TimeSource,
        cacheBehavior: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.a_2 {
       return buildSettings(settingsSource)
    }
    override fun onAdReady(adInfo: AdInfo) {

    }
    override fun onAdOpened(adInfo: AdInfo) {

    }
    override fun onAdShowSucceeded(adInfo: AdInfo) {

    }
    override fun onAdShowFailed(e: IronSourceError, adInfo: AdInfo) {
    }


    override fun onAdClicked(adInfo: AdInfo) {

    }


    override fun onAdLoadFailed(e: IronSourceError) {}
    override fun onAdClosed(adInfo: AdInfo) {
        // A new interstitial starts loading as soon as one closes.
        IronSource.loadInterstitial()
        AdHelper.onInterstitialClosed()
    }

    companion object {
        @JvmField
        val KIND_18 = MultiTypeHelper(18)

        @JvmField
        val KIND_19 = MultiTypeHelper(19)

        @JvmField
        val KIND_20 = MultiTypeHelper(20)

        @JvmStatic
        fun buildSettings(
            cacheAccess: TimeSource
        ): com.google.firebase.crashlytics.internal.settings.a_2 {
            // Settings expire one hour (3,600,000 ms) after they are built.
            val cachedExpiration: Long = System.currentTimeMillis() + 3600 * 1000
            val settings: SessionLimits? = SessionLimits(8)
            val features: h_2? = h_2(true, false, false)
            return com.google.firebase.crashlytics.internal.settings.a_2(
                cachedExpiration,
                settings,
                features,
                10.0,
                1.2,
                60
            )
        }
    }
}
