/*
 * Maps one item element of an article message onto fields. Title, subtitle and summary come from
 * child tags, href comes from the data-href attribute with URL encoding, and the nested img
 * element becomes an ImageBody. The XML utilities fill these fields through the annotations.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@XmlSerializable(root="item")
public class ArticleItem implements Serializable{


    @XmlAttribute(tag = "title")
    public String title;

    @XmlAttribute(tag = "subtitle")
    public String subTitle;

    @XmlAttribute(tag = "summary")
    public String summary;

    /**
     * *url编码
     */
    @XmlAttribute(name = "data-href", isUrlEncode = true)
    public String href;

    @XmlObject(tag = "img")
    private ImageBody image;

    public ArticleItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public @NonNull ImageBody getImg(){
        return image;
    }
}
