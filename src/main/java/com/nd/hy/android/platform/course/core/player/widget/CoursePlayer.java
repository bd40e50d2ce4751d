/*
 * Hosts a course player inside a FrameLayout and drives its lifecycle. The caller fills in
 * settings through the setters. ready() then builds an AbsPlayer through
 * CoursePlayerProvider.Builder from the delegate, resource type, plugin path, offline flag and
 * scale type. start() hands the player its cover, cover view and user id and starts it. open()
 * packs the resource and course info into a Bundle and opens the resource. stop() stops the
 * current player and drops it, and setSize() sizes the view from the display metrics.
 */
package com.nd.hy.android.platform.course.core.player.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 播放器引导类
 */

public class CoursePlayer extends FrameLayout {

    /**
     * Required by ready(); while it is null, ready() only logs an error and builds no player.
     */
    private ICoursePlayerContainer mPlayerDelegate;
    private ResourceType mResourceType;
    private String mPluginPath;
    private String mCover;
    private View mCoverView;
    /**
     * Read in two places: by ready() when the player is built, and by open() to decide whether the
     * download task id is added.
     */
    private boolean mOffline;
    private ScaleType mScaleType;
    /**
     * Null until ready() succeeds, and null again after stop(); start() uses it without a null
     * check, while open() only logs while it is null.
     */
    private AbsPlayer mPlayer;
    private String mUserId;
    /**
     * Not put in the Bundle; open() stores it in the course info's extra data map under
     * "bk_exercise_class".
     */
    protected Class<? extends Fragment> mExercisePlayer;

    public CoursePlayer(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CoursePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoursePlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置代理
     *
     * @param playerDelegate
     * @return
     */
    public CoursePlayer setDelegate(ICoursePlayerContainer playerDelegate) {
        this.mPlayerDelegate = playerDelegate;
        return this;
    }

    /**
     * 类型
     *
     * @param resourceType
     * @return
     */
    public CoursePlayer setResourceType(ResourceType resourceType) {
        this.mResourceType = resourceType;
        return this;
    }

    public ResourceType getResourceType() {
        return mResourceType;
    }

    public AbsPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * 插件路径
     *
     * @param pluginPath
     */
    public void setPluginPath(String pluginPath) {
        this.mPluginPath = pluginPath;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setCoverView(View coverView) {
        this.mCoverView = coverView;
    }

    /**
     * 是否为离线播放
     *
     * @param offline
     */
    public void setOffline(boolean offline) {
        this.mOffline = offline;
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
        this.mExercisePlayer = exercisePlayer;

    }

    /**
     * 准备播放
     */
    public void ready() {
        // Resource type, plugin path, offline flag and scale type are read only here, so changing
        // them takes effect on the next ready().
        if (mPlayerDelegate == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please set activity before open resource");
        } else {
            // Stops and drops any earlier player before building the new one, so calling ready()
            // twice does not leave the old player running.
            stop();

            mPlayer = new CoursePlayerProvider.Builder(mPlayerDelegate, this, mResourceType,
                    mPluginPath).setOffline(mOffline).setScaleType(mScaleType).build();
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        // ready() must have built mPlayer first. The cover, cover view and user id are pushed on
        // every call, before mPlayer.start(), so the player has them when it starts.
        mPlayer.setCoverUrl(mCover);
        mPlayer.setCoverView(mCoverView);
        mPlayer.setUserId(mUserId);
        mPlayer.start();
    }

    /**
     * 设置播放器大小
     *
     * @param isLandscape
     */
    public void setSize(boolean isLandscape) {

        // The size comes from the default display's full pixel metrics, not from the parent's
        // size.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int surfaceHeight;
        int surfaceWidth = dm.widthPixels;

        if (isLandscape) {
            surfaceHeight = dm.heightPixels;
        } else {
            // Portrait uses a 15:8 aspect with integer division; a width of 1080 gives 1080 * 8 /
            // 15 = 576.
            surfaceHeight = surfaceWidth * 8 / 15;
            // On a 1080x720 screen the gap |576 - 720| = 144 is within 200, so the height becomes
            // 720 / 2 = 360. A gap of exactly 200 also takes this branch.
            if (Math.abs(surfaceHeight - dm.heightPixels) <= 200) { // 屏幕高度和计算的播放器高度差小于200，就取屏幕的一半高度。
                surfaceHeight = dm.heightPixels / 2;
            }
        }

        // Edits the current layout params in place and sets them back so the parent lays the view
        // out again. The view must already have layout params, for example from being inside a
        // parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = surfaceWidth;
        layoutParams.height = surfaceHeight;

        setLayoutParams(layoutParams);
    }

    /**
     * 停止播放并释放资源
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // Cleared even when it was already null, so stop() can be called any number of times.
        mPlayer = null;
    }

    /**
     * 打开视频
     *
     * @param resourceProvider
     */
    public void open(ResourceProvider resourceProvider) {
        if (mPlayer == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please start player before open resource");
        } else {
            // 准备数据
            Bundle bundle = new Bundle();
            // Keys are the simple class names of PlatformResource and PlatformCourseInfo, so the
            // player has to read them under those names.
            bundle.putSerializable(PlatformResource.class.getSimpleName(),
                    resourceProvider.getPlatformResource());
            bundle.putSerializable(PlatformCourseInfo.class.getSimpleName(),
                    resourceProvider.getPlatformCourseInfo());
            // Only offline playback carries the download task id; online opens leave
            // "repoExtraDataDownloadTaskId" unset.
            if (mOffline) { // 离线
                bundle.putLong("repoExtraDataDownloadTaskId", resourceProvider.getDownloadTask().getTaskId());
            }

            // The exercise fragment class reaches the player through the course info's extra data
            // rather than through the Bundle.
            resourceProvider.getPlatformCourseInfo().getExData().put("bk_exercise_class", mExercisePlayer);

            // Arguments are set before open() so the player already holds the resource and course
            // info when it opens.
            mPlayer.setArguments(bundle);

            mPlayer.open(resourceProvider);
        }
    }

}
