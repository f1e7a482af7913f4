/*
 * Implements thirteen library callback interfaces in one class. The type number fixed at
 * construction switches behaviour in accept, then(task) and construct, while most other overrides
 * are fixed no-ops or thin delegations. The companion adds standalone helpers: a binary search
 * over a newline-separated byte index, a class-file path filter, tab indicator geometry,
 * surround-text deletion that respects atomic spans, and path relativizing. Preset instances with
 * types 18 to 21 are exposed as companion fields, and each instance holds only its val type.
 */
package app.multi

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.view.View
import androidx.fragment.app.Z_2
import anim.AnimationUtils
import checks.Preconditions
import com.bumptech.glide.load.resource.bitmap.A_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.O
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.common.reflect.ThreeViewBinding
import com.google.gson.internal.ObjectConstructor
import diskcache.CacheKey
import diskcache.DiskCache
import host.CallbackHost
import input.EditorConnection
import lifecycle.Lifecycle
import lifecycle.LifecycleListener
import lifecycle.LifecycleSource
import modelloader.DelegatingModelLoader
import modelloader.ModelLoader
import modelloader.ModelLoaderFactory
import modelloader.MultiModelLoaderFactory
import modelloader.UrlModel
import okio.Path
import option.CacheKeyUpdater
import owner.CallbackOwner
import pool.Factory
import pool.Resetter
import provider.Provider
import span.AtomicSpan
import tab.TabView
import viewcompat.LegacyViewController
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

/** Several small callback implementations in one class; [type] selects the behaviour where they differ. */
open class FlexibleCallback(@JvmField val type: Int) :
    DiskCache,
    CacheKeyUpdater<Any>,
    ModelLoaderFactory<Any, InputStream>,
    Lifecycle,
    LifecycleSource,
    Factory<Any>,
    Resetter<Any>,
    A_2<AssetFileDescriptor>,
    Continuation<Any?, Any?>,
    RemoteCall<Any, Any>,
    SuccessContinuation<Void, Boolean>,
    ObjectConstructor<Any>,
    Provider<Any> {

    /**
     * Their type numbers pick branches in accept (20 versus any other) and in then(task) (18, or
     * the default branch for 19, 20 and 21).
     */
    public companion object {
        @JvmField
        public val CLIENT_KEY_CONTINUATION: FlexibleCallback = FlexibleCallback(18)

        @JvmField
        public val DEFAULT_CONTINUATION: FlexibleCallback = FlexibleCallback(19)

        @JvmField
        public val CLIENT_REMOTE_CALL: FlexibleCallback = FlexibleCallback(20)

        @JvmField
        public val SERVICE_REMOTE_CALL: FlexibleCallback = FlexibleCallback(21)

        /**
         * Binary search over the sorted, newline-separated entries in [index] for the entry equal to
         * the byte arrays of [text] from [textIndex] on, joined with '.'. Returns it, or null.
         */
        @JvmStatic
        public fun findMatchingLine(
            index: ByteArray,
            text: Array<ByteArray>,
            textIndex: Int,
        ): String? {
            // The search keeps a half-open byte window [low, high) of index, and each probe
            // narrows it to one side of a whole line. Every line, including the last, must end
            // with '\n', since the line-length scan stops only there.
            var low: Int = 0
            var high: Int = index.size
            while (low < high) {
                // Walk back from the middle to the '\n' before the line.
                var mid: Int = (low + high) / 2
                // If no '\n' precedes mid, mid ends at -1 and the line starts at 0. If mid already
                // sits on a '\n', the probe takes the line after it.
                while (mid > -1 && index[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart: Int = mid + 1

                // Locate the '\n' at the end of the line.
                var lineLength: Int = 1
                // The count starts at 1, so a line is assumed to hold at least one byte, and its
                // first byte is never tested for '\n'.
                while (index[lineStart + lineLength] != '\n'.code.toByte()) {
                    lineLength++
                }
                val lineEnd: Int = lineStart + lineLength

                var textPos: Int = textIndex
                var textMid: Int = 0
                var dotDot: Boolean = false

                // Compare the joined text with the line byte by byte.
                var c: Int = 0
                var compare: Int = 0
                while (true) {
                    // After a text part is used up and more follow, one iteration yields a
                    // synthetic '.' before the next part. Bytes are compared unsigned, so values
                    // above 0x7F sort after ASCII.
                    val textByte: Int = if (dotDot) {
                        dotDot = false
                        '.'.code
                    } else {
                        text[textPos][textMid].toInt() and 0xff
                    }
                    compare = textByte - (index[lineStart + c].toInt() and 0xff)
                    if (compare != 0) {
                        break
                    }
                    c++
                    textMid++

                    if (c == lineLength) {
                        // The line is fully matched, and any remaining text is judged by the
                        // length check below.
                        break
                    }

                    if (text[textPos].size != textMid) {
                        continue
                    }

                    if (textPos == text.size - 1) {
                        // The last text part is consumed, though the line may still have bytes
                        // left.
                        break
                    }

                    // Queues a '.' and moves to the next part. textMid becomes -1 so the increment
                    // after comparing the '.' lands on index 0 of that part.
                    dotDot = true
                    textPos++
                    textMid = -1
                }

                // If the text sorts before this line, keep only the bytes before the line's
                // leading '\n'. If it sorts after, resume just past the line's trailing '\n'.
                if (compare < 0) {
                    high = mid
                } else if (compare > 0) {
                    low = lineEnd + 1
                } else {
                    // Equal so far: the shorter remainder sorts first.
                    val begin: Int = lineLength - c
                    // end counts text bytes left unmatched in the current and later parts, not
                    // counting the '.' joins; begin counts line bytes left unmatched.
                    var end: Int = text[textPos].size - textMid
                    for (i in textPos + 1 until text.size) {
                        end += text[i].size
                    }

                    when {
                        end < begin -> {
                            high = mid
                        }

                        end > begin -> {
                            low = lineEnd + 1
                        }

                        else -> {
                            // Both sides ran out together. Example: for index "a.b\nc\n" and text
                            // ["a","b"], the first probe (mid 3) sees line "c", and 'a' < 'c' sets
                            // high to 3. The next probe walks mid 1 back to -1, then matches 'a',
                            // the synthetic '.', and 'b'. It stops with c 3 equal to lineLength
                            // and begin = end = 0, so "a.b" is returned.
                            return String(index, lineStart, lineLength, Charsets.UTF_8)
                        }
                    }
                }
            }
            // The window emptied without an exact match.
            return null
        }

        @JvmStatic
        public fun isNotClassFile(path: Path): Boolean {
            // The check ignores case, so "Foo.CLASS" also gives false. Any other name, including
            // one with no extension, gives true.
            return !path.name.endsWith(".class", true)
        }

        @JvmStatic
        public fun getTabBounds(layout: TabLayout, title: View?): RectF {
            // A missing tab gives an empty RectF at the origin, which setIndicatorBounds then
            // blends from or toward.
            if (title == null) {
                return RectF()
            }
            // Only a TabView while layout.D is false gets content-sized bounds. Every other view
            // uses its full layout box in parent coordinates.
            return if (!layout.D && title is TabView) {
                getChipTabBounds(title)
            } else {
                RectF(
                    title.left.toFloat(),
                    title.top.toFloat(),
                    title.right.toFloat(),
                    title.bottom.toFloat()
                )
            }
        }

        /**
         * Width is the content width raised to at least 24 dp, height is the content height, and
         * both are centred on the view. Example: at 2x density minWidth is 48, so content 30x20 in
         * a view spanning 0..100 by 0..40 gives centre (50, 20) and RectF(26, 10, 74, 30). Odd
         * sizes lose a pixel to integer halving.
         */
        private fun getChipTabBounds(chip: TabView): RectF {
            val contentWidth: Int = chip.contentWidth
            val contentHeight: Int = chip.contentHeight
            val minWidth: Int = ViewUtils.dpToPx(chip.context, 24).toInt()
            val width: Int = if (contentWidth < minWidth) minWidth else contentWidth
            val left: Int = chip.left
            val right: Int = chip.right
            val top: Int = chip.top
            val bottom: Int = chip.bottom
            val centerX: Int = (left + right) / 2
            val centerY: Int = (top + bottom) / 2
            val halfWidth: Int = width / 2
            val halfHeight: Int = contentHeight / 2
            return RectF(
                (centerX - halfWidth).toFloat(),
                (centerY - halfHeight).toFloat(),
                (centerX + halfWidth).toFloat(),
                (centerY + halfHeight).toFloat()
            )
        }

        @JvmStatic
        public fun deleteSurrounding(
            imConnection: EditorConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // A negative length or a missing Editable returns false without touching the text.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            var start: Int = Selection.getSelectionStart(editable)
            var end: Int = Selection.getSelectionEnd(editable)
            // This only works with a collapsed cursor; a selection range or a missing selection
            // returns false.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            if (inCodePoints) {
                // Walk back over the code points before the cursor; -1 marks an unpaired surrogate.
                var numCodePointsBefore: Int = Math.max(beforeLength, 0)
                var bstart: Int = start
                if (bstart < 0 || editable.length < bstart || numCodePointsBefore < 0) {
                    bstart = -1
                } else {
                    var waitingForHigh: Boolean = false
                    while (numCodePointsBefore > 0) {
                        bstart--
                        if (bstart < 0) {
                            // Reaching the start of the text with fewer code points than requested
                            // clamps to 0. A pending low surrogate with no high half before it
                            // invalidates the range instead.
                            bstart = if (waitingForHigh) -1 else 0
                            break
                        }
                        val ch: Char = editable[bstart]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                bstart = -1
                                break
                            }
                            numCodePointsBefore--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            numCodePointsBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            bstart = -1
                            break
                        } else {
                            // For a low surrogate, the code point is counted only once its high
                            // half is found.
                            waitingForHigh = true
                        }
                    }
                }

                // Walk forward over the code points after the cursor; -1 marks an unpaired surrogate.
                var numCodePointsAfter: Int = Math.max(afterLength, 0)
                val length: Int = editable.length
                var bend: Int = end
                if (bend < 0 || length < bend || numCodePointsAfter < 0) {
                    bend = -1
                } else {
                    var waitingForLow: Boolean = false
                    while (numCodePointsAfter > 0) {
                        if (bend >= length) {
                            // Reaching the end of the text clamps to length, unless a high
                            // surrogate is still waiting for its low half.
                            bend = if (waitingForLow) -1 else length
                            break
                        }
                        val ch: Char = editable[bend]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(ch)) {
                                bend = -1
                                break
                            }
                            numCodePointsAfter--
                            bend++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            numCodePointsAfter--
                            bend++
                        } else if (Character.isLowSurrogate(ch)) {
                            bend = -1
                            break
                        } else {
                            // For a high surrogate, step past it and require a low surrogate next,
                            // counting the pair as one code point. Example: in a, U+1F600, b with
                            // the cursor at 1 and afterLength 1, bend goes 1, 2, 3 and covers both
                            // halves.
                            bend++
                            waitingForLow = true
                        }
                    }
                }
                // An unpaired surrogate on either side cancels the whole deletion.
                if (bstart == -1 || bend == -1) {
                    return false
                }
                start = bstart
                end = bend
            } else {
                // Char mode only clamps. Example: cursor 3, beforeLength 5, afterLength 2 and
                // length 4 give the range [0, 4).
                start = Math.max(start - beforeLength, 0)
                end = Math.min(end + afterLength, editable.length)
            }

            // Deletion happens only when an AtomicSpan overlaps the range; otherwise false is
            // returned and the text is left as is.
            val spans: Array<AtomicSpan>? =
                editable.getSpans(start, end, AtomicSpan::class.java)
            var deleted: Boolean = false
            if (!spans.isNullOrEmpty()) {
                for (span in spans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // Widens the range to the union of all overlapping spans, so each one is
                    // deleted whole. Example: range [2, 3) overlapping a span at [0, 5) deletes
                    // [0, 5).
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }

                start = Math.max(start, 0)
                end = Math.min(end, editable.length)

                // Bracketing the delete with beginBatchEdit and endBatchEdit groups it as one edit
                // on the connection.
                imConnection.beginBatchEdit()
                editable.delete(start, end)
                imConnection.endBatchEdit()
                deleted = true
            }
            return deleted
        }

        /** Strips [other] from the front of this path and resolves the rest, with '/' separators, against the root. */
        @JvmStatic
        public fun Path.relativize(other: Path): Path {
            val string: String = other.toString()
            // removePrefix leaves the string unchanged when it does not start with other's text,
            // and backslashes become '/'. Example: C:\a\b against C:\a leaves \b, then /b.
            val cpy: String = toString().removePrefix(string).replace('\\', '/')
            return okio.internal.a_2.c / cpy
        }
    }

    /**
     * Nothing is added to the digest, so the value leaves it unchanged.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {}

    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    override fun accept(client: Any, result: Any) {
        // Type 20 hands the completion source to the client's zzy. Any other type wraps it in O
        // and passes it to zzE on the client's service. Both casts throw ClassCastException for
        // other argument classes.
        when (type) {
            20 -> {
                val source = result as TaskCompletionSource<Void>
                (client as zzdz).zzy(source)
                return
            }
            else -> {
                val source = result as TaskCompletionSource<Void>
                ((client as zzdz).service as zzv).zzE(O(source))
                return
            }
        }
    }

    /**
     * This acts as a cache that keeps nothing: put discards its writer, and get always reports a
     * miss with null.
     */
    override fun get(key: CacheKey): File? {
        return null
    }

    override fun addListener(listener: LifecycleListener) {
        // The listener is started at once and no reference is kept, so removeListener has nothing
        // to undo.
        listener.onStart()
    }

    override fun reset(instance: Any) {}

    /**
     * Each call builds a fresh v_2.
     */
    override fun create(): Any {
        return com.bumptech.glide.load.engine.v_2()
    }

    /**
     * Passes the descriptor's start offset and length, so only that region of the underlying file
     * is read, as for an asset packed inside a larger file.
     */
    @Throws(IOException::class)
    override fun f(extractor: MediaExtractor, descriptor: AssetFileDescriptor) {
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun put(key: CacheKey, writer: ThreeViewBinding) {}

    /**
     * Fetches the config from a_2.e() and passes it through Preconditions.checkNotNull before
     * returning it.
     */
    override fun get(): Any {
        val config = com.google.firebase.perf.config.a_2.e()
        Preconditions.checkNotNull(config)
        return config
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Delegates to whatever loader the factory provides for UrlModel to InputStream.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, InputStream> {
        return DelegatingModelLoader(factory.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    /**
     * Uses the same region-limited source as f, here for metadata retrieval.
     */
    override fun k(retriever: MediaMetadataRetriever, descriptor: AssetFileDescriptor) {
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun construct(): Any {
        // Type 24 builds an empty ArrayList; every other type builds an empty LinkedHashMap, which
        // keeps insertion order.
        return when (type) {
            24 -> ArrayList<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package, and the returned signatures array
        // may be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    open fun setIndicatorBounds(
        layout: TabLayout,
        startTab: View?,
        endTab: View?,
        offset: Float,
        indicator: Drawable
    ) {
        // A null tab yields an empty rect, so that edge of the indicator blends from or to x 0.
        val startBounds: RectF = getTabBounds(layout, startTab)
        val endBounds: RectF = getTabBounds(layout, endTab)
        // Only left and right move with offset; top and bottom keep the indicator's current
        // bounds.
        indicator.setBounds(
            AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), offset),
            indicator.bounds.top,
            AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), offset),
            indicator.bounds.bottom
        )
    }

    @Throws(ApiException::class)
    override fun then(task: Task<Any?>): Any? {
        when (type) {
            // Type 17 treats a false task result as an already unregistered listener and fails
            // with ApiException, while true yields null. Reading task.result throws if the task
            // did not succeed.
            17 -> {
                if (!(task.result as Boolean)) {
                    throw ApiException(Status(13, "listener already unregistered"))
                }
                return null
            }
            // Type 18 and every type other than 17 read zzbi.j and return null, whatever the task
            // holds.
            18 -> {
                val clientKey = zzbi.j
                return null
            }
            else -> {
                val clientKey = zzbi.j
                return null
            }
        }
    }

    /**
     * Selects type 26; owner is not kept.
     */
    constructor(owner: CallbackOwner) : this(26)

    /**
     * Selects type 11. On API 30 and above it builds s_2(view, 24) and sets its c to view; below
     * that it builds a LegacyViewController(view, 24). Neither object is kept in a field.
     */
    constructor(view: View) : this(11) {
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.s_2(view, 24).c = view
        } else {
            LegacyViewController(view, 24)
        }
    }

    /**
     * Ignores the incoming value and returns an already completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Selects type 9; host and component are not kept.
     */
    constructor(host: CallbackHost, component: Z_2) : this(9)
}
