/*
 * Link body: a link element with data-href and pc-href attributes, title, summary and from tags,
 * and an optional img element, with content type link/xml. newInstance builds a body after
 * checking the URL and limiting text lengths. Display and search text come from title and summary.
 * isNeedAutoResend depends on whether the image has a dentry id.
 */
package com.nd.android.coresdk.message.body.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

@XmlSerializable(root = "link")
public class LinkMessageBody  extends  BaseXmlBody{

    @XmlAttribute(name = "data-href")
    private String url;

    //pc端专用链接
    @XmlAttribute(name = "pc-href")
    private String pcUrl;

    @XmlAttribute(tag = "title")
    private String title;

    @XmlAttribute(tag = "summary")
    private String summary;

    @XmlObject(tag = "img")
    private ImageBody imageBody;

    @XmlAttribute(tag = "from")
    private String from;

    public LinkMessageBody() {
        mContentType = "link/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * 消息标题
     */
    public String getTitle() {
        return title;
    }

    public ImageBody getImageBody() {
        return imageBody;
    }

    /**
     * 消息摘要
     */
    public String getSummary() {
        return summary;
    }

    public String getFrom() {
        return from;
    }
    private ImageBody getLocalImageBody(){
        // Returns the image only when its dentry id is empty. No image, or an image with a dentry
        // id, gives null.
        if (imageBody!=null && TextUtils.isEmpty(imageBody.getDentryId()))
            return imageBody;
        return null;
    }
    /**
     * 获取消息展示文本
     */
    public String getDisplayText() {
        // Title first, then summary, then an empty string. For example, an empty title with
        // summary Hello gives Hello.
        return  !TextUtils.isEmpty(getTitle())?getTitle():!TextUtils.isEmpty(getSummary())?getSummary():"";
    }

    public String getPcUrl() {
        return pcUrl;
    }

    /**
     * 创建链接消息体
     *
     * @param url 链接地址，不可为空
     * @param pcUrl pc端链接地址
     * @param pictureInfo 图片信息
     * @param title 标题
     * @param summary 摘要
     * @param from 来源
     * @return 消息体
     * @throws IMCoreException 链接地址为空时
     */
    public static IMessageBody newInstance(String url, String pcUrl, IMessagePictureInfo pictureInfo, String title, String summary, String from)throws IMCoreException{
        // A null or empty url throws IMCoreException before anything is built.
        if (TextUtils.isEmpty(url))
           throw  new IMCoreException("a link must be assigned in a link message");
        LinkMessageBody link = new LinkMessageBody();
        link.url = url;
        link.pcUrl = pcUrl;
        if (pictureInfo!=null) {
            ImageBody image = new ImageBody();
            try{
                // If the picture info cannot be turned into an image, the exception is printed and
                // the link is built without an image.
                image.initFromInfo(pictureInfo);
                link.imageBody = image;
            }catch (IMCoreException e){
                e.printStackTrace();
            }

        }
        // StringUtils.subString limits the text fields with lengths 100 for title, 300 for summary
        // and 100 for from.
        link.title = StringUtils.subString(title, 100);
        link.summary = StringUtils.subString(summary, 300);
        link.from = StringUtils.subString(from, 100);
        return link;

    }

        /**
     * 从链接消息中获取纯文本
     */
    @Override
    public String getSearchText(){
        // A null title or summary becomes an empty string.
        return (title == null ? "" : title)+"\r\n"+(summary == null ? "" : summary);
    }

    @Override
    public boolean isNeedAutoResend() {
        // True when there is no image with an empty dentry id; otherwise the inherited rule
        // decides.
        return getLocalImageBody() == null || super.isNeedAutoResend();
    }
}
