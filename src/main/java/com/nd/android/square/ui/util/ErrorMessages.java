package com.nd.android.square.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class ErrorMessages
{
    public static String getErrorMessage(Context ctx, DaoException exception)
    {
        return getErrorMessage(ctx, exception, R.string.square_unknown_err, true);
    }

    /**
     * Returns "" when there is no context; otherwise starts from the given default message
     * resource.
     */
    public static String getErrorMessage(Context ctx, DaoException exception, int defauleMsgRes, boolean isEndCode)
    {
        if (ctx == null)
        {
            return "";
        }

        int defaultMessageRes = defauleMsgRes;
        String errorMsg = ctx.getString(defaultMessageRes);

        return resolveErrorMessage(ctx, exception, errorMsg, isEndCode);
    }

    private static String resolveErrorMessage(Context ctx, DaoException exception, String errorMsg, boolean isEndCode)
    {
        if (ctx == null || exception == null)
        {
            return errorMsg;
        }

        // Without extra error info, known connection statuses get their own messages and any other
        // status keeps the default.
        ExtraErrorInfo errorInfo = exception.getExtraErrorInfo();
        if (null == errorInfo)
        {
            int statusCode = exception.getStatus().getCode();

            if (statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode())
            {
                errorMsg = ctx.getString(R.string.waf_status_network_connection_failed);
            }
            else if(statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode())
            {
                errorMsg = ctx.getString(R.string.waf_status_network_connection_timeout);
            }
            else if(statusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode())
            {
                errorMsg = ctx.getString(R.string.waf_status_cancel_by_interceptor);
            }
            else if(statusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode())
            {
                errorMsg = ctx.getString(R.string.waf_status_unknown_error);
            }
            return errorMsg;
        }

        //需要非空判断,获取不到errorInfo.getCode()就拿不到相关资源文件。
        if(!TextUtils.isEmpty(errorInfo.getCode()))
        {
            String errorCodeStr = errorInfo.getCode();

            // A code such as "A/B" is looked up as string resource "A_B", because resource names
            // cannot contain '/'.
            int resId = getStringResIdByName(ctx, errorCodeStr.replace("/", "_"));
            if (0 == resId)
            {
                // For this code the server's own message is shown in place of the default.
                if(errorCodeStr.equals("MYPAGE/OUT_OF_SERVICE"))
                {
                    errorMsg = errorInfo.getMessage();
                }
                else
                {
                    StringBuilder sb = new StringBuilder();
                    // An unknown code is appended to the default, e.g. "Unknown error : X/Y".
                    sb.append(errorMsg).append(" : ").append(errorCodeStr);
                    errorMsg = sb.toString();
                }
            }
            else
            {
                errorMsg = ctx.getString(resId);
            }
        }

        return errorMsg;
    }

    public static int getStringResIdByName(Context context, String name)
    {
        int id = 0;

        if (context != null && !TextUtils.isEmpty(name))
        {
            // Returns 0 when no string with this name exists in the app package; callers treat 0
            // as not found.
            id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        }

        return id;
    }
}
