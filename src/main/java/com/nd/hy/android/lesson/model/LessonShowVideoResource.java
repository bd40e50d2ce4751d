package com.nd.hy.android.lesson.model;

import android.graphics.Bitmap;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * Serializable, but Bitmap is not, so the cover bitmap is left out when serializing; the URL field
 * carries the cover in that case.
 */
public class LessonShowVideoResource implements Serializable{

    private String resourceTitle;// 学时标题
    private String courseTitle;// 课程标题
    private String resourceCoverUrl;// 资源封面图(url)
    /**
     * Held in memory only; either this or the URL may be the cover source.
     */
    private transient Bitmap resourceCoverBitmap;//资源封面图(Bitmap)

    public LessonShowVideoResource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setResourceCoverUrl(String resourceCoverUrl) {
        this.resourceCoverUrl = resourceCoverUrl;
    }

    public void setResourceCoverBitmap(Bitmap resourceCoverBitmap) {
        this.resourceCoverBitmap = resourceCoverBitmap;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    public Bitmap getResourceCoverBitmap() {
        return resourceCoverBitmap;
    }


}
