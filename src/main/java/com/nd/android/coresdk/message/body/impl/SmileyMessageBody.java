/*
 * Defines the body of a sticker (smiley) message, which carries a thumbnail image and an original
 * image, each with a source path and a MIME type, plus the thumbnail size, a summary and a
 * forwardable flag. The XmlAttribute annotations map each field to an attribute under the "smiley"
 * root when the body is serialized, and the thumbnail and original paths are URL-encoded.
 * newInstance is the checked way to build a body for sending. The getters give read access after
 * building or decoding.
 */
package com.nd.android.coresdk.message.body.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 表情消息
 */
@XmlSerializable(root = "smiley")
public class SmileyMessageBody extends BaseXmlBody {
    /**
     * 缩略图路径
     */
    @XmlAttribute(tag = "thumb", name = "src", isUrlEncode = true)
    private String thumbSrc;
    /**
     * 缩略图类型
     */
    @XmlAttribute(tag = "thumb", name = "mime")
    private String thumbMime;
    /**
     * 缩略图宽
     */
    @XmlAttribute(tag = "thumb", name = "width")
    private int thumbWidth;
    /**
     * 缩略图高
     */
    @XmlAttribute(tag = "thumb", name = "height")
    private int thumbHeight;
    /**
     * 原图路径
     */
    @XmlAttribute(tag = "original", name = "src", isUrlEncode = true)
    private String originalSrc;
    /**
     * 原图类型
     */
    @XmlAttribute(tag = "original", name = "mime")
    private String originalMime;
    /**
     * 摘要
     */
    @XmlAttribute(name = "summary")
    private String summary;
    /**
     * 是否可以转发
     */
    @XmlAttribute(name = "forwardable")
    private boolean forwardable = false;

    /**
     * Content type "smiley/xml" marks the body as XML. The fields stay unset here, so a body built
     * this way (for example before decoding) has null strings, zero sizes and forwardable false.
     */
    public SmileyMessageBody() {
        super();
        mContentType = "smiley/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Rejects the input before creating anything, so a body is returned only when both paths and
     * both MIME types are non-empty and both thumbnail sizes are at least 1. TextUtils.isEmpty
     * treats both null and "" as empty, so an empty string fails even though the messages say
     * "null". summary is not checked and may be null.
     */
    public static SmileyMessageBody newInstance(String thumbSrc, String originalSrc, String thumbMime, String originalMime, String summary, int thumbWidth, int thumbHeight, boolean forwardable) throws IMCoreException {
        if (TextUtils.isEmpty(thumbSrc) || TextUtils.isEmpty(originalSrc)) {
            throw new IMCoreException("smiley thumbSrc or originalSrc can't be null");
        }
        if (TextUtils.isEmpty(thumbMime) || TextUtils.isEmpty(originalMime)) {
            throw new IMCoreException("smiley thumbMime or originalMime can't be null");
        }
        // For example, a thumbnail of width 120 and height 0 is rejected, while a 1 by 1 thumbnail
        // passes. The original image's size is neither taken nor checked.
        if (thumbWidth < 1 || thumbHeight < 1) {
            throw new IMCoreException("smiley width or height can't be 0 or less ");
        }
        SmileyMessageBody mSmileyMessageBody = new SmileyMessageBody();
        mSmileyMessageBody.thumbWidth = thumbWidth;
        mSmileyMessageBody.thumbHeight = thumbHeight;
        mSmileyMessageBody.forwardable = forwardable;
        mSmileyMessageBody.thumbSrc = thumbSrc;
        mSmileyMessageBody.originalSrc = originalSrc;
        mSmileyMessageBody.thumbMime = thumbMime;
        mSmileyMessageBody.originalMime = originalMime;
        mSmileyMessageBody.summary = summary;
        return mSmileyMessageBody;
    }

    /**
     * 缩略图路径
     */
    public String getThumbSrc() {
        return thumbSrc;
    }

    /**
     * 原图路径
     */
    public String getOriginalSrc() {
        return originalSrc;
    }

    public String getThumbMime() {
        return thumbMime;
    }

    public String getOriginalMime() {
        return originalMime;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public boolean isForwardable() {
        return forwardable;
    }

    public String getSummary() {
        return summary;
    }
}
