/*
 * Shake chat item: a text item with its own send and receive layouts and shake-specific long-click
 * menus.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ChatItemView_Shake extends ChatItemView_Text {

    public ChatItemView_Shake(Context context, boolean isSelf) {
        super(context, isSelf);
        // Makes the multi-check control visible once the parent constructor has built the helper.
        mHelper.setMultiCheckVisibility(View.VISIBLE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public BaseChatItemViewHelper getHelper(Context context, boolean isSelf) {
        return new BaseChatItemViewHelper(context, isSelf ? R.layout.im_chat_list_item_shake_send : R.layout.im_chat_list_item_shake_receive, this);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
        // Asks the template for its shake menus rather than the text menus.
        return menuTemplate.createShakeMenus(getData());
    }

}
