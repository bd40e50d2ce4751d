/*
 * Builds the list of buttons for the chat bottom menu shown during multi-select.
 */
package com.nd.module_im.im.widget.multi_btn_menu;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButtonBase;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Delete;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Forward;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_ToEmail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>classDesc: 聊天底部菜单生成器 </p>
 */

public class ChatMutilButtonUtils {

    public ChatMutilButtonUtils() {
    }



    public static List<ChatMutilButtonBase> getMutilButtonList(Context context, IChatFragmentPresenter presenter) {
        List<ChatMutilButtonBase> buttons = null;
        // Returns null, not an empty list, when the context or the presenter is null.
        if (context != null && presenter != null) {
            buttons = new ArrayList<>();
            // The order is forward, email, delete. Forward is added only if multi-message
            // forwarding is supported, email only if that plugin component is available, and
            // delete always comes last. With both present the list holds three buttons; otherwise
            // it can hold as few as one.
            if (CompPage_Chat.isSupportMultipleMessageForwarding()) {
                buttons.add(new ChatMutilButton_Forward(context, presenter));
            }
            if(IMComConfig.isComponentAvailable("com.nd.sdp.component.im-emailplugin")){
                buttons.add(new ChatMutilButton_ToEmail(context, presenter));
            }
            buttons.add(new ChatMutilButton_Delete(context, presenter));
        }

        return buttons;
    }
}
