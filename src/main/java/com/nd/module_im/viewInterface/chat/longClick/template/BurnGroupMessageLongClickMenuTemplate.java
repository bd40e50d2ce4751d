/*
 * Builds long-press menu lists for burn-after-reading messages in group chat, cutting the default
 * lists down to recall and delete for text, audio, video and picture messages. Text may also get
 * translation, and audio also gets audio-to-text. Every other message kind uses the inherited
 * default list. Each override here returns an empty list when the message is null or its content
 * type does not match.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.translation.Translation;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚群聊菜单模板
 */
public class BurnGroupMessageLongClickMenuTemplate extends DefaultMessageLongClickMenuTemplate {

    public BurnGroupMessageLongClickMenuTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        List<IChatListLongClickMenu> result;
        // getMessageType is reached only for a non-null message, because it reads the message's
        // content type string.
        if (message != null && ContentType.TEXT == getMessageType(message)) {
            MessageLongClickMenuBuilder messageLongClickMenuBuilder = new MessageLongClickMenuBuilder(message).
                    buildMenuItemRecall().
                    buildMenuItemDelete();

            // Translation is added only when Translation.transaltable accepts the message;
            // otherwise the list holds just recall and delete.
            if (Translation.transaltable(message)) {
                messageLongClickMenuBuilder.buildMenuItemTranslation();
            }

           result = messageLongClickMenuBuilder.build();
        } else {
            result= new ArrayList<>();
        }

        return result;
    }

    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message != null && ContentType.AUDIO == getMessageType(message)) {
            // Audio here also gets the audio-to-text entry, which the one-to-one burn template
            // leaves out.
            return new MessageLongClickMenuBuilder(message).
                    buildMenuItemRecall().
                    buildMenuItemDelete().
                    buildMenuItemAudioToText().
                    build();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        // Video, like picture below, gets just recall followed by delete.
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
