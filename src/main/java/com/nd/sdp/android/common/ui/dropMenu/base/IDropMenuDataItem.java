package com.nd.sdp.android.common.ui.dropMenu.base;

import android.support.annotation.IdRes;

import com.nd.sdp.android.common.ui.badge.IBadgeData;

/**
 * 下拉菜单的数据项定义。
 */
public interface IDropMenuDataItem {
    /**
     * 获取文本描述
     */
    String getText();

    /**
     * 获取图标ID
     */
    @IdRes int getIconResId();

    /**
     * 获取图标网络资源
     */
    String getIconUrl();

    /**
     * 获取角标数据
     */
    IBadgeData getBadgeData();

    /**
     * 设置角标数据
     */
    IDropMenuDataItem setBadgeData(IBadgeData badgeData);
}
