package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

/**
 * 提供个性化的页面展示。
 */
public interface ITitledViewProvider extends ICheckShowViewProvider {
    /**
     * 显示列表时，是否显示+ 加号按钮
     */
    boolean showAddMenu();

    /**
     * 获取提醒列表的标题
     */
    String getRemindListTitle(Context context);

    /**
     * 获取编辑提醒页面的标题
     */
    String getRemindTitle(Context context);
}
