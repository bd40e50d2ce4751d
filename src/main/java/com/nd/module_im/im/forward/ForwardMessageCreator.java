package com.nd.module_im.im.forward;

import android.text.TextUtils;

import java.util.Map;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

/**
 * Turns a favorite picked in the favorites (a map of its content type, title, text, link and
 * image, as the favorite service keeps it) into an IM message to send: a text favorite as text,
 * a rich text as rich text, a link as a link card; null for other kinds.
 */
public enum ForwardMessageCreator {
    INSTANCE;

    public ISDPMessage createMessageByForward(Map dataMap) {
        if (dataMap == null) {
            return null;
        }
        String type = string(dataMap, "content_type");
        try {
            if ("TEXT".equalsIgnoreCase(type)) {
                String text = string(dataMap, "text");
                return TextUtils.isEmpty(text) ? null : MessageFactory.createTextMessage(text).create();
            }
            if ("RICHTEXT".equalsIgnoreCase(type)) {
                String rich = string(dataMap, "rich_text");
                return TextUtils.isEmpty(rich) ? null : MessageFactory.createRichMessage(rich).create();
            }
            if ("LINK".equalsIgnoreCase(type)) {
                String link = string(dataMap, "link");
                if (TextUtils.isEmpty(link)) {
                    link = string(dataMap, "link_web");
                }
                if (TextUtils.isEmpty(link)) {
                    return null;
                }
                MessagePictureInfo image = null;
                String imageUrl = string(dataMap, "image_url");
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = string(dataMap, "url");
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    image = new MessagePictureInfo();
                    image.dentryId = imageUrl;
                }
                return MessageFactory.createLinkMessage(link, string(dataMap, "title"), image, "",
                        string(dataMap, "text"), "").create();
            }
        } catch (IMException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String string(Map map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
