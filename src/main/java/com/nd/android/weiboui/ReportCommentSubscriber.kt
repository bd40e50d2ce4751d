/*
 * Shows a toast when a comment report finishes: a success text on success, and a failure text on
 * any error, ignoring the emitted value and the error's details.
 */
package com.nd.android.weiboui

import com.nd.android.weiboui.utils.common.ToastUtils
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.imapp.fix.ImAppFix
import rx.SingleSubscriber

class ReportCommentSubscriber : SingleSubscriber<Any>() {
    init {
        if (false) {
            System.out.println(ImAppFix::class.java)
        }
    }

    override fun onSuccess(value: Any) {
        ToastUtils.display(R.string.weibo_report_success)
    }

    override fun onError(error: Throwable) {
        ToastUtils.display(R.string.weibo_report_fail)
    }
}
