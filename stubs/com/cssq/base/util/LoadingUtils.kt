// Stand-in for the maker's loading dialog helper.
package com.cssq.base.util

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog

object LoadingUtils {
    @Volatile
    private var dialog: Dialog? = null

    @Suppress("DEPRECATION")
    fun showLoadingDialog(activity: Activity, text: String) {
        closeDialog()
        dialog = ProgressDialog(activity).apply {
            setMessage(text)
            setCancelable(false)
            show()
        }
    }

    /** Dialog.dismiss posts itself to the dialog's thread, so any thread may call this. */
    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
