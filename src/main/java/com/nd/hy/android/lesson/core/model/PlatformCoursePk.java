package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A PK (a quiz contest) of a lesson's chapter: the chapter, its name and, when the chapter has one,
 * the PK's id.
 */
public class PlatformCoursePk implements Serializable {

    private String mChapterId;
    private String mName;
    private String mPkId;
    private boolean mHasPk;

    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        this.mChapterId = chapterId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPkId() {
        return mPkId;
    }

    public void setPkId(String pkId) {
        this.mPkId = pkId;
    }

    public boolean isHasPk() {
        return mHasPk;
    }

    public void setHasPk(boolean hasPk) {
        this.mHasPk = hasPk;
    }
}
