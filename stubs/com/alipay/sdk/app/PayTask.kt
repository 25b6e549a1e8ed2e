// Stand-in for the Alipay SDK's PayTask (billing): no payment is made; payV2 answers "cancelled by the user".
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /** Answers unpaid (resultStatus 6001), or paid (9000) only after a test set [answerPaidForTest]. */
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
        if (answerPaidForTest) mapOf("resultStatus" to "9000", "memo" to "", "result" to orderInfo)
        else mapOf("resultStatus" to "6001", "memo" to "用户取消", "result" to "")

    companion object {
        /** Set by tests only: makes payV2 answer paid. */
        @JvmStatic
        var answerPaidForTest = false
    }
}
