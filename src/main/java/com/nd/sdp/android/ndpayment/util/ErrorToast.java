/*
 * Shows an exception's message in a short, centered toast, taking the text from getErrorMessage; a
 * null exception shows nothing.
 */
package com.nd.sdp.android.ndpayment.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ErrorToast {
    public ErrorToast() {

    }

    /**
     * 弹出Toast 显示异常信息
     * @param e 异常
     */
    public static void showErrorToast(Context context, Exception e) {
        if(e!=null) {
            Toast toast = Toast.makeText(context,getErrorMessage(e),Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    /**
     * 获取异常信息
     */
    public static String getErrorMessage(Exception e) {
        // A cause's message is returned as is, even when null; only the exception's own message is
        // mapped from null or empty to an empty string.
        if(e == null) {
            return "";
        } else if(e.getCause() != null) {
            return e.getCause().getMessage();
        } else {
            return !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "";
        }
    }



}
