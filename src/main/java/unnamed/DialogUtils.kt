package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog

/** Yes/no questions: 取消 closes, 确定 runs onConfirm. */
object DialogUtils {
    fun showConfirm(activity: Activity, msg: String, onConfirm: () -> Unit) {
        show(activity, msg, onConfirm)
    }

    /** As showConfirm, with a red 确定 for actions that cannot be undone. */
    fun showDangerConfirm(activity: Activity, msg: String, onConfirm: () -> Unit) {
        show(activity, msg, onConfirm).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
    }

    private fun show(activity: Activity, msg: String, onConfirm: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(msg)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
}
