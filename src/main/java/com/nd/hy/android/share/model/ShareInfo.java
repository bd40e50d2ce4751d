/*
 * Serializable bag of share data: image as URL, MD5, resource id or local path; the web link and
 * component URL to open; title, summary text and source; and course id, name, content and
 * introduction. ShareImContent reads the image URL, MD5, both links, title, shareContent and
 * source to build an IM message. The course fields, imgResId, content, introduction and
 * imgLocalPath are not read there. toString prints every field with its name.
 */
package com.nd.hy.android.share.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String imgUrl;
    /**
     * An image is attached to the IM message only when this is non-null; an empty string still
     * counts as present.
     */
    private String md5;
    private String imgResId;
    private String shareWeblink;
    private String shareContent;
    /**
     * Used twice in the IM message: as the top-level source and as the content's from field.
     */
    private String source;
    /**
     * Becomes the IM message's link, while shareWeblink becomes its link_web.
     */
    private String component_url;
    private String shareTitle;
    private String courseName;
    private String courseId;
    /**
     * Separate from shareContent, which is the text that becomes the IM message summary.
     */
    private String content;
    private String introduction;
    private String imgLocalPath;


    public ShareInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getImgResId() {
        return imgResId;
    }

    public void setImgResId(String imgResId) {
        this.imgResId = imgResId;
    }

    public String getShareWeblink() {
        return shareWeblink;
    }

    public void setShareWeblink(String shareWeblink) {
        this.shareWeblink = shareWeblink;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getComponent_url() {
        return component_url;
    }

    public void setComponent_url(String component_url) {
        this.component_url = component_url;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    /**
     * Null fields print as 'null' in quotes, for example md5='null', so an unset field and the
     * literal string null look the same.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "imgUrl='" + imgUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", imgResId='" + imgResId + '\'' +
                ", shareWeblink='" + shareWeblink + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", source='" + source + '\'' +
                ", component_url='" + component_url + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseId='" + courseId + '\'' +
                ", content='" + content + '\'' +
                ", introduction='" + introduction + '\'' +
                ", imgLocalPath='" + imgLocalPath + '\'' +
                '}';
    }
}
