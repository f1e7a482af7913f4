/*
 * Wraps the platform MeasurementManager in suspend functions. getStatus, registerSource and
 * registerTrigger pass the manager two things: an executor that runs callbacks directly on the
 * posting thread, and an outcome receiver bridged to the suspended coroutine. The manager is
 * looked up once from the Context and shared by every call.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    @JvmField
    val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    /**
     * Suspends until the receiver reports. A result resumes with the status value, and an error
     * resumes by throwing it.
     */
    suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(
            {
                // Running the callback inline means the coroutine resumes on whichever thread the
                // manager uses, with no extra hop.
                it.run()
            },
            continuation.asOutcomeReceiver()
        )
    }

    /**
     * inputEvent may be null. The result value is discarded, and an error is thrown from this
     * call.
     */
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(
                attributionSource,
                inputEvent,
                {
                    it.run()
                },
                continuation.asOutcomeReceiver()
            )
        }
    }

    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(
                trigger,
                {
                    it.run()
                },
                continuation.asOutcomeReceiver()
            )
        }
    }

    suspend fun deleteRegistrations(request: OverTypeOneViewHolder) {
        suspendCancellableCoroutine<Any> {
            androidx.privacysandbox.ads.adservices.topics.d_2.n()
            throw NullPointerException()
        }
    }

    suspend fun registerWebSource(request: BallViewHolder) {
        suspendCancellableCoroutine<Any> {
            androidx.privacysandbox.ads.adservices.topics.d_2.w()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            androidx.privacysandbox.ads.adservices.topics.d_2.x()
            throw NullPointerException()
        }
    }
}
