package com.nd.sdp.android.common.ui.uctextview.loader;

import android.widget.TextView;

/**
 * Fluent builder that resolves a uid to a display name and shows it in a TextView.
 */
public interface UcTextViewDisplay {
    /**
     * 设置需要获取的uid的值
     * */
    UcTextViewDisplay uid(long uid);
    /**
     * 是否显示用户备注，默认显示
     * @param showRemarkName 是否显示备注
     * */
    UcTextViewDisplay showRemarkName(boolean showRemarkName);
    /**
     * 设置默认占位字符
     * @param placeHolder 占位字符
     */
    UcTextViewDisplay placeHolder(CharSequence placeHolder);
    /**将结果调入到对应的{@link android.widget.TextView}*/
    void into(TextView textView);
}
