/*
 * Handles the result of a comment deletion: success goes to an empty onResult hook, and failure is
 * shown as a toast built from the error.
 */
package com.nd.android.weiboui

import com.nd.android.weiboui.utils.common.ToastUtils
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper
import com.nd.sdp.imapp.fix.ImAppFix
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import rx.SingleSubscriber

class DeleteCommentSubscriber : SingleSubscriber<Any>() {
    init {
        if (false) {
            System.out.println(ImAppFix::class.java)
        }
    }

    override fun onSuccess(value: Any) {
        // The cast holds for deleteComment, which only ever emits an empty string; a value of
        // another type would throw ClassCastException.
        onResult(value as String)
    }

    fun onResult(value: String) {

    }

    override fun onError(error: Throwable) {
        // Shows the DAO error message for a DaoException, otherwise the error's own message.
        if (error is DaoException) {
            ToastUtils.display(AppFactory.instance().applicationContext,
                    ErrMsgHelper.getDaoExceptionErrMsg(AppFactory.instance().applicationContext, error))
        } else {
            // An error with a null message shows no toast.
            error.message?.let { ToastUtils.display(AppFactory.instance().applicationContext, it) }
        }
    }
}
