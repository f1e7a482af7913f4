package app.media

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.internal.ads.ib
import com.google.android.gms.internal.ads.jb
import com.google.android.gms.internal.ads.zzro
import com.cynonex.app.sports.cricket.ui.activity.CountdownTimer
import java.lang.ref.WeakReference

/**
 * One Handler class whose mode picks the meaning of target: 0 is a CountdownTimer, 1 a
 * WeakReference to a dialog, 2 a LocalBroadcastManager, other values a jb codec.
 */
class CallbackHandler : Handler {
    val mode: Int
    var target: Any? = null

    /**
     * The no-argument form uses mode 1 on the current thread's looper, with target left null.
     */
    constructor() {

        mode = 1

    }

    constructor(target: Any, looper: Looper, mode: Int) : super(looper) {

        this.mode = mode

        this.target = target

    }

    override fun handleMessage(msg: Message) {

        when (mode) {

            0 -> tick(msg)

            // The dialog is read through a weak reference, so onClick can receive null if it was
            // collected.
            1 -> when (msg.what) {
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> {

                    (msg.obj as DialogInterface.OnClickListener).onClick((target as WeakReference<*>).get() as DialogInterface?, msg.what)

                }
                1 ->

                    (msg.obj as DialogInterface).dismiss()


            }


            2 -> when (msg.what) {
                1 ->

                    (target as LocalBroadcastManager).executePendingBroadcasts()

                else -> super.handleMessage(msg)

            }
            else -> {

                // Set only by the queue messages, so just those return their frame to the pool
                // below.
                var frame: ib? = null

                val codec = target as jb

                when (msg.what) {
                    1 -> {

                        frame = msg.obj as ib

                        try {

                            codec.a.queueInputBuffer(frame!!.a, 0,

                                frame.b, frame.d, frame.e)

                        } catch (e: RuntimeException) {

                            // Errors are handed to zzro.zza rather than thrown on this thread.
                            zzro.zza(codec.d, null, e)

                        }

                    }

                    2 -> {

                        frame = msg.obj as ib

                        try {

                            // Secure queueing is serialized on the shared jb.h lock.
                            synchronized(jb.h) {

                                codec.a.queueSecureInputBuffer(frame!!.a, 0,

                                    frame.c, frame.d, frame.e)

                            }

                        } catch (e: RuntimeException) {

                            zzro.zza(codec.d, null, e)

                        }

                    }

                    3 -> codec.e.zze()

                    4 -> try {

                        codec.a.setParameters(msg.obj as Bundle)

                    } catch (e: RuntimeException) {

                        zzro.zza(codec.d, null, e)

                    }


                    else -> zzro.zza(codec.d, null, IllegalStateException(msg.what.toString()))

                }

                if (frame != null) {

                    // The frame goes back to the shared pool even when queueing failed.
                    with(jb.g) { synchronized(this) { add(frame) } }

                }

            }
        }

    }

    private fun tick(msg: Message) {
        val countdown = target as CountdownTimer

        synchronized(countdown) {
            // A positive pausedMillis wins over the finish time, so a paused timer keeps its
            // remaining time.
            var millisLeft = countdown.pausedMillis
            if (millisLeft <= 0) {
                millisLeft = countdown.finishAtMillis - SystemClock.elapsedRealtime()

                // Clamped so an overdue finish counts as done, not negative.
                if (millisLeft < 0) millisLeft = 0
            }

            if (millisLeft <= 0) {
                countdown.handler.removeMessages(1)
                countdown.onFinish()

            } else if (millisLeft < 1000) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft)

            } else {
                val tickStartMillis = SystemClock.elapsedRealtime()

                // Both clock reads are adjacent, so delay is about 1000 ms; e.g. a 3 ms gap gives
                // 997.
                var delay = 1000 - (SystemClock.elapsedRealtime() - tickStartMillis)
                while (delay < 0) delay += 1000 // just in case delay calculation was too slow -> no negative delay

                sendMessageDelayed(obtainMessage(1), delay)
            }
        }

    }
}
