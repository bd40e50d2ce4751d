package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 错误信息
 */
@Keep
public class ErrMsgHelper {

    /* 服务停用错误码 */
    public static final String INTERACTION_OUT_OF_SERVICE = "INTERACTION/OUT_OF_SERVICE";
    public static final String MBLOG_OUT_OF_SERVICE = "MBLOG/OUT_OF_SERVICE";

    public ErrMsgHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取错误码
     *
     * @param e DaoException
     * @return errCode
     */
    public static String getDaoExceptionErrCode(DaoException e) {
        // An empty string means no code is available. Callers cannot tell that apart from a null
        // exception.
        String errCode = "";

        if (e != null && e.getExtraErrorInfo() != null) {
            String code = e.getExtraErrorInfo().getCode();
            if (!TextUtils.isEmpty(code)) {
                // "INTERACTION/X" becomes "WEIBO_INTERACTION_X", while every other code only swaps
                // "/" for "_". For example, "MBLOG/NOT_FOUND" becomes "MBLOG_NOT_FOUND". This must
                // match the mapping in getDaoExceptionErrMsg for SDKCENSOR codes to line up.
                errCode = (code.startsWith("INTERACTION/")) ? code.replace("INTERACTION/", "WEIBO_INTERACTION_") : code.replace("/", "_");
            }
        }
        return errCode;
    }

    /**
     * 获取Toast显示的错误信息,消息框显示提示为 “未知错误“
     *
     * @param context Context
     * @param e       DaoException
     * @return 错误信息
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException e) {
        return getDaoExceptionErrMsg(context, e, R.string.weibo_unknown_err, true);
    }

    /**
     * 获取Toast显示的错误信息
     *
     * @param context   Context
     * @param e         DaoException
     * @param defResStr 不匹配时使用的string资源ID
     * @return 错误信息
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException e, int defResStr) {
        return getDaoExceptionErrMsg(context, e, defResStr, true);
    }

    /**
     * 获取Toast显示的错误信息
     *
     * @param context   Context
     * @param e         DaoException
     * @param defResStr 不匹配时使用的消息
     * @return 错误信息
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException e, String defResStr) {
        return getDaoExceptionErrMsg(context, e, defResStr, true);
    }

    /**
     * 获取Toast显示的错误信息
     *
     * @param context         Context
     * @param e               DaoException
     * @param defResStr       不匹配时使用的string资源ID
     * @param needAppendCode 是否添加代码code
     * @return 错误信息
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException e, int defResStr, boolean needAppendCode) {
        // A null context returns "" here, because the resource string cannot be read without one.
        return context == null ? "" : getDaoExceptionErrMsg(context, e,  context.getString(defResStr) , needAppendCode);
    }

    /**
     * 获取Toast显示的错误信息
     *
     * @param context   Context
     * @param e         DaoException
     * @param defResStr 不匹配时使用的消息
     * @param needAppendCode 是否添加代码code
     * @return 错误信息
     */
    private static String getDaoExceptionErrMsg(Context context, DaoException e, String defResStr, boolean needAppendCode) {

        // With no context or exception, the default message is returned unchanged, and no code is
        // appended.
        if (context == null || e == null) {
            return defResStr;
        }

        String errMsg = defResStr;
        int strId;
        ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
        if (errorInfo != null) {
            /*审核相关错误优先返回对应文案*/
            String daoErrMsg = CensorCheckUtil.resolveDaoException(e,context);
            if(!TextUtils.isEmpty(daoErrMsg)) {
                return daoErrMsg;
            }

            String code = errorInfo.getCode();
            if (!TextUtils.isEmpty(code)) {
                // The formatted code is used as a string-resource name. SDKCENSOR codes get their
                // own prefix here but not in getDaoExceptionErrCode.
                String formattedCode = (code.startsWith("INTERACTION/")) ? code.replace("INTERACTION/", "WEIBO_INTERACTION_") : ((code.startsWith("SDKCENSOR/")) ? code.replace("SDKCENSOR/", "WEIBO_SDKCENSOR_") : code.replace("/", "_"));
                strId = ErrMsgHelper.getStrIdByName(context, formattedCode);
                if (strId == 0) {
                    // With no matching resource, out-of-service codes show the server's message,
                    // and any other code is appended to the default, for example "Unknown error :
                    // MBLOG/X". The code is appended only when needAppendCode is set.
                    if (code.equals(MBLOG_OUT_OF_SERVICE) || code.equals(INTERACTION_OUT_OF_SERVICE)) {
                        errMsg = errorInfo.getMessage();
                    } else if (needAppendCode) {
                        errMsg = errMsg + " : " + code;
                    }
                } else {
                    errMsg = context.getString(strId);
                }
            }

        } else {
            // A missing status leaves 0, which matches none of the network statuses and so keeps
            // the default.
            int codeValue = Integer.valueOf(0);
            if (e.getStatus() != null) {
                codeValue = e.getStatus().getCode();
            }

            if (codeValue == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_failed);

            } else if (codeValue == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                errMsg = context.getString(R.string.waf_status_network_connection_timeout);

            } else if (codeValue == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                errMsg = context.getString(R.string.waf_status_cancel_by_interceptor);

            } else if (codeValue == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                errMsg = context.getString(R.string.waf_status_unknown_error);
            }
        }

        return errMsg;
    }

    /**
     * 根据资源文件变量名获取文字资源ID
     *
     * @param context 上下文
     * @param code    varible name
     * @return 文字资源ID若不存在,则返回0
     */
    public static int getStrIdByName(Context context, String code) {
        if (context == null || TextUtils.isEmpty(code)) {
            return 0;
        }
        // Returns 0 when the name matches no resource in this package. Lookup by name is slow, so
        // keep it off hot loops.
        return context.getResources().getIdentifier(code, "string", context.getPackageName());
    }

}
