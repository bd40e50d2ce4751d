/*
 * Host contract for showing and clearing a loading hint, reporting errors, and showing toasts by
 * resource or text.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.support.annotation.StringRes;

/**
 * loading提示 接口
 */

public interface IPending {
    public void pending(@StringRes int resId);
    public void pending(String resId);

    public void clearPending();
    public void error(Throwable throwable);

    public void toast(int resId);
    public void toast(String text);

}
