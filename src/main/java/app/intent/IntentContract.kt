/*
 * Maps an input to an Intent to launch, and maps a returned result code plus optional Intent back
 * to an output.
 */
package app.intent

import android.content.Context
import android.content.Intent
import result.SynchronousResult

abstract class IntentContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
