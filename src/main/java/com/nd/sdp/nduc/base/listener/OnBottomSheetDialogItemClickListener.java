package com.nd.sdp.nduc.base.listener;

/**
 * 底部弹窗条目的点击回调。
 */
public interface OnBottomSheetDialogItemClickListener {

    void onItemClick();
}
