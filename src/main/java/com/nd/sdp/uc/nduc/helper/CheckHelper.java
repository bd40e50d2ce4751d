package com.nd.sdp.uc.nduc.helper;

import android.text.TextUtils;

/**
 * 输入检查。
 */
public final class CheckHelper {

    private CheckHelper() {
    }

    /** 是否全部由数字组成（不能为空） */
    public static boolean isNumberExact(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
