/*
 * Maps server error code strings to a fixed set of chatroom error kinds, each of which records
 * whether the screen should be closed. getErrorType scans the constants in declaration order and
 * falls back to login failure.
 */
package com.nd.android.im.chatroom_ui.view;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum ErrorType2 {
    CR_INVALID_CHATROOM("IMCORE/CR_INVALID_CHATROOM", true),
    CR_CHATROOM_NOT_FOUND("IMCORE/CR_CHATROOM_NOT_FOUND", true),
    CR_EXCEED_MEMBER_LIMIT("IMCORE/CR_EXCEED_MEMBER_LIMIT", true),
    CR_LOGIN_FAILED("IMCORE/CR_LOGIN_FAILED", false),
    DISP_IN_GLOBAL_BLACKLIST("IMCORE/DISP_IN_CONV_BLACKLIST", true),
    TIME_OUT("IM_CORE/LOGIN_CONV_TIME_OUT", false),
    DISP_NOT_CONV_MEMBER("IMCORE/DISP_NOT_CONV_MEMBER", true),
    ;

    private String mCode;
    /**
     * 是否需要关闭界面
     */
    private boolean mNeedFinishActivity;

    ErrorType2(String code, boolean needFinishActivity) {
        mCode = code;
        mNeedFinishActivity = needFinishActivity;
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    /**
     * Takes the first constant whose code contains errorCode as a substring. So
     * "CR_CHATROOM_NOT_FOUND" yields CR_CHATROOM_NOT_FOUND, while a bare "IMCORE" already matches
     * CR_INVALID_CHATROOM. Null, empty or unmatched codes return CR_LOGIN_FAILED.
     */
    public static ErrorType2 getErrorType(String errorCode) {
        ErrorType2 resultType = CR_LOGIN_FAILED;
        //如果错误码为空，则对应登录失败
        if (TextUtils.isEmpty(errorCode)) {
            resultType = CR_LOGIN_FAILED;
        } else {
            for (ErrorType2 errorType : values()) {
                //看服务返回的错误码对应
                if (errorType.getCode().contains(errorCode)) {
                    resultType = errorType;
                    break;
                }
            }
        }
        return resultType;
    }

    public String getCode() {
        return mCode;
    }

    public boolean isNeedFinishActivity() {
        return mNeedFinishActivity;
    }
}
