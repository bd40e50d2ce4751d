package com.nd.module_im.im.forward;

import android.text.TextUtils;

import org.json.JSONObject;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;
import nd.sdp.android.im.sdk.im.message.MessageVideoInfo;

/**
 * Turns a message that another component hands the chat as JSON ({"content_type": "TEXT" | "LINK"
 * | "IMAGE" | "AUDIO" | "FILE" | "VIDEO" | "RICHTEXT", "content": {...}}, the form the IM's own
 * exports use) into an IM message to send; null for a kind it does not know or a message that
 * cannot be made.
 */
public enum ChatForwardMessageFactory {
    INSTANCE;

    public ISDPMessage create(JSONObject json) {
        if (json == null) {
            return null;
        }
        String type = json.optString("content_type");
        JSONObject content = json.optJSONObject("content");
        try {
            if ("TEXT".equalsIgnoreCase(type)) {
                String text = content != null ? content.optString("text") : json.optString("text");
                return TextUtils.isEmpty(text) ? null : MessageFactory.createTextMessage(text).create();
            }
            if ("RICHTEXT".equalsIgnoreCase(type)) {
                String rich = content != null ? content.optString("rich_text") : json.optString("rich_text");
                return TextUtils.isEmpty(rich) ? null : MessageFactory.createRichMessage(rich).create();
            }
            if (content == null) {
                return null;
            }
            if ("LINK".equalsIgnoreCase(type)) {
                String link = content.optString("link");
                if (TextUtils.isEmpty(link)) {
                    link = content.optString("link_web");
                }
                JSONObject image = content.optJSONObject("image");
                return MessageFactory.createLinkMessage(link, content.optString("title"),
                        image == null ? null : picture(image, content), content.optString("sub_title"),
                        content.optString("summary"), content.optString("business")).create();
            }
            if ("IMAGE".equalsIgnoreCase(type)) {
                JSONObject image = content.optJSONObject("image");
                return image == null ? null
                        : MessageFactory.createPictureMessageByMd5(picture(image, content)).create();
            }
            if ("AUDIO".equalsIgnoreCase(type)) {
                JSONObject audio = content.optJSONObject("audio");
                if (audio == null) {
                    return null;
                }
                MessageAudioInfo info = new MessageAudioInfo();
                fill(info, audio, content);
                info.duration = content.optInt("duration", audio.optInt("duration"));
                return MessageFactory.createAudioMessageByMd5(info).create();
            }
            if ("FILE".equalsIgnoreCase(type)) {
                JSONObject file = content.optJSONObject("file");
                MessageFileInfo info = new MessageFileInfo();
                fill(info, file == null ? content : file, content);
                return MessageFactory.createFileMessageByMd5(info).create();
            }
            if ("VIDEO".equalsIgnoreCase(type)) {
                JSONObject video = content.optJSONObject("video");
                JSONObject cover = content.optJSONObject("cover");
                if (video == null || cover == null) {
                    return null;
                }
                MessageVideoInfo info = new MessageVideoInfo();
                fill(info, video, content);
                info.duration = content.optInt("duration", video.optInt("duration"));
                info.width = content.optInt("width", video.optInt("width"));
                info.height = content.optInt("height", video.optInt("height"));
                return MessageFactory.createVideoMessage(info, picture(cover, cover)).create();
            }
        } catch (IMException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static MessagePictureInfo picture(JSONObject image, JSONObject content) {
        MessagePictureInfo info = new MessagePictureInfo();
        fill(info, image, content);
        info.width = content.optInt("width", image.optInt("width"));
        info.height = content.optInt("height", image.optInt("height"));
        return info;
    }

    /** The file's id or address, md5, type, name and size, from the file node or the content. */
    private static void fill(MessageFileInfo info, JSONObject file, JSONObject content) {
        String dentryId = file.optString("dentryId");
        info.dentryId = TextUtils.isEmpty(dentryId) ? file.optString("src") : dentryId;
        info.path = file.optString("local_path");
        info.md5 = file.optString("md5");
        info.mime = content.optString("mime", file.optString("mime"));
        info.name = content.optString("alt", file.optString("name"));
        info.size = content.optLong("size", file.optLong("size"));
    }
}
