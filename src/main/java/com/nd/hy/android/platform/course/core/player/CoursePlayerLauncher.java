package com.nd.hy.android.platform.course.core.player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * Opens a course's resources in the study page's player (a video or document player in the page's
 * player container, or full screen for a downloaded resource). The players themselves (CoursePlayer,
 * its AbsPlayer kinds and resource providers) are not in this build: no resource type is supported
 * yet, so the study page hands every resource to its policy (openUnsupportedResource) and starting
 * the player only says that nothing can play it.
 */
public class CoursePlayerLauncher {

    private final FragmentActivity mActivity;
    private Config mConfig;
    private Config mUnSupportResourceConfig;
    private View mPlayerBackground;

    public CoursePlayerLauncher(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isSupport(ResourceType type) {
        return false;
    }

    public boolean isRunning() {
        return mConfig != null;
    }

    /** Whether this resource is the one the player has open. */
    public boolean isResourceOpening(PlatformResource resource) {
        return mConfig != null && resource != null && mConfig.mPlatformResource != null
                && resource.getUuid() != null && resource.getUuid().equals(mConfig.mPlatformResource.getUuid());
    }

    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    public void setUnSupportResourceConfig(Config config) {
        mUnSupportResourceConfig = config;
    }

    public void start(Config config) {
        start(config, -1);
    }

    public void start(Config config, long location) {
        if (config == null) {
            return;
        }
        ResourceType type = config.mPlatformResource != null ? config.mPlatformResource.getType() : null;
        if (!isSupport(type)) {
            ToastUtil.showShort(mActivity.getString(R.string.ele_cs_unknown_resource_player));
        }
    }

    public void stop() {
        mConfig = null;
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        stop();
    }

    /** What to open and how. */
    public static class Config {
        PlatformCourseInfo mPlatformCourseInfo;
        PlatformResource mPlatformResource;
        DownloadTask mDownloadTask;
        int mContainerId;
        int mMiniWidth;
        int mMiniHeight;
        int mFullScreenType;
        ScaleType mScaleType;
        String mUserId;
        boolean mReaderFitWidth;
        boolean mOffline;
        String mPluginPath;
        Class<? extends Fragment> mExercisePlayer;

        public PlatformResource getPlatformResource() {
            return mPlatformResource;
        }

        public void setPlatformResource(PlatformResource platformResource) {
            mPlatformResource = platformResource;
        }

        public PlatformCourseInfo getPlatformCourseInfo() {
            return mPlatformCourseInfo;
        }

        public DownloadTask getDownloadTask() {
            return mDownloadTask;
        }
    }

    public static class ConfigBuilder {
        private final Config mConfig = new Config();

        public ConfigBuilder setContainerId(int containerId) {
            mConfig.mContainerId = containerId;
            return this;
        }

        public ConfigBuilder setPlatformCourseInfo(PlatformCourseInfo platformCourseInfo) {
            mConfig.mPlatformCourseInfo = platformCourseInfo;
            return this;
        }

        public ConfigBuilder setPlatformResource(PlatformResource platformResource) {
            mConfig.mPlatformResource = platformResource;
            return this;
        }

        public ConfigBuilder setDownloadTask(DownloadTask downloadTask) {
            mConfig.mDownloadTask = downloadTask;
            return this;
        }

        public ConfigBuilder setMiniSize(int width, int height) {
            mConfig.mMiniWidth = width;
            mConfig.mMiniHeight = height;
            return this;
        }

        public ConfigBuilder setFullScreen(int fullScreenType) {
            mConfig.mFullScreenType = fullScreenType;
            return this;
        }

        public ConfigBuilder setScaleType(ScaleType scaleType) {
            mConfig.mScaleType = scaleType;
            return this;
        }

        public ConfigBuilder setUserId(String userId) {
            mConfig.mUserId = userId;
            return this;
        }

        public ConfigBuilder setReaderFitWidth(boolean readerFitWidth) {
            mConfig.mReaderFitWidth = readerFitWidth;
            return this;
        }

        public ConfigBuilder setOffline(boolean offline) {
            mConfig.mOffline = offline;
            return this;
        }

        public ConfigBuilder setPluginPath(String pluginPath) {
            mConfig.mPluginPath = pluginPath;
            return this;
        }

        public ConfigBuilder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            mConfig.mExercisePlayer = exercisePlayer;
            return this;
        }

        public Config build() {
            return mConfig;
        }
    }
}
