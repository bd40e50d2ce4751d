/*
 * A plain Serializable holder for the parts of a share: title, content, web link, image URL with
 * its md5, an image resource id stored as a String, a source and a component URL. It has no JSON
 * annotations. Each field is read and written only through its own getter and setter, and every
 * field is null until it is set.
 */
package com.nd.hy.android.lesson.data;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CourseShareInfo implements Serializable
{

    private String shareTitle;

    private String imgUrl;

    private String md5;

    /**
     * Kept as a String, not an int, so it is not an Android resource id that can be passed
     * directly to resource lookups.
     */
    private String imgResId;

    private String shareWeblink;

    private String shareContent;

    private String source;

    private String component_url;

    public CourseShareInfo()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    public String getShareTitle()
    {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle)
    {
        this.shareTitle = shareTitle;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public String getMd5()
    {
        return md5;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    public String getImgResId()
    {
        return imgResId;
    }

    public void setImgResId(String imgResId)
    {
        this.imgResId = imgResId;
    }

    public String getShareWeblink()
    {
        return shareWeblink;
    }

    public void setShareWeblink(String shareWeblink)
    {
        this.shareWeblink = shareWeblink;
    }

    public String getShareContent()
    {
        return shareContent;
    }

    public void setShareContent(String shareContent)
    {
        this.shareContent = shareContent;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * The accessor names keep the underscore, so bean tools such as Jackson see the property as
     * component_url, not componentUrl.
     */
    public String getComponent_url() {
        return component_url;
    }

    public void setComponent_url(String component_url) {
        this.component_url = component_url;
    }
}
