package com.google.android.gms.internal.ads

/** The app's clock: the current time in milliseconds. */
object m_2 {
    fun e(): Long = System.currentTimeMillis()
}
