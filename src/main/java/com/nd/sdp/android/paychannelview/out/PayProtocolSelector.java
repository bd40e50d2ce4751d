package com.nd.sdp.android.paychannelview.out;

import android.view.View;

/**
 * Checkbox-style view for agreeing to payment protocols.
 */
public interface PayProtocolSelector {
    /**
     * 获取支付协议选择器view
     *
     * @return view
     */
    View getView();

    /**
     * 是否选中
     * @return 是否选中
     */
    boolean isChecked();

    /**
     * 设置选中
     * @param isChecked 是否选中
     */
    void setChecked(boolean isChecked);

    /**
     * 切换是否选中
     */
    void toggle();

    /**
     * 设置监听
     *
     * @param checkChangeListener 监听
     */
    void setPayProtocolCheckChangeListener(PayProtocolCheckChangeListener checkChangeListener);
}
