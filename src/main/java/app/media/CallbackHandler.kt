package app.media

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.cynonex.app.sports.cricket.ui.activity.AutoRefreshTimer
import java.lang.ref.WeakReference

/**
 * One Handler class whose mode picks the meaning of target: 0 is an AutoRefreshTimer, 1 a
 * WeakReference to a dialog.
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
        }

    }

    private fun tick(msg: Message) {
        val countdown = target as AutoRefreshTimer

        synchronized(countdown) {
            // A positive pendingInterval wins over the deadline, so a paused timer keeps its
            // remaining time.
            var millisLeft = countdown.pendingInterval
            if (millisLeft <= 0) {
                millisLeft = countdown.deadline - SystemClock.elapsedRealtime()

                // Clamped so an overdue finish counts as done, not negative.
                if (millisLeft < 0) millisLeft = 0
            }

            if (millisLeft <= 0) {
                countdown.handler.removeMessages(1)
                countdown.refresh()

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
