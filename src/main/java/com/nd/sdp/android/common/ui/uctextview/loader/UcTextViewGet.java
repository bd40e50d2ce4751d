/*
 * Declares the fluent synchronous lookup: set a uid and remark preference, then call get() for the
 * display name.
 */
package com.nd.sdp.android.common.ui.uctextview.loader;

public interface UcTextViewGet {
    /**
     * 设置需要获取的uid的值
     * */
    UcTextViewGet uid(long uid);
    /**
     * 是否显示用户备注，默认显示
     * @param showRemarkName 是否显示备注
     * */
    UcTextViewGet showRemarkName(boolean showRemarkName);
    /**
     * 获取uid对应的用户名字
     * */
    CharSequence get();
}
