package com.nd.hy.android.platform.course.core.player.base;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * One kind of the course player (video, document): built by the course player for a resource
 * type, started in the course player's view, then opened on the resource its provider gives.
 */
public abstract class AbsPlayer {

    protected ICoursePlayerContainer mDelegate;
    protected CoursePlayer mCoursePlayer;
    protected View mCoverView;
    protected String mUserId;
    protected boolean mOffline;
    protected ScaleType mScaleType;
    private String mCoverUrl;

    public AbsPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer) {
        mDelegate = delegate;
        mCoursePlayer = coursePlayer;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void open(ResourceProvider resourceProvider);

    public abstract void setArguments(Bundle arguments);

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setCoverView(View coverView) {
        mCoverView = coverView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }
}
