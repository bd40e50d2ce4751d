/*
 * Packs a message's view type, its direction and the current font style level into one adapter
 * view-type int, and unpacks it again. Encoding adds FONT_STYLE_STEP times (level + 1) to the view
 * type, negating the type for messages not sent by the user, and decoding subtracts the same
 * offset.
 */
package com.nd.module_im.im.util;

import com.nd.module_im.im.widget.chat_listitem.MessageViewFactory;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.texteffect.bean.EffectType;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

/**
 * 聊天消息列表辅助工具类
 */
public class ChatAdapterUtil {
    public static final int FONT_STYLE_STEP = 10000;

    /**
     * 对消息类型值解码，以便适配ChatListAdapter中原有的消息类型定义
     * @param viewType 消息item类型
     */
    public static int decodeType(int viewType){
        // Example at level 0: an outgoing type 5 encodes to 10005 and decodes to 5, while an
        // incoming one encodes to 9995 and decodes to -5. The font level must not change between
        // encoding and decoding.
        return viewType - (FontPref.getFontStyleLevel() + 1) * FONT_STYLE_STEP;
    }

    /**
     * 对消息类型值编码，以便适配ChatListAdapter中原有的消息类型定义
     * @param iSdpMessage SDP SDK　的消息实体
     */
    public static int encodeType(ISDPMessage iSdpMessage){
        int type = MessageViewFactory.instance.getViewType(iSdpMessage);
        return FONT_STYLE_STEP * (FontPref.getFontStyleLevel() + 1) + (iSdpMessage.isFromSelf() ? 1 : -1) * type;
    }

    /**
     * 判断消息是否需要表GV效果
     *
     * @param iSdpMessage SDP SDK 的消息实例
     */
    private static boolean isEffectMessage(ISDPMessage iSdpMessage) {
        MessageHeader_Blink blink = iSdpMessage.getHeader(MessageHeader_Blink.class);
        // Returns true only when a valid blink header carries a code other than EffectType.NORMAL.
        if (blink != null && blink.isValid() && blink.getCode() != EffectType.NORMAL.getValue()) {
            return true;
        }

        return false;

    }

}
