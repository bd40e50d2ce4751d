/*
 * Rich text body with content type rich/xml; img elements inside the div map to ImageBody. It
 * extends BaseBody rather than BaseXmlBody, so encode and getContent return the stored content
 * unchanged. Search text and recall text both come from toPlainText.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.NonNull;
import android.text.Html;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

/**
 * 富文本消息
 */
@XmlSerializable(root = "div")
public class RichMessageBody extends BaseBody {

    @XmlObject(parent = "div", tag = "img")
    private List<ImageBody> images = new ArrayList<>();

    public RichMessageBody() {
        mContentType = "rich/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 从富文本消息中获取纯文本
     */
    @Override
    public String getSearchText(){
        return toPlainText();
    }

    @NonNull
    private String toPlainText() {
        // Expects mContent to be set. Line breaks become br tags, Jsoup drops every other tag but
        // keeps its text, and Html.fromHtml turns br back into newlines. For example, a, newline,
        // b<b>c</b> becomes a, newline, bc.
        String content = mContent.replaceAll("&#x0D;", "<br>");
        content = content.replaceAll("\n", "<br>");

        Whitelist whitelist = new Whitelist();
        whitelist.addTags("br");//只保留换行标签

        return Html.fromHtml(Jsoup.clean(content, whitelist)).toString();
    }


    /**
     * 撤回提示信息为消息的纯文本
     *
     * @return 提示信息
     */
    @Override
    public String getRecallMsg() {
        return toPlainText();
    }

    public @NonNull List<ImageBody> getImageBodies(){
        // Returns a copy, so changes to the returned list do not touch the body; a null field
        // gives an empty list.
        return images==null?new ArrayList<>():new ArrayList<>(images);
    }
}
