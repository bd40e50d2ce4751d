/*
 * Turns failures from vote data calls into user-facing messages. Both the static getErrorMessage
 * and the private getGSErrorMessage read the DaoException's extra error code and return a
 * localized string only for "VOTE/VI_FINISHED", and an empty string otherwise. The public
 * getGSErrorMessage wraps that lookup in a BasicViewModel.Response. It falls back to a Response
 * built from the exception itself when no message matched, and to a generic system-error text for
 * anything that is not a DaoException.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 异常处理类
 */
public class ExceptionHelper {

    public ExceptionHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 检查是否是DaoException, 是:返回提示详细内容
     *
     * @param t 异常
     * @return msg
     */
    public static String getErrorMessage(DaoException t) {

        // A null exception, or one without extra error info, gives an empty string.
        if (t != null && t.getExtraErrorInfo() != null) {
            String errorCode = t.getExtraErrorInfo().getCode();
            if ("VOTE/VI_FINISHED".equals(errorCode)) {
                // Uses the application context from AppFactory, so callers need no Context of
                // their own.
                return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.NDVOTE_GS_VI_FINISHED);
            }
        }
        return "";
    }

    /**
     * 获取异常详情信息
     *
     * @param context
     * @param t
     * @return
     */
    public static BasicViewModel.Response getGSErrorMessage(Context context, Throwable t) {

        BasicViewModel.Response response;

        // A null Throwable fails the instanceof test and lands in the generic branch below.
        if (t != null && t instanceof DaoException) {
            String message = getGSErrorMessage(context, (DaoException) t);
            // An empty message means the code was not mapped, so the Response takes its content
            // from the exception.
            if (TextUtils.isEmpty(message)) {
                response = new BasicViewModel.Response((DaoException) t);
            } else {
                // A mapped code is reported with code -1 and the localized text.
                response = new BasicViewModel.Response(-1, message);
            }
        } else {
            // Every non-DaoException, including null, becomes code -1 with the generic
            // system-error string.
            response = new BasicViewModel.Response(-1, context.getResources().getString(R.string.ndvote_common_error_system));
        }

        return response;
    }

    /**
     * 获取异常提示内容
     *
     * @param context
     * @param t
     * @return
     */
    private static String getGSErrorMessage(Context context, DaoException t) {

        if (t != null && t.getExtraErrorInfo() != null) {
            String errorCode = t.getExtraErrorInfo().getCode();
            if ("VOTE/VI_FINISHED".equals(errorCode)) {
                return context.getString(R.string.NDVOTE_GS_VI_FINISHED);
            }
        }
        return "";
    }
}
