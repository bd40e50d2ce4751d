package com.nd.android.im.extend.interfaces.view.settingmenu;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 设置菜单项创建器
 */
public interface ISettingMenuItemCreator {

    /**
     * 创建菜单项
     *
     * @param context         上下文
     * @param conversationType 会话类型
     * @return 会话页会话设置菜单
     */
    @NonNull
    List<ISettingMenuItem> create(@NonNull Context context, @NonNull String conversationType);
}
