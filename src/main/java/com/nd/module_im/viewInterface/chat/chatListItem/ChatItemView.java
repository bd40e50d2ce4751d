package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

/**
 * 组合一个列表项View、长按菜单和长按监听接口
 */
public interface ChatItemView extends IChatListItemView {

    /**
     * @param values 消息长按菜单模板
     */
    List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate values);

    /**
     * 只是View层使用
     */
    void setLongClickListener(View.OnLongClickListener view);

    /**
     * 长按人像或人名事件
     */
    void setChatItemHeadLongClick(IChatItemHeadLongClick listener);

    /**
     * 设置头像点击监听器
     */
    void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener);
}
