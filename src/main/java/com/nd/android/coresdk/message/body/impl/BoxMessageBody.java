/*
 * Box body: a box element whose style, summary, link, forward, replace and business values map to
 * attributes, with content type box/xml. Its encode returns the stored content instead of building
 * XML, so its text form is whatever mContent holds.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * box格式消息
 *
 */

@XmlSerializable(root = "box")
public class BoxMessageBody extends BaseXmlBody{

    /**
     * 显示方式-表格块级内容
     */
    public static final String TABLE_BLOCK = "display:table-block";

    /**
     * 显示方式-表格单元格内容
     */
    public static final String CELL = "display:table-cell";



    @XmlAttribute(name = "style")
    private String style;

    /**
     * 消息摘要
     */

    @XmlAttribute(name = "data-summary")
    private String summary;

    /**
     * 链接地址(url编码)
     */
    @XmlAttribute(isUrlEncode = true, name = "data-href")
    private String dataHref;


    /**
     * 是否可以转发
     */
    @XmlAttribute(name = "data-forward")
    private String dataForward;

    /**
     * 替换消息的ID
     */
    @XmlAttribute(name = "data-replaceid")
    private String replaceId;

    /**
     * 替换消息的标识  替换消息显示时间是否显示原消息时间
     * FALSE为非替换消息, 此值未设置则默认为替换消息
     */
    @XmlAttribute(name = "data-replacetime")
    private String replaceTime;


    /**
     * 业务标识
     */
    @XmlAttribute(name = "data-biz")
    private String business;


    public BoxMessageBody() {
        mContentType = "box/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 直接返回原始内容
     */
    @Override
    public String encode() {
        // With this override, the inherited getContent calls encode when mContent is null and gets
        // null back. getContent therefore stays null until content is set.
        return  mContent;
    }


    public boolean isNeedReplaceTime() {
        // True unless the attribute equals FALSE in any letter case; a missing (null) attribute
        // also gives true.
        return  !"FALSE".equalsIgnoreCase(replaceTime);
    }

    public String getReplaceId() {
        return  replaceId;
    }


    public String getStyle() {

        // Null becomes an empty string, so callers can compare against TABLE_BLOCK or CELL without
        // a null check.
        return style == null ? "" : style;
    }

    public String getSummary() {

        return summary;
    }

    public String getDataHref() {

        return dataHref;
    }

    public String getDataForward() {
        return  dataForward;
    }

    public String getBusiness() {
        return business;
    }
}
