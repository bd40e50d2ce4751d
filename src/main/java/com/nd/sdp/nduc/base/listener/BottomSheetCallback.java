package com.nd.sdp.nduc.base.listener;

/**
 * 底部面板状态变化的回调（数据绑定 "setBottomSheetCallback" 使用）。
 */
public interface BottomSheetCallback {

    void onStateChanged(int newState);

    void onSlide(float slideOffset);
}
