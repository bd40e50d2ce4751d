/*
 * Builds long-press menu lists for one-to-one burn-after-reading messages. Text, audio, video and
 * picture messages offer only recall and delete, and every other message kind keeps the inherited
 * default list.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚菜单模板
 */
public class BurnP2PMessageLongClickMenuTemplate extends DefaultMessageLongClickMenuTemplate {

    public BurnP2PMessageLongClickMenuTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return 文字消息菜单
     */
    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        // This override builds recall and delete with no null or content-type check, so whatever
        // message is passed in gets both entries.
        return new MessageLongClickMenuBuilder(message).
                buildMenuItemRecall().
                buildMenuItemDelete().
                build();
    }

    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {

        // For a null message or a content type that does not match, such as a picture message
        // passed here, an empty list comes back.
        if (message != null && ContentType.AUDIO == getMessageType(message)) {
            // There is no audio-to-text entry here, unlike in the group burn template.
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemRecall().
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message != null && ContentType.VIDEO == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemRecall().
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message != null && ContentType.PICTURE == getMessageType(message)) {
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemRecall().
                    buildMenuItemDelete().
                    build();
        } else {
            return new ArrayList<>();
        }
    }
}
