package com.nd.sdp.android.common.ui.dropMenu.list;

import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

/**
 * 该类定义了ListMenuAdapter与ListMenu之间的接口
 */
public interface IListMenu {

    /**
     * 通知ListMenu，已经点击了内容位置
     */
    void notifyItemClick (IDropMenuDataItem data, int index);
}
