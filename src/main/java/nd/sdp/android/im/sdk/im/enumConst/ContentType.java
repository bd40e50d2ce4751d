/*
 * Lists message content types, each pairing a numeric code with a MIME-like string. It also holds
 * string constants for those strings and for variants that have no constant of their own, such as
 * burn-after-read and folder types. getTypeByString maps a string to a type in three steps: an
 * exact match against the constants' strings, then a case-insensitive fallback that folds variants
 * into their base type, and UNKNOWN otherwise.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Summary: 定义消息类型
 */
public enum ContentType {

    TEXT(1, "text/plain"),                    //普通文本消息
    AUDIO(2, "audio/xml"),                    //音频消息
    VIDEO(3, "video/xml"),                    //视频消息
    FILE(4, "file/xml"),                      //文件型消息
    PICTURE(5, "img/xml"),                    //图片消息
    ARTICLE(6, "article/xml"),                //系统文章类消息
    SYSTEM(7, "ntf/json"),                    //系统消息
    /**
     * SYSTEM and SYSTEM_P2P share the string ntf/json, so getTypeByString returns SYSTEM, the one
     * declared first, for that string and never returns SYSTEM_P2P.
     */
    SYSTEM_P2P(8, "ntf/json"),
    BOX(9, "box/xml"),                        //BOX

    MEDIA(10, "media/xml"),                   //多媒体消息
    STREAM(11, "stream/xml"),                 //流消息
    CONTROL(12, "ctl/json"),                  //指令消息
    RICH(13, "rich/xml"),                     //富文本消息
    LINK(14, "link/xml"),                     //链接
    UNKNOWN(15, "unknown"),                   //未知类型
    SMILEY(16, "smiley/xml"),                 //表情消息
    ASSOCIATE(17, "associate/xml"),           //关联消息
    DIRECTORY(18, "directory/xml"),           //目录消息
    PSP_EVENT(51, "event/xml"),               //PSP事件消息
    MODULE_EVENT(52, "event/json"),           //模块事件消息
    SYNC(53, "docsync/json"),                 //文档同步消息
    TEL(54, "tel/json"),                      //电话信息
    DISPATCH_EVENT(55, "event"),              //通用事件结构

    FLEX_BOX(91, "flexbox/json");             //富媒体消息

    /**
     * Most of these constants repeat the strings of the constants above. The burn-after-read
     * variants and folder/xml exist only here and are resolved by the fallback chain in
     * getTypeByString.
     */
    public static final String TEXT_PLAIN = "text/plain";
    public static final String TEXT_PLAIN_BURN = "text-burn/plain";
    public static final String ARTICLE_XML = "article/xml";
    public static final String AUDIO_XML = "audio/xml";
    public static final String AUDIO_XML_BURN = "audio-burn/xml";
    public static final String BOX_XML = "box/xml";
    public static final String FILE_XML = "file/xml";
    public static final String FOLDER_XML = "folder/xml";
    public static final String IMG_XML = "img/xml";
    public static final String IMG_XML_BURN = "img-burnAfterRead/xml";
    public static final String VIDEO_XML = "video/xml";
    public static final String VIDEO_XML_BURN = "video-burnAfterRead/xml";
    public static final String MEDIA_XML = "media/xml";
    public static final String STREAM_XML = "stream/xml";
    public static final String CTL_JSON = "ctl/json";
    public static final String NTF_JSON = "ntf/json";
    public static final String RICH_XML = "rich/xml";
    public static final String LINK_XML = "link/xml";
    public static final String UNKNOWN_TEXT = "unknown";
    public static final String SMILEY_XML = "smiley/xml";
    /**
     * 关联信息
     */
    public static final String ASSOCIATE_XML = "associate/xml";

    public static final String DIRECTORY_XML = "directory/xml";

    public static final String EVENT_XML_STRING = "event/xml";

    public static final String EVENT_JSON_STRING = "event/json";

    public static final String DISPATCH_EVENT_STRING = "event";
    /**
     * 文档同步
     */
    public static final String SYNC_JSON = "docsync/json";
    /**
     * 电话信息
     */
    public static final String TEL_JSON = "tel/json";

    public static final String FLEX_BOX_JSON = "flexbox/json";

    /**
     * Numeric codes are not contiguous: they run from 1 to 18, then 51 to 55, then 91.
     */
    private int value;

    private String stringValue;

    public int getValue() {
        return value;
    }

    /**
     * Instantiates a new ContentType.
     *
     * @param value   the int value of the type
     * @param exValue the string value of the type
     */
    ContentType(int value, @NonNull String exValue) {
        this.value = value;
        this.stringValue = exValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Gets by string value.
     *
     * @param exValue the string value of xml
     * @return UNKNOWN:if value is null or unknown
     */
    public static ContentType getTypeByString(String exValue) {
        if(exValue != null){
            ContentType[] types = ContentType.values();
            for (ContentType type : types) {
                // The comparison is case-sensitive and takes the first match in declaration order.
                // For example, "img/xml" returns PICTURE here, while "IMG/XML" misses this loop
                // and ends as UNKNOWN, because the fallback below covers only the folder, burn and
                // flexbox strings.
                if (type.getStringValue().equals(exValue)) {
                    return type;
                }
            }
            // The fallback checks ignore case, so "IMG-BURNAFTERREAD/XML" maps to PICTURE, and
            // every burn-after-read type is reported as its ordinary counterpart.
            if(FOLDER_XML.equalsIgnoreCase(exValue)){
                return FILE;
            }
            else if(exValue.equalsIgnoreCase(IMG_XML_BURN)){
                return PICTURE;
            }
            else if(exValue.equalsIgnoreCase(TEXT_PLAIN_BURN)){
                return TEXT;
            }
            else if(exValue.equalsIgnoreCase(AUDIO_XML_BURN)){
                return AUDIO;
            }
            else if(exValue.equalsIgnoreCase(VIDEO_XML_BURN)){
                return VIDEO;
            }
            else if(exValue.equalsIgnoreCase(FLEX_BOX_JSON)){
                // FLEX_BOX's own string already matches exactly in the loop; this branch adds a
                // case-insensitive match for it, e.g. "FlexBox/JSON".
                return FLEX_BOX;
            }
            return UNKNOWN;
        }else{
            // A null string returns UNKNOWN without scanning, so this method never returns null.
            return UNKNOWN;
        }

    }

    public String getStringValue() {
        return stringValue;
    }
}
