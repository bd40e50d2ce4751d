/*
 * Holds the display data for one drop-menu row and exposes it through the IDropMenuDataItem
 * getters that the list adapter reads. A row has text, an icon given as a URL or as a resource id,
 * an optional badge, and a typed payload. Every setter returns the same instance, so calls can be
 * chained.
 */
package com.nd.sdp.android.common.ui.dropMenu;

import android.support.annotation.IdRes;

import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

/**
 * 菜单数据项的基本实现类。
 */
public class MenuDataItem<T> implements IDropMenuDataItem {
    private String mText;          // 文本描述
    private String mIconUrl;       // 菜单图标网络地址
    /**
     * Stays 0 unless set. The adapter uses it only when the icon URL is empty.
     */
    private int mIconResId;         // 菜单图标资源
    private IBadgeData mBadgeData; // 角标
    /**
     * The menu and adapter code never read this. It travels with the item so that a click listener
     * receiving the item can get it back through getInfo.
     */
    private T mInfo;               // 扩展信息实体对象


    public MenuDataItem(String text) {
        mText = text;
    }

    public MenuDataItem(String text, String iconUrl) {
        mText = text;
        mIconUrl = iconUrl;
    }

    public MenuDataItem(String text, @IdRes int iconResId) {
        mText = text;
        mIconResId = iconResId;
    }

    @Override
    public String getText() {
        return mText;
    }

    public MenuDataItem setText(String text) {
        mText = text;
        return this;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    public MenuDataItem setIconUrl(String url) {
        mIconUrl = url;
        return this;
    }

    /**
     * 设置图标资源id
     */
    public MenuDataItem setIconResId(@IdRes int resId) {
        mIconResId = resId;
        return this;
    }

    /**
     * 获取图标ID
     */
    @IdRes
    @Override
    public int getIconResId() {
        return mIconResId;
    }

    /**
     * 获取角标数据
     */
    @Override
    public IBadgeData getBadgeData() {
        return mBadgeData;
    }

    /**
     * 设置角标数据
     */
    @Override
    public MenuDataItem setBadgeData(IBadgeData badgeData) {
        mBadgeData = badgeData;
        return this;
    }

    /**
     * 设置扩展属性字段
     */
    public MenuDataItem setInfo(T info) {
        this.mInfo = info;
        return this;
    }

    /**
     * 获取扩展属性字段
     */
    public T getInfo() {
        return mInfo;
    }
}
