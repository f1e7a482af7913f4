package app.util

import S0.m_2

import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.datastore.core.CorruptionException

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.w_2
import com.bumptech.glide.load.resource.bitmap.A_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zaq
import com.google.android.gms.internal.common.zzd
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.stats.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.Protocol

import okio.u_2

import org.json.JSONException
import org.json.JSONObject

import q0.n_2

/**
 * Implements a number of unrelated callbacks in one class;
 * [kind] selects the behaviour where it matters.
 */
class SwitchableHelper(@JvmField val kind: Int) : zaq, zze, H2.a_2, androidx.datastore.core.a_2, G0.i_2, m_2, androidx.profileinstaller.c_2, o_2, A_2, zzd, Continuation<Any, Any>, RemoteCall<Any?, Any?>, com.google.common.base.o_2, com.google.firebase.crashlytics.internal.settings.c_2, com.google.gson.internal.i_2, RewardItem {

    /**
     * Ignores the corePoolSize argument and always builds a single-thread pool with the caller's
     * thread factory, by delegating to zac with 1 as both the thread count and the
     * exceptionHandling value.
     */
    override fun zaa(factory: ThreadFactory?, corePoolSize: Int): ExecutorService? = zac(1, factory, 1)

    /**
     * Ignores both arguments and always builds a four-thread pool with the default thread factory;
     * exceptionHandling is passed as 2 but zac does not read it.
     */
    override fun zab(corePoolSize: Int, exceptionHandling: Int): ExecutorService? = zac(4, Executors.defaultThreadFactory(), 2)

    override fun zac(corePoolSize: Int, factory: ThreadFactory?, exceptionHandling: Int): ExecutorService? {
        // The same value is used as both the core and the maximum size below, so the pool has a
        // fixed size; with an unbounded queue it would never grow past the core size anyway.
        val maximumThreads = corePoolSize
        val keepAliveTime: Long = 60
        val executor = ThreadPoolExecutor(
            maximumThreads,
            corePoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            factory
        )
        // Lets even core threads exit after 60 idle seconds, so an unused pool holds no threads;
        // new threads are created again when work arrives.
        executor.allowCoreThreadTimeOut(true)
        // Wrapping hides the ThreadPoolExecutor, so callers cannot cast it back and change its
        // size or timeout.
        return Executors.unconfigurableExecutorService(executor)
    }

    /**
     * Returns null for every kind and every task, so a continuation built from this helper always
     * yields a null result.
     */
    override fun then(task: Task<Any>?): Any? {
        when (kind) {
            19 -> {
                zzbi.j
            }
        }
        return null
    }

    fun s(cs: CharSequence?): Boolean {
        // True only when the sequence is an instance of H.d_2; a null argument gives false.
        return cs is H.d_2
    }

    override fun h() {}

    override fun g() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }

    /**
     * Writes the raw data behind a GIF resource to the cache file: the resource is unwrapped, cast
     * down to the decoder, and its byte buffer is written out; a resource of any other shape fails
     * with ClassCastException instead of returning false.
     */
    override fun d(
        resource: Any?,
        file: File?,
        options: G0.g_2?,
    ): Boolean {

        val drawable = (resource as w_2).get() as Q0.c_2

        val gifDecoder = drawable.a.b as Q0.h_2

        return try {
            // A read-only duplicate is written, so the decoder's own buffer keeps its position and
            // limit and can still be decoded afterwards.
            Y0.c_2.d(gifDecoder.a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Encoding failures are reported only by the false result; the warning is logged only
            // when the GifEncoder tag allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN))
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            false
        }
    }

    override fun j(options: G0.g_2?): EncodeStrategy {
        // SOURCE tells Glide to cache the original data rather than a transformed result, which
        // matches d writing the undecoded GIF bytes.
        return EncodeStrategy.SOURCE
    }

    @Throws(IOException::class)
    override fun f(mediaExtractor: MediaExtractor, parcelFileDescriptor: Any?) {
        mediaExtractor.setDataSource((parcelFileDescriptor as ParcelFileDescriptor).fileDescriptor)
    }

    override fun k(retriever: MediaMetadataRetriever, parcelFileDescriptor: Any?) {
        retriever.setDataSource((parcelFileDescriptor as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, result: Any?) {
        val taskCompletionSource = result as TaskCompletionSource<*>
        (client as zzdz).zzB(taskCompletionSource)
    }

    override fun apply(input: Any?): Any? {
        // True when any parameter of the constructor is exactly String, wherever it appears; for
        // example (Int, String) gives true and () gives false.
        return Arrays.asList(*(input as Constructor<*>).parameterTypes).contains(String::class.java)
    }

    /**
     * Kind 24 gets a fresh ArrayDeque and every other kind a fresh TreeMap, whose keys must be
     * mutually comparable.
     */
    override fun m(): Any = when (kind) {
        24 -> ArrayDeque<Any>()
        else -> TreeMap<Any, Any>()
    }

    /**
     * Rethrows the corruption instead of supplying a replacement value, so the failure reaches the
     * caller unchanged.
     */
    override fun a(exception: CorruptionException): Any? {
        throw exception
    }

    override fun c(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {}

    @Throws(JSONException::class)
    override fun i(responseSource: e3.b_2, json: JSONObject): com.google.firebase.crashlytics.internal.settings.a_2 {
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // "session" is optional; when it is absent an empty object is used, so
        // max_custom_exception_events falls back to 8.
        val sessionJson = if (json.has("session")) {
            json.getJSONObject("session")
        } else {
            JSONObject()
        }
        val sessionData = n_2(sessionJson.optInt("max_custom_exception_events", 8))
        val featuresJson = json.getJSONObject("features")
        val featuresData = com.bumptech.glide.load.engine.h_2(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false))
        val expiresAtMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        }else {
            // Without an explicit expiry, the settings expire one cache duration from now; with
            // the default 3600 seconds that is now plus 3,600,000 ms, and 1000L keeps the product
            // in Long range.
            System.currentTimeMillis() + cacheDuration * 1000L
        }
        return com.google.firebase.crashlytics.internal.settings.a_2(
            expiresAtMillis, sessionData, featuresData, onDemandUploadRatePerMinute,
            onDemandBackoffBase, onDemandBackoffStepDurationSeconds
        )
    }

    override fun getType() = ""

    /**
     * Collapses repeated runs of stack frames, such as deep recursion, so that each repeating
     * block appears at most ten times in a row.
     */
    override fun e(elements: Array<StackTraceElement?>?): Array<StackTraceElement?>? {
        // Maps each frame to the latest index at which it started a copied element or block; a
        // repeat is only suspected when the current frame is already in this map.
        val valueToFirstIndexKeyInput = HashMap<StackTraceElement?, Int>()
        val resultArray = elements!!.copyOf(elements.size)
        var resultIndex = 0

        var duplicatesPercent = 1

        var keyInputIndex = 0
        var valueToFind: StackTraceElement?
        while (keyInputIndex < elements.size) {
            valueToFind = elements[keyInputIndex]
            val ascendingIndexKeyInput = valueToFirstIndexKeyInput[valueToFind]
            if (ascendingIndexKeyInput != null) {
                val valueAtIdx = ascendingIndexKeyInput
                val offsetBase = keyInputIndex - valueAtIdx

                // The candidate block runs from the earlier occurrence up to the current index,
                // and the same length must fit in the rest of the array before it is compared.
                if (keyInputIndex + offsetBase <= elements.size) {
                    var checkOffset = 0

                    var allOffset = true
                    while (checkOffset < offsetBase) {
                        if (elements[valueAtIdx + checkOffset] != elements[keyInputIndex + checkOffset]) {
                            allOffset = false
                            break
                        }
                        checkOffset++
                    }

                    // For example [a,b,a,b,a,b]: at index 2, a was seen at 0, elements 0..1 match
                    // elements 2..3, so the block of 2 is copied and the scan jumps to index 4.
                    if (allOffset) {
                        val lengthBeforeDuplicates = keyInputIndex - ascendingIndexKeyInput

                        // Copy the repeated block only while the repeat limit is not reached
                        if (duplicatesPercent < 10) {
                            System.arraycopy(elements, keyInputIndex, resultArray, resultIndex, lengthBeforeDuplicates)
                            resultIndex += lengthBeforeDuplicates
                            duplicatesPercent += 1
                        }

                        // Moving the mapping forward makes the next comparison use the most recent
                        // copy of the block, so consecutive repeats chain together.
                        valueToFirstIndexKeyInput[valueToFind] = keyInputIndex
                        keyInputIndex += lengthBeforeDuplicates
                        continue
                    }
                }
            }

            // Any frame that does not continue a repeat ends the current run and restarts the
            // repeat limit.
            duplicatesPercent = 1

            resultArray[resultIndex++] = elements[keyInputIndex]

            valueToFirstIndexKeyInput[valueToFind] = keyInputIndex
            keyInputIndex++
        }

        // Returns the input array itself when nothing was dropped, and otherwise a copy trimmed to
        // the kept frames; a null array throws from the !! above.
        return if (resultIndex < elements.size) {
            resultArray.copyOf(resultIndex)
        } else {
            elements
        }
    }

    override fun getAmount() = 1

    /**
     * Translates an install result code into its name for logging; codes 6, 7 and 8 are logged as
     * errors with data cast to Throwable, so their data must be a Throwable or null.
     */
    override fun b(code: Int, data: Serializable?) {
        val diagnosticEnum: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            else -> ""
        }
        if (
            code == 6 ||
            code == 7 ||
            code == 8
        ) {
            Log.e("ProfileInstaller", diagnosticEnum, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", diagnosticEnum)
        }
    }

    companion object {
        /**
         * Returns the names of the given protocols, leaving out HTTP/1.0.
         */
        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // Compares by identity against the enum constant, so every protocol except HTTP_1_0 is
            // kept, in the original order.
            val result = protocols.filter { p: Protocol -> p !== Protocol.HTTP_1_0 }
            return ArrayList(result.map { it.toString() })
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = okio.e()
            // Passes each kept name's length and then the name itself to the buffer, in list
            // order, and finally returns the buffer's accumulated content as bytes.
            for (protocol in toProtocolNames(protocols)) {
                result.N(protocol.length)
                result.S(protocol)
            }
            return result.A(result.b)
        }


        /**
         * Mutable and null until some caller assigns it; nothing here sets it.
         */
        @JvmField
        var sharedInstance: SwitchableHelper? = null

        @JvmStatic
        fun bind(view: View): SwitchableHelper {

            // The checks run in a fixed order and stop at the first missing view, whose resource
            // name is put in the message.
            if (j2.c_2.q<TextView>(view, R.id.advertiser) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.advertiser)
                    )
                )
            }

            if (j2.c_2.q<ImageView>(view, R.id.icon) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.icon)
                    )
                )
            }

            if (j2.c_2.q<TextView>(view, R.id.ad_headline) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ad_headline)
                    )
                )
            }

            if (j2.c_2.q<AppCompatButton>(view, R.id.ad_call_to_action) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ad_call_to_action)
                    )
                )
            }

            if (j2.c_2.q<TextView>(view, R.id.ad_body_tv) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ad_body_tv)
                    )
                )
            }

            if (j2.c_2.q<MediaView>(view, R.id.ad_media) == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ad_media)
                    )
                )
            }

            // The cast runs only after every child is found, so a root of the wrong type throws
            // ClassCastException only when all six views are present.
            view as NativeAdView
            return SwitchableHelper(5)
        }

        @JvmStatic
        fun createPath(fx: Float, fy: Float, tx: Float, ty: Float) = Path().apply {
            moveTo(fx, fy)
            lineTo(tx, ty)
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * A shared instance with kind 19, the kind that then checks for.
         */
        @JvmField
        val typeNineteen = SwitchableHelper(19)

        @JvmField
        val typeTwenty = SwitchableHelper(20)

        @JvmField
        val typeTwentyOne = SwitchableHelper(21)

        @JvmStatic
        fun String.stringToSource(isInput: Boolean): u_2 {
            val buffer = okio.e()
            buffer.S(this)
            return okio.internal.e.d(buffer, isInput)
        }
    }
}
