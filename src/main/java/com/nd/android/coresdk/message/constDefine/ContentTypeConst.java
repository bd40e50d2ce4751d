/*
 * Collects the content-type strings that label a message body. Most of them take a kind/format
 * form such as text/plain or audio/xml. Burn-after-read variants keep the format suffix and add a
 * marker to the first part, but the marker differs by type. For example, img/xml becomes
 * img-burnAfterRead/xml, while audio/xml becomes audio-burn/xml and text/plain becomes
 * text-burn/plain. A burn type therefore cannot be built by appending one fixed string; compare
 * against these constants instead.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息内容类型
 */
public class ContentTypeConst {
    /** 文本消息 */
    public static final String TEXT_PLAIN = "text/plain";

    /** 未知类型 */
    public static final String UNKNOWN_TEXT = "unknown";

    /** 话题分享消息 */
    public static final String ARTICLE_XML = "article/xml";

    /** 盒子分享消息 */
    public static final String BOX_XML = "box/xml";

    /** 文章分享消息 */
    public static final String LINK_XML = "link/xml";

    /** 图文混合消息 */
    public static final String RICH_XML = "rich/xml";

    /** docsync消息 */
    public static final String SYNC_JSON = "docsync/json";

    /** 图片(第一层级) */
    public static final String IMG_XML = "img/xml";

    /** 阅后即焚图片 */
    public static final String IMG_XML_BURN = "img-burnAfterRead/xml";

    /** 阅后即焚文本消息 */
    public static final String TEXT_PLAIN_BURN = "text-burn/plain";

    /** 音频消息(第一层级) */
    public static final String AUDIO_XML = "audio/xml";

    /** 阅后即焚语音 */
    public static final String AUDIO_XML_BURN = "audio-burn/xml";

    /** 视频 */
    public static final String VIDEO_XML = "video/xml";

    /**阅后即焚视频*/
    public static final String VIDEO_XML_BURN = "video-burnAfterRead/xml";

    /**
    *PSP事件包ContentType
    */
    public static final String PSP_EVENT_XML = "event/xml";

    /**
     * APP接收模块事件ContentType
     */
    public static final String MODULE_EVENT_JSON = "event/json";

    /**
     * App接收通知消息，主要用于发起会话，显示在列表通知区
     */
    public static final String NTF_JSON = "ntf/json";

    /**
     * Equals the part before the slash in both PSP_EVENT_XML and MODULE_EVENT_JSON.
     */
    public static final String DISPATCH_EVENT_STRING = "event";

    /**
     * 音视频控制消息
     */
    public static final String CTL_JSON = "ctl/json";

    /**
     * 音视频电话消息
     */
    public static final String TEL_JSON = "tel/json";

    /**
     * The directory, file, folder, smiley and stream types below all use the xml format suffix.
     */
    public static final String DIRECTORY_XML = "directory/xml";

    public static final String FILE_XML = "file/xml";

    public static final String FOLDER_XML = "folder/xml";

    public static final String SMILEY_XML = "smiley/xml";

    public static final String STREAM_XML = "stream/xml";

    /**关联信息（@人名）*/
    public static final String ASSOCIATE_XML = "associate/xml";

    public ContentTypeConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
