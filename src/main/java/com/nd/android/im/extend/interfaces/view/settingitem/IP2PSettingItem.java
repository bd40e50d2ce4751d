/*
 * Describes a one-to-one chat setting entry: a group id, a position inside that group, a priority,
 * and a view built for a given conversation id.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;
import android.view.View;

public interface IP2PSettingItem {

    /**
     * 分组ID
     */
    int getGroup();

    /**
     * 分组内位置
     */
    int getPosition();

    /**
     * 优先级
     */
    int getPriority();

    /**
     * 获取视图
     */
    View getView(Context pContext, String pConversationId);


}
