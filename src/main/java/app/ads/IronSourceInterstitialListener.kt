/*
 * Implements an IronSource interstitial listener whose only active callback, on ad close, asks
 * IronSource to load the next interstitial and then notifies AdHelper; every other ad callback
 * does nothing. It also carries helpers whose result depends on kind: m picks a collection type,
 * and trim caps stack-trace arrays. The companion holds three shared instances with kinds 18, 19
 * and 20.
 */
package app.ads

import androidx.fragment.app.FragmentActivity

import util.AdHelper

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

import java.io.Serializable
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * kind selects the behaviour of several methods.
 */
class IronSourceInterstitialListener(
    @JvmField val kind: Int) :
    LevelPlayInterstitialListener {
    fun getAmount(): Int = 1
    fun getType(): String = ""
    fun attach(activity: FragmentActivity) {}
    fun apply(`object`: Any?): Any {
        // Any argument that is not an AtomicLong, including null, fails this cast with an
        // exception instead of returning a value.
        var ll= `object` as AtomicLong
        return ll.get()
    }

    fun b(k: Int, v: Serializable?) {

    }
    fun reset(p0: Any?) {
        ((p0 as MutableList<*>)).clear()
    }
    fun m(): Any {
        // Only kind 23 yields an insertion-ordered set; every other kind, including all three
        // companion instances, gets a ConcurrentHashMap.
        return when (kind) {
            23 -> {
               LinkedHashSet<Any?>()
            }
            else -> {
               ConcurrentHashMap<Any, Any>()
            }
        }
    }

    fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays of at most 1024 entries come back as the same array; longer ones keep the first
        // 512 and the last 512 frames and drop the middle, so 2000 frames keep indices 0–511 and
        // 1488–1999.
        if (elements.size <= 1024) {
            return elements
        }
        val finalStackTraceList = arrayOfNulls<StackTraceElement>(1024)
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

    fun detach() {}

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
        // The next interstitial is requested before AdHelper hears of the close.
        IronSource.loadInterstitial()
        AdHelper.onInterstitialClosed()
    }

    companion object {
        @JvmField
        val KIND_18 = IronSourceInterstitialListener(18)

        @JvmField
        val KIND_19 = IronSourceInterstitialListener(19)

        @JvmField
        val KIND_20 = IronSourceInterstitialListener(20)
    }
}
