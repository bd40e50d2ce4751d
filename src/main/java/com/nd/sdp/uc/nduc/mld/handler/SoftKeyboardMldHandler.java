/*
 * Hides the activity's soft keyboard when execute runs; hideKeyboard() is the only way to create
 * one.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 隐藏键盘事件处理器
 */
public class SoftKeyboardMldHandler extends MldHandler {

    private SoftKeyboardMldHandler() {
    }

    public static SoftKeyboardMldHandler hideKeyboard() {
        return new SoftKeyboardMldHandler();
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        activity.hideSoftKeyboard();
    }
}
