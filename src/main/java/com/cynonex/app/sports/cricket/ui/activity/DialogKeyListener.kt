/*
 * Handles the back key for two cases chosen by kind. With 0, owner is a Dialog and is dismissed.
 * With any other kind, owner is an ActivitySplash whose networkDialog is dismissed before the
 * activity finishes. Back returns true to consume it, and other keys return false. A kind that
 * does not match the owner's type makes the cast throw.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(private val owner: Any, private val kind: Int) :
    DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val dialog = owner as Dialog
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    true
                } else
                    false
            }
            else -> {
                    val activity = owner as ActivitySplash
                    if(i == KeyEvent.KEYCODE_BACK){
                        activity.networkDialog!!.dismiss()
                        activity.finish()
                        true
                    }else
                        false
            }
        }
    }
}
