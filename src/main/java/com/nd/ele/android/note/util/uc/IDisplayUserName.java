package com.nd.ele.android.note.util.uc;

/**
 * 显示用户名称回调接口,可在此处理UI展现
 */
public interface IDisplayUserName {

    /**
     * 回调中处理弹出UI处理
     * @param showTxt
     */
    void displayUserName(CharSequence showTxt);

}
