package com.nd.module_im.sysMsg;

import android.support.annotation.Keep;
import android.view.View;

/**
 * 系统消息区域点击行为定义
 *
 */
@Keep
public interface ISysMsgActionPresenter {

    /**
     * 设置数据和View
     */
    void setDataAndView();

    /**
     * 点击处理
     *
     * @param view 点击发生位置
     */
    void onClick(View view);

}
