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

    /**
     * Assumes the emitted value is a String; any other type throws ClassCastException here.
     */
    override fun onSuccess(value: Any) {
        onResult(value as String)
    }

    fun onResult(value: String) {

    }

    override fun onError(error: Throwable) {
        // Casts to DaoException, so any other error type throws ClassCastException instead of
        // showing a toast.
        ToastUtils.display(AppFactory.instance().applicationContext,
                ErrMsgHelper.getDaoExceptionErrMsg(AppFactory.instance().applicationContext, error as DaoException))
    }
}
