package com.nd.android.sdp.netdisk.ui.widget;

import android.view.View;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

/**
 * RecyclerView item
 */
public interface INetdiskRvItem {

    /**
     * 获取数据
     */
    NetDiskDentry getData();

    /**
     * 设置点击回调
     */
    void setClickListener(View clickHandler);

    /**
     * 设置数据
     *
     * @param data         数据
     * @param highlightStr 高亮显示的字符
     */
    void setData(NetDiskDentry data, String highlightStr);
}
