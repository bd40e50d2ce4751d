/*
 * Menu item that switches a translated message back to its original text through
 * Translation.origin, passing the hosting screen as the notifier.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.translation.Translation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * @desc 原文
 */
public class MenuItemOriginText implements IChatListLongClickMenu {

    public MenuItemOriginText() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_menu_item_origin);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        // This works only when the context itself implements ITranslationNotifier; any other
        // context, including a wrapper around such an activity, makes the click do nothing.
        if (context instanceof ITranslationNotifier) {
            Translation.origin(message, (ITranslationNotifier) context);
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_original_normal;
    }

}
