/*
 * Converts IM messages into a JSON payload and fires the app-factory event
 * "im_assignment_event_create" with it and a group id. Picture messages take an asynchronous path:
 * a usable local path is used directly, otherwise the gallery cache is checked for the size-0
 * image URL and then the big-size URL. Only a cache hit produces a payload; a full miss shows a
 * "download first" toast. Text, rich and audio messages go through message2Assignment, which
 * builds the content synchronously and attaches source fields. Both paths end in
 * triggerCreateEvent, which picks gid from the message's conversation.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息转成应用工厂管理的应用数据模型
 */
public class Message2AssignmentUtils {
    private static final String TAG = "Message2AssignmentUtils";

    public Message2AssignmentUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 过滤图片消息
     */
    public static void picMessage2Assignment(final Context context, final IPictureMessage content) {
        // Neither the message nor its original picture is null-checked; either being null throws a
        // NullPointerException here.
        IPictureFile picture = content.getOriPicture();
        String picPath = picture.getLocalPath();
        Uri uri = PictureKeyMessageUtil.getLocalPathUri(picPath);   //避免localPath带了file://前缀
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                picMsg2Assignment(context, content, uri.getPath());
            } else {
                picMsg2Assignment(context, content, uri.toString());
            }
            return;
        }
        // Reached only when no local URI was returned. The cache check reports through the
        // callback, so the event may fire after this method has returned.
        GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
                .checkCache(context, Uri.parse(MessageUtils.getImageUrlFromPic(picture, 0)),
                new GalleryImageLoader.CheckCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onChecked(boolean isCached) {
                // On a miss, a second check runs against the big-size URL; a hit is handled in
                // onCacheHit with the cached file.
                if (!isCached) {
                    picMessage2AssignmentWithBigSizePic(context, content);
                }
            }

            @Override
            public void onCacheHit(File file) {
                picMsg2Assignment(context, content, file.getPath());
            }
        });
    }

    /**
     * Last fallback for pictures: if the big-size image is not cached either, only a toast is
     * shown and no event is fired.
     */
    private static void picMessage2AssignmentWithBigSizePic(final Context context, final IPictureMessage content) {
        IPictureFile picture = content.getOriPicture();
        GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
                .checkCache(context, Uri.parse(MessageUtils.getImageUrlFromPic(picture, IMConst.DEFAULT_BIG_SIZE)),
                new GalleryImageLoader.CheckCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onChecked(boolean isCached) {
                if (!isCached) {
                    ToastUtils.display(context, R.string.im_chat_download_file_first);
                }
            }

            @Override
            public void onCacheHit(File file) {
                picMsg2Assignment(context, content, file.getPath());
            }
        });
    }


    /**
     * localPath is whichever path the caller found: a local file, a URI string or a cached file.
     * dentryId is filled from the original picture's URL.
     */
    private static void picMsg2Assignment(Context context, final IPictureMessage imageContent, String localPath) {
        JSONObject param = new JSONObject();
        try {
            param.put("content_type", "IMAGE");

            JSONObject content = new JSONObject();
            JSONObject image = new JSONObject();
            IPictureFile oriPicture = imageContent.getOriPicture();
            image.put("md5", oriPicture.getMd5());
            image.put("local_path", localPath);
            image.put("dentryId", oriPicture.getUrl());
            content.put("image", image);
            content.put("mime", oriPicture.getMimeType());
            content.put("width", oriPicture.getWidth());
            content.put("height", oriPicture.getHeight());
            content.put("size", oriPicture.getFilesize());
            content.put("alt", oriPicture.getName());
            param.put("content", content);

            StringBuffer sourceId = new StringBuffer();
            // For conversation "c1" and message "42" this yields "com.nd.social.im_c1_42", the
            // same format message2Assignment builds.
            sourceId.append("com.nd.social.im_").append(imageContent.getConversationId()).append("_").append(imageContent.getMsgId());

            param.put("source", "IM");
            param.put("source_id", sourceId.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("Message2TodoManager", "message 2 json is empty " + param.toString());
            return;
        }
        // The message is passed along so that gid is derived from its conversation.
        triggerCreateEvent(context, param.toString(), imageContent);
    }

    /**
     * Supports only text or rich messages and audio messages. Any other type gives null, which
     * message2Assignment treats as nothing to send.
     */
    private static JSONObject  message2AssignmentJson(Context context, ISDPMessage message) throws JSONException {
        if (message instanceof ITextMessage || message instanceof IRichMessage) {
            return getTextMsgAssignmentJson(context, message);
        } else if (message instanceof IAudioMessage){
            return getAudioMsgAssignmentJson(context, (IAudioMessage)message);
        } else {
            return null;
        }
    }

    private static JSONObject getTextMsgAssignmentJson(Context context, ISDPMessage message) throws JSONException {
        JSONObject param = new JSONObject();

        param.put("content_type", "TEXT");

        JSONObject textMessage = new JSONObject();

        // Text and rich messages both end up as the plain string from MessageUtils.rich2Text under
        // content.text.
        textMessage.put("text", MessageUtils.rich2Text(message));

        param.put("content", textMessage);

        return param;
    }

    private static JSONObject getAudioMsgAssignmentJson(Context context, IAudioMessage message) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("content_type", "AUDIO");

        JSONObject content = new JSONObject();
        JSONObject audio = new JSONObject();

        //语音文件为可选 没有是否需要下载 这里暂时只处理本地文件不存在的情况
        IAudioFile audioFile = message.getAudioFile();
        File file = null;

        // The audio file's own local path is tried first; an empty or null path leaves file null.
        String path = audioFile.getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }

        // If there is no usable local file, the download location derived from conversation id,
        // file type and URL is tried instead.
        if (file == null || !file.exists()) {
            try {
                path = IMStringUtils.getConversationFileDownloadUrl(message.getConversationId(),
                        message.getAudioFile().getFileType(),
                        message.getAudioFile().getUrl());
                file = CommonUtils.getDownloadFile(context, path);
            } catch (Exception e) {
                // Failures here are swallowed, leaving file as it was, which is then rejected by
                // the existence check below.
                e.printStackTrace();
            }
        }

        // Only an existing file produces a payload. Otherwise null is returned and
        // message2Assignment stops with a warning.
        if (file != null && file.exists()) {
            audio.put("md5", audioFile.getMd5());
            audio.put("local_path", file.getPath());
            audio.put("dentryId", audioFile.getUrl());
            content.put("audio", audio);

            content.put("title", audioFile.getName());
            content.put("mime", audioFile.getMimeType());
            content.put("dura", audioFile.getDuration());
            content.put("size", audioFile.getFilesize());

            param.put("content", content);
            return  param;
        } else {
            Logger.e("getAudioMsgAssignmentJson", "file not exist " + audioFile.toString());
            return null;
        }
    }

    /**
     * Synchronous entry point for text, rich and audio messages; a null message only logs a
     * warning.
     */
    public static void message2Assignment(Context context, ISDPMessage message) {
        if (null == message) {
            Logger.w(TAG, "The content from massage is empty");
            return;
        }
        JSONObject param = null;
        try {
            param = message2AssignmentJson(context, message);
            if (param == null) {
                Logger.w(TAG, "message 2 json is empty " + message.toString());
                return;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("com.nd.social.im_").append(message.getConversationId())
                    .append("_").append(message.getMsgId());
            param.put("source", "IM");
            param.put("source_id", buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "message 2 json is empty " + message.toString());
            return;

        }

        triggerCreateEvent(context, param.toString(), message);
    }

    private static void triggerCreateEvent(Context context, String param, ISDPMessage message) {
        // The conversation lookup result is not null-checked; an unknown conversation id would
        // throw here.
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());

        // Non-group conversations send gid "0"; group conversations send the conversation's
        // chatter URI.
        String gid = "0";
        if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            gid = conversation.getChatterURI();
        }
        triggerCreateEvent(context, param, gid);
    }

    @SuppressWarnings({"unchecked"})
    private static void triggerCreateEvent(Context context, String param, String gid) {
        // The payload goes into the event map as a JSON string under "param", alongside gid.
        MapScriptable parm = new MapScriptable();
        parm.put("param", param);
        parm.put("gid", gid);
        AppFactory.instance().triggerEvent(context, "im_assignment_event_create", parm);
    }
}
