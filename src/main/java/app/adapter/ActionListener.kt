package app.adapter

import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderOptions
import app.loader.LoaderRegistry
import app.loader.OptionsLoader
import app.loader.UriFetcherFactory
import app.loader.UriLoader

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Z_2
import androidx.lifecycle.m0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.internal.ads.M5
import com.google.android.gms.internal.ads.zzfkp
import com.google.android.gms.internal.ads.zzfla
import com.google.android.gms.internal.ads.zzfmh
import com.google.android.material.tabs.TabLayout
import com.google.common.reflect.x_2
import com.cynonex.app.sports.cricket.models.commantary.CommentsMain
import com.cynonex.app.sports.cricket.models.home.MatchFix

import app.dispatch.ValueHolder
import app.handlers.ClickCallback
import app.commentary.CommentaryInningsOneFragment
import app.commentary.CommentaryInningsTwoFragment
import app.commentary.CommentaryInningsThreeFragment
import app.commentary.CommentaryInningsFourFragment
import app.tour.ui.TourMatchesFragment
import app.ads2.CommentaryFragment
import app.ads2.MatchSummaryFragment
import app.adapters.ViewUtils
import app.ads.AdHelper
import app.cache.CacheProvider
import app.compat.ContentInfoHelper
import app.json.JsonEncoderConfig
import app.json.JsonEncoderContext
import app.encoding.EncodeOptions
import app.encoding.Encoder
import app.input.InputContentWrapper
import app.message.WebMessageData
import C3.OverAdapter
import app.peer.PeerFactory
import app.supply.ValueProvider
import app.text.TextViewWrapper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.util.ArrayList

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import retrofit2.N_2

/**
 * One class serves many callback roles. `kind` picks the role and `payload` holds the object that
 * role works on. Each override casts `payload` to the type it expects, so calling a method meant
 * for another kind fails with ClassCastException.
 */
open class ActionListener: WebMessageListenerBoundaryInterface, LoaderFactory, Encoder, UriFetcherFactory, retrofit2.g_2,
    Z_2, androidx.core.view.c_2, androidx.profileinstaller.c_2, ValueProvider, zaj,
    OnDelegateCreatedListener<LifecycleDelegate> {

    @JvmField
    val kind: Int
    @JvmField
    var payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 5 and 16 get a default payload: kind 5 gets the LoaderOptions(7) that
        // createLoader reads, and kind 16 gets an empty list. Every other kind starts with a null
        // payload.
        this.payload = when(kind){
            5->{
                LoaderOptions(7)
            }
            16->{
                ArrayList<Any>()
            }
            else -> {
                null
            }
        }
    }

    /**
     * No check is made that payload matches kind; the caller must pair them to suit the methods
     * that will be called.
     */
    constructor(payload: Any?, kind: Int) {

        this.kind = kind
        this.payload = payload
    }

    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) {

        // On API 25 and above the payload is an InputContentWrapper; below that, another object is
        // built from the same three values. Kind is 3 on both paths.
        payload = if (Build.VERSION.SDK_INT >= 25) InputContentWrapper(uri, description, linkUri) else x_2(uri, 3, description, linkUri)
        kind = 3

    }

    constructor(data: ClipData?, source: Int) {

        // Kind 23 holds a ContentInfo builder. The overrides a(), h(), setExtras() and build()
        // cast to that builder, so they work only for this kind.
        payload = ContentInfoHelper.newBuilder(data, source)
        kind = 23

    }


    constructor(text: TextView) {

        payload = TextViewWrapper(text)
        kind = 13

    }


    /**
     * Requires a JsonEncoderConfig payload. An IOException is swallowed, so the result is whatever
     * was written before the failure, possibly an empty string. It never returns null.
     */
    open fun serialize(obj: Any?): String? {
        val data = StringWriter()
        try {
            val payload = payload as JsonEncoderConfig
            val writer = JsonEncoderContext(
                data,
                payload.objectEncoders,
                payload.valueEncoders,
                payload.fallbackEncoder,
                payload.ignoreNullValues
            )
            writer.add(obj)
            writer.close()
            writer.jsonWriter.flush()
        } catch (_: IOException) {
        }


        return data.toString()
    }


    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {


        val invocationHandler = message
        val messageBoundaryInterface =
            ViewUtils.castTo(WebMessageBoundaryInterface::class.java, invocationHandler) as WebMessageBoundaryInterface
        val portsArr = messageBoundaryInterface.ports
        // One port wrapper per transferred port, in the same order as the boundary array.
        val ports = arrayOfNulls<m0_2?>(portsArr.size)
        for (i in portsArr.indices) {
            val portInvocationHandler = portsArr[i]
            val port = m0_2(25)
            port.b =
                ViewUtils.castTo(WebMessagePortBoundaryInterface::class.java, portInvocationHandler) as WebMessagePortBoundaryInterface?

            ports[i] = port
        }
        val messageData: WebMessageData?
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val mpl = WebMessagePayloadBoundaryInterface::class.java
            val messagePayloadInvocationHandler =
                messageBoundaryInterface.getMessagePayload()
            val messagePayload =
                ViewUtils.castTo(
                    mpl,
                    messagePayloadInvocationHandler
                ) as WebMessagePayloadBoundaryInterface
            messageData = when(messagePayload.getType()){
                0 -> {
                    val data = messagePayload.getAsString()
                    WebMessageData(data)
                }
                1 -> {
                    val data = messagePayload.getAsArrayBuffer()
                    WebMessageData(data)
                }
                else -> {
                    null
                }
            }
        } else {
            val dataObject = messageBoundaryInterface.getData()
            messageData = WebMessageData(dataObject)
        }
        if (messageData != null) { // If type isn't String or ArrayBuffer, do nothing.
            val replyProxyBoundaryInterface =
                ViewUtils.castTo(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxy
                ) as JsReplyProxyBoundaryInterface
            val dispatchAdapter =
                PeerFactory(
                    replyProxyBoundaryInterface,
                    1
                )
            val replyProxyImpl = replyProxyBoundaryInterface.getOrCreatePeer(dispatchAdapter) as ReplyProxy
            // This role needs an M5 payload. The cast happens before the type check, so a wrong
            // payload fails even for non-string messages.
            val adapterImpl = payload as M5
            // Only string messages are accepted here.
            val type = messageData.type
            // Anything but a string throws IllegalStateException out of onPostMessage. An
            // ArrayBuffer message is therefore not silently ignored.
            if (type != 0) {
                val error = StringBuilder("Wrong data accessor type detected. ")
                    .append(if (type != 0) (if (type != 1) "Unknown" else "ArrayBuffer") else "String")
                    .append(" expected, but got ")
                    .append("String").toString()
                throw IllegalStateException(error)
            }
            val text = messageData.text
            try {
                // Expected shape: {"method":"startSession","data":{"adSessionId":"s1"}}. A missing
                // key or malformed text throws JSONException, which is caught and logged below.
                val json = JSONObject(text)
                val method = json.getString("method")
                // The session id is read before the method is checked, so even an unrecognised
                // method must carry data.adSessionId or it is logged as a parse error.
                val sessionId = json.getJSONObject("data").getString("adSessionId")
                val sessionService = adapterImpl.b as zzfla
                // Only "startSession" and "finishSession" do anything; any other method returns
                // quietly.
                if (method == "startSession") {
                    zzfla.a(sessionService, sessionId)
                    return
                }
                if (method != "finishSession") {
                    return
                }
                // An unknown or already-finished id finds nothing and is a no-op. Removing the
                // entry after zzc() makes a repeated finish harmless.
                val session = sessionService.d.get(sessionId) as zzfkp?
                if (session != null) {
                    session.zzc()
                    sessionService.d.remove(sessionId)
                }
            } catch (e: JSONException) {
                zzfmh.zza("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }

    }

    /**
     * These are the feature names this listener reports to the WebView boundary.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun m(resultCode: Int) {
    }
    override fun n(resultCode: Int, data: Float) {

    }

    /**
     * Maps a result code to its name for logging; an unlisted code logs an empty name. The parse,
     * IO and not-found codes log resultCodeData as a Throwable, so for those codes it must be a
     * Throwable or null. Every code is then passed on to the ProfileInstallReceiver payload.
     */
    override fun b(i: Int, resultCodeData: Serializable?) {
        var name = ""
        when (i) {
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> name = "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_IO_EXCEPTION -> name = "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_NOT_WRITABLE -> name = "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> name = "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> name = "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> name = "RESULT_INSTALL_SUCCESS"
            else -> {
            }
        }
        if (i == ProfileInstaller.RESULT_PARSE_EXCEPTION || i == ProfileInstaller.RESULT_IO_EXCEPTION || i == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND) {
            Log.e("ProfileInstaller", name, resultCodeData as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }
        (payload as ProfileInstallReceiver) .setResultCode(i)
    }


    override fun isConnected(): Boolean =  (payload as zabe).isConnected()


    /**
     * Needs a ContentResolver payload.
     */
    override fun buildFetcher(uri: Uri?): com.bumptech.glide.load.data.e = com.bumptech.glide.load.data.m_2(
        1,
        uri,
        payload as ContentResolver
    )



    /**
     * Copies the InputStream model into the file. model must be a non-null InputStream. Returns
     * true only when the whole stream was written and the file closed without error.
     */
    override fun encode(
        model: Any?,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val data = model as InputStream?
        var success = false
        // The 64 KiB buffer comes from the payload and goes back to it with h() in finally, on
        // success and on failure alike.
        val buffer = (payload as com.bumptech.glide.load.engine.bitmap_recycle.f_2).d(
            65536,
            ByteArray::class.java
        ) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            var read: Int
            while ((data!!.read(buffer).also { read = it }) != -1) {
                fos.write(buffer, 0, read)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            // On success this closes the stream a second time; closing a FileOutputStream twice
            // has no effect.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            (payload as com.bumptech.glide.load.engine.bitmap_recycle.f_2).h(buffer)
        }
        return success
    }


    /**
     * Failure callback. Kinds 9 to 12 hide the innings fragment's progress and kind 15 hides the
     * loading image; all kinds log. The log prefix shows which screen failed.
     */
    override fun f(call: retrofit2.d_2, t: Throwable) {
        when (kind) {
            9 -> {

                (payload as CommentaryInningsOneFragment ).hideProgress()
                  AdHelper.logError("Ing1CmntFrgO => "+t.message)
            }
            10->{

                (payload as CommentaryInningsTwoFragment ).hideProgress()
                  AdHelper.logError("Ing2CmntFrgO => "+t.message)
            }
            11 -> {
                (payload as CommentaryInningsThreeFragment ).hideProgress()
                  AdHelper.logError("Ing3CmntFrg => "+t.message)
            }
            12 -> {
                (payload as CommentaryInningsFourFragment ).hideProgress()
                  AdHelper.logError("Ing4CmntFrgO => "+t.message)
            }

            15->{

                val binding = (payload as TourMatchesFragment).binding
                if(binding!=null) {
                    (binding.c as AppCompatImageView).visibility = View.GONE
                }
                  AdHelper.logError("FrgOdiMatch => "+t.message)

            }
            else -> {
          AdHelper.logError("FrgCmntry => "+t.message)

            }
        }
    }


    override fun c(
        i: Int
    ) {

    }

    /**
     * Success callback, dispatched on the same kinds as f().
     */
    override fun l(
        call: retrofit2.d_2,
        response: N_2
    ) {


        when(kind){

            9 ->{


                val activity = payload as CommentaryInningsOneFragment

                // UI updates are skipped when the fragment is detached or its activity destroyed,
                // but hideProgress() below still runs.
                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.b as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            activity.inning=scoreData.innings!![0]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.items!!
                                // start is taken before the list is rebuilt as header items plus
                                // every over loaded so far, so overs pile up across pages.
                                // Example: 3 headers and 10 overs give 13 items and start 12.
                                // After 5 more overs arrive there are 18 items, and d(12, 18) is
                                // called.
                                val start = items.size - 1
                                val loadedOvers = adapter.loadedOvers
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.headerItems)
                                items.addAll(loadedOvers)
                                adapter.a.d(start, items.size)
                                // This is cleared each time a response carries overs; the other
                                // innings clear endReached1 to endReached3.
                                OverAdapter.endReached0 = false
                            }
                        }
                    }
                }
                activity.hideProgress()

            }
            10->{

                val activity = payload as CommentaryInningsTwoFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.b as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            activity.inning=scoreData.innings!![1]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.items!!
                                val start = items.size - 1
                                val loadedOvers = adapter.loadedOvers
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.headerItems)
                                items.addAll(loadedOvers)
                                adapter.a.d(start, items.size)
                                OverAdapter.endReached1 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            11 ->{
                val activity = payload as CommentaryInningsThreeFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.b as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            activity.inning=scoreData.innings!![2]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.items!!
                                val start = items.size - 1
                                val loadedOvers = adapter.loadedOvers
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.headerItems)
                                items.addAll(loadedOvers)
                                adapter.a.d(start, items.size)
                                OverAdapter.endReached2 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            12 ->{
                val activity = payload as CommentaryInningsFourFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val scoreData = response.b as CommentsMain?
                    if (scoreData != null) {
                        if (scoreData.innings != null && scoreData.innings!!.size > 0) {
                            activity.inning=scoreData.innings!![0]

                            if (activity.inning!!.overs != null) {
                                val adapter = activity.adapter!!
                                val overs = activity.inning!!.overs
                                val items = adapter.items!!
                                val start = items.size - 1
                                val loadedOvers = adapter.loadedOvers
                                loadedOvers.addAll(overs!!)
                                items.clear()
                                items.addAll(adapter.headerItems)
                                items.addAll(loadedOvers)
                                adapter.a.d(start, items.size)
                                OverAdapter.endReached3 = false
                            }
                        }

                    }
                }
                activity.hideProgress()
            }
            15->{

                val activity = payload as TourMatchesFragment

                // Fixtures are appended in the order completed, in progress, upcoming. When a body
                // is present, all three lists must be non-null. matches is never cleared here, so
                // a repeated response appends again.
                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    val activityList = response.b as MatchFix?
                    if (activityList != null){
                        activity.matches.addAll(activityList.completedFixtures!!)
                        activity.matches.addAll(activityList.inProgressFixtures!!)
                        activity.matches.addAll(activityList.upcomingFixtures!!)
                    }
                    val adapter=activity.adapter!!
                    adapter.items=activity.matches
                    adapter.d()
                }
                // The loading image is hidden even when the activity is gone.
                val binding = activity.binding
                if(binding!=null) {
                    (binding.c as AppCompatImageView).visibility = View.GONE
                }
            }
            else ->{
                // The default kind builds one tab per innings, from 1 to 4. offscreenPageLimit
                // equals the innings count, so every innings page stays alive. With more than 4
                // innings no tabs are added, but the adapter and tabs are still wired up.
                val activity = payload as CommentaryFragment

                if (activity.activity != null && !activity.activity!!.isDestroyed) {
                    var score: CommentsMain? = null
                    score = response.b as CommentsMain?
                    if (score != null) {
                        if (score.innings != null && score.innings!!.size > 0) {
                            if (score.innings!!.size == 1) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 1
                            } else if (score.innings!!.size == 2) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 2
                            } else if (score.innings!!.size == 3) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsThreeFragment(),
                                    CommentaryFragment.thirdInningsLabel(score)!!
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 3
                            } else if (score.innings!!.size == 4) {
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsOneFragment(),
                                    CommentaryFragment.firstInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsTwoFragment(),
                                    CommentaryFragment.secondInningsLabel(score)!!
                                )
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsThreeFragment(),
                                    CommentaryFragment.thirdInningsLabel(score)!!
                                )
                                // The fourth label is "4th " plus the short name of whichever team
                                // matches battingTeamId, or just "4th " when neither team matches.
                                activity.pagerAdapter!!.addItem(
                                    CommentaryInningsFourFragment(), if (score.innings!!
                                            .get(3).battingTeamId == score.homeTeam!!.id
                                    ) "4th " + score.homeTeam!!.shortName else if (score.innings!![3]
                                            .battingTeamId == score.awayTeam!!.id
                                    ) "4th " + score.awayTeam!!.shortName else "4th "
                                )
                                (activity.binding!!.viewPager as ViewPager).offscreenPageLimit = 4
                            }
                            (activity.binding!!.viewPager as ViewPager).adapter = activity.pagerAdapter
                            (activity.binding!!.tabLayout as TabLayout).setupWithViewPager(activity.binding!!.viewPager as ViewPager)
                        }
                    }
                }
            }
        }

    }

    /**
     * Kind 5 uses the LoaderOptions made by the constructor. Every other kind passes this to
     * UriLoader.
     */
    override fun createLoader(dataStore: LoaderRegistry?): Loader {
        return  when (kind) {
            5->{
                OptionsLoader(payload as LoaderOptions, 1)
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    /**
     * Needs a ValueHolder payload whose first is a CacheProvider and whose second is an x_2.
     */
    override fun get(): Any {
        val resource = payload as ValueHolder
         return com.bumptech.glide.load.engine.i_2(resource.first as CacheProvider, resource.second as x_2)
    }

    override fun a(contentUri: Uri?) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, contentUri)
    }

    override fun h(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)

    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun build(): androidx.core.view.f_2 {
        return androidx.core.view.f_2(ClickCallback((payload as ContentInfo.Builder).build()))
    }



    /**
     * Builds a kind-2 listener around a CollectionItemInfo. The heading flag is always false.
     */
    companion object {
        @JvmStatic
        fun obtainCollectionItem(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ):  ActionListener{



            return   ActionListener(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex,rowSpan,columnIndex,
                    columnSpan,false, selected), 2
            )
        }

    }

    /**
     * Needs a DeferredLifecycleHelper payload. If one zab() call throws, the clear and the reset
     * below are skipped and the remaining entries stay in c.
     */
    override fun onDelegateCreated(delegate: LifecycleDelegate) {
        val payloadz = (payload as DeferredLifecycleHelper<LifecycleDelegate>)
        payloadz.a = delegate
        val pendingDeferredOperations = payloadz.c.iterator()
        while (pendingDeferredOperations.hasNext()) {
            (pendingDeferredOperations.next() as com.google.android.gms.dynamic.e).zab()
        }
        payloadz.c.clear()
        payloadz.b = null

    }
    /**
     * Does nothing when the fragment is detached or its activity destroyed. Checking activity for
     * null first avoids the throw requireActivity() would raise.
     */
    fun reloadWhenActive(){
        val fragment = payload as MatchSummaryFragment
        if (fragment.activity == null|| fragment.requireActivity().isDestroyed) {
            return
        }
        fragment.loadHeaderImage()
    }
}
