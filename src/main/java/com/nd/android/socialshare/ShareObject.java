package com.nd.android.socialshare;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What is shared: title, text, image (web address, resource or content-service dentry), the web
 * and component addresses it leads to, and the caller's additions.
 */
public class ShareObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String imageUrl;
    private Integer imageResId;
    private String dentryId;
    private String targetUrl;
    private String cmpUrl;
    private String shareBizType;
    private String localPathImg;
    private String appWebsiteUrl;
    private HashMap<String, Object> addition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getImageResId() {
        return imageResId;
    }

    public void setImageResId(Integer imageResId) {
        this.imageResId = imageResId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }

    public String getShareBizType() {
        return shareBizType;
    }

    public void setShareBizType(String shareBizType) {
        this.shareBizType = shareBizType;
    }

    public String getLocalPathImg() {
        return localPathImg;
    }

    public String getAppWebsiteUrl() {
        return appWebsiteUrl;
    }

    public Map<String, Object> getAddition() {
        return addition;
    }

    /** Keeps a copy of the map (the share screen carries it in its intent). */
    public void setAddition(Map<String, ?> addition) {
        this.addition = addition == null ? null : new HashMap<String, Object>(addition);
    }
}
