/*
 * Article body: an article root with ads-icon and ads attributes and a list of ArticleItem
 * elements, mapped by the XML utilities through annotations. Encoding and lazy content come from
 * BaseXmlBody. Search text and display text both use only the first item.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * 图文消息
 */
@XmlSerializable(root = "article")
public class ArticleMessageBody extends BaseXmlBody {
    @XmlAttribute(name="ads-icon")
    private String adsIcon;

    @XmlAttribute(name="ads")
    private String ads;


    @XmlObject(tag = "item")
    private ArrayList<ArticleItem> items = new ArrayList<>();

    public ArticleMessageBody() {
        mContentType = "article/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public @NonNull ArrayList<ArticleItem> getItems() {
        // A null field is replaced by a new empty list that is stored and returned, so anything
        // callers add to it stays in the body.
        if (this.items == null) this.items = new ArrayList<>();
        return this.items;
    }

    public String getAdsIcon(){
        return adsIcon;
    }

    public String getAds(){
        return ads;
    }


    /**
     * 从xml类型消息中获取纯文本， 若没有条目，返回null
     */
    @Override
    public String getSearchText(){
        if(!ArrayUtils.isEmpty(items)){
            ArticleItem item = items.get(0);
            // Search text uses only the first item; a null title or summary becomes an empty
            // string.
            return (item.title == null ? "" : item.title)+"\r\n"+(item.summary == null ? "" : item.summary);
        }else{
            return null;
        }
    }

    /**
     * 获取消息展示文本
     */
    public String getDisplayText() {
        // Falls back to the raw content when there are no items. For example, a first item titled
        // News gives News, whatever the later items hold.
        return items.isEmpty()? mContent : items.get(0).title;
    }
}
