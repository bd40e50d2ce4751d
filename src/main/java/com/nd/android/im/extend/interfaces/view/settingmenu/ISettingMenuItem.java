package com.nd.android.im.extend.interfaces.view.settingmenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * 设置项menu
 */
public interface ISettingMenuItem {

    /**
     * 获取菜单对应的item
     *
     * @param context 上下文
     * @param menu    添加的Menu
     * @param menuInflater MenuInflater
     * @return MenuItem
     */
    @NonNull
    MenuItem getItem(@NonNull Context context,
                     @NonNull Menu menu,
                     @NonNull MenuInflater menuInflater);

    /**
     * 菜单点击
     *
     * @param context 上下文
     * @param menu    添加的Menu
     */
    void onClick(@NonNull Context context, @NonNull Menu menu);
}
