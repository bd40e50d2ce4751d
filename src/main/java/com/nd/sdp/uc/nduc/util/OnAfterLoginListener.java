/*
 * Single-method callback that receives a Context when invoked.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;

/**
 * <p>登录成功后回调接口</p>
 */
public interface OnAfterLoginListener {
    void onAfterLogin(Context context);
}
