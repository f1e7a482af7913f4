/*
 * A plain RecyclerView whose JvmOverloads constructors let layouts inflate it from XML.
 */
package com.cynonex.app.sports.cricket.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RadhaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
