/*
 * Turns a failed request's DaoException into a message to show the user. parse prefers the error
 * code in ExtraErrorInfo and maps it to a string resource of the same name. When that info is
 * absent, it falls back to getStatusMessage, which knows four network statuses. isIgnoreToastMsg
 * lets callers drop the too-many-requests text that parse can produce.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 服务端错误信息解析类
 */
public final class BackpackServerMsgParser {

    /**
     * 获取Status 中错误码对应的错误信息
     */
    private static String getStatusMessage(Context context, Status status, String defaultMsg) {
        // Returns defaultMsg when status is null or its code matches none of the four network
        // statuses.
        String msg = defaultMsg;
        if (status != null) {
            int code = status.getCode();
            if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                msg = context.getString(R.string.backpack_waf_status_network_connection_failed);
            } else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                msg = context.getString(R.string.backpack_waf_status_network_connection_timeout);
            } else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                msg = context.getString(R.string.backpack_waf_status_cancel_by_interceptor);
            } else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                msg = context.getString(R.string.backpack_waf_status_unknown_error);
            }
        }
        return msg;
    }

    /**
     * 检测code是否out of service
     */
    private static boolean isOutOfService(String code) {
        // Runs after slashes have become underscores, so a code such as SVC/X_OUT_OF_SERVICE
        // matches; trailing spaces are ignored.
        return code != null && code.trim().endsWith("_OUT_OF_SERVICE");
    }

    /**
     * 是否是需要忽略msg
     */
    public static boolean isIgnoreToastMsg(Context context, String msg){
        // Compares against the resolved resource text, so it matches what parse returns for a
        // WAF/TOO_MANY_REQUESTS code.
        return TextUtils.equals(msg,context.getString(R.string.PACK_WAF_TOO_MANY_REQUESTS));
    }

    public static String parse(Context context, DaoException daoException) {
        String msg = "";

        if (daoException == null){
            return context.getString(R.string.bp_unknown_error);
        }

        ExtraErrorInfo extraErrorInfo = daoException.getExtraErrorInfo();
        Status status = daoException.getStatus();

        //认为有ExtraErrorInfo就一定有code
        if (extraErrorInfo != null) {
            String code = extraErrorInfo.getCode();
            // Slashes become underscores so the code can name an Android resource; for example,
            // WAF/TOO_MANY_REQUESTS turns into WAF_TOO_MANY_REQUESTS.
            code = code.replace('/', '_');

            if (isOutOfService(code)) {
                // out of service 的情况处理
                msg = daoException.getMessage();
            } else {

                // WAF_ codes get a PACK_ prefix to reach this module's labels, so
                // WAF_TOO_MANY_REQUESTS is looked up as PACK_WAF_TOO_MANY_REQUESTS; other codes
                // are looked up as they stand.
                if (!TextUtils.isEmpty(code) && code.startsWith("WAF_")) {
                    code = "PACK_" + code;
                }

                // getIdentifier returns 0 when no string of that name exists in the app package.
                int resId = context.getResources().getIdentifier(code, "string", context.getPackageName());
                // For unknown codes, the code stays visible after the generic text, separated by a
                // colon.
                if (resId == 0) {
                    //label文件中没有对应的错误码字段， 未定义的错误
                    msg = context.getString(R.string.bp_unknown_error) + ":" + code;
                } else {
                    try {
                        String resultMsg = context.getResources().getString(resId);
                        // A blank label falls back to the generic request-failed text, and so does
                        // any exception while reading it.
                        if (resultMsg == null || resultMsg.trim().length() == 0) {
                            msg = context.getString(R.string.bp_request_failed);
                        } else {
                            msg = resultMsg;
                        }
                    } catch (Exception e) {
                        Logger.w("ServerMsgParser", "msgcode: " + code + ", resId: " + resId);
                        e.printStackTrace();
                        msg = context.getString(R.string.bp_request_failed);
                    }
                }
            }
        } else {
            msg = getStatusMessage(context, status, context.getString(R.string.bp_unknown_error));
        }

        return msg;
    }
}
