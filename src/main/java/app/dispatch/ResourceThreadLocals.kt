package app.dispatch

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object ResourceThreadLocals {

    fun loadFont(context: Context, fontId: Int): Typeface? {
        return ResourcesCompat.getFont(context, fontId)
    }
}
