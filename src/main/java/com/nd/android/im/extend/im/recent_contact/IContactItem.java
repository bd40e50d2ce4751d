package com.nd.android.im.extend.im.recent_contact;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.widget.TextView;

/**
 * 联系人列表ViewHolder
 *
 *
 */
public interface IContactItem {

    /**
     * 获取资源ID, mustsupport
     *
     * @return
     */
    @IdRes
    int getId();

    /**
     * 获取图标资源ID, NO_SUPPORT
     *
     * @return
     */
    int getImage();

    /**
     * 获取排序名称（用于侧栏的分组）, mustsupport
     *
     * @return
     */
    String getSortName();

    /**
     * 只需要实现空方法即可,全部按照getSortName()的返回值进行排序
     *
     * @return
     */
    @Deprecated
    String getSortKey();

    /**
     * 点击响应, NO_SUPPORT
     *
     * @param activity
     */
    void onClick(Activity activity);

    /**
     * 角标tip, NO_SUPPORT
     *
     * @param tip
     * @param isVisible
     */
    void showTip(TextView tip, boolean isVisible);
}
