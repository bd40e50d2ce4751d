package com.nd.android.socialshare.sdk.media;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

/**
 * What one platform shares: title, text, link, image.
 */
public abstract class BaseShareContent {
    private String mTitle;
    private String mLocalPathImg;
    private String mShareContent;
    private String mTargetUrl;
    private String mAppWebSite;
    private UMImage mShareImage;

    /** The platform this content is for. */
    public abstract SHARE_MEDIA getTargetPlatform();

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setLocalPathImg(String localPathImg) {
        mLocalPathImg = localPathImg;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setAppWebSite(String appWebSite) {
        mAppWebSite = appWebSite;
    }

    public void setShareImage(UMImage image) {
        mShareImage = image;
    }

    public UMImage getShareImage() {
        return mShareImage;
    }
}
