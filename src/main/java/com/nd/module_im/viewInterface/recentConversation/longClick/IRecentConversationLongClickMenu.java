package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;

/**
 * 长按会话出现的菜单
 *
 */
@Keep
public interface IRecentConversationLongClickMenu {

    /**
     * 菜单展示名称
     *
     * @param context 上下文
     * @return 会话菜单展示名称
     */
    String getLabel(Context context);

    /**
     * 点击事件
     *
     * @param view 被点击的菜单项视图
     */
    void onClick(View view);

}
