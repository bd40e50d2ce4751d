/*
 * Declares a two-method callback that reports whether an operation on a group setting item
 * succeeded or failed, passing that item back.
 */
package com.nd.module_im.group.setting.callback;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

@Keep
public interface IOnItemOperateCallback {

    /**
     * 操作成功
     *
     * @param pItem
     */
    void onOperateSuccess(IGroupSettingItem pItem);

    /**
     * 操作失败
     *
     * @param pItem
     */
    void onOperateFailed(IGroupSettingItem pItem);

}
