/*
 * Wraps ResourcesCompat.getFont to load a font resource by its id as a Typeface.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {

    fun loadFont(context: Context, fontId: Int): Typeface? {
        return ResourcesCompat.getFont(context, fontId)
    }
}
