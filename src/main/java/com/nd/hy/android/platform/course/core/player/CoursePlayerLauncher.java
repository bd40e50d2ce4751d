package com.nd.hy.android.platform.course.core.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.platform.course.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.lang.ref.WeakReference;

/**
 * Opens a course's resources in the study page's player: a player dialog in the page's player
 * container (full screen from the start where the configuration says so for the resource's kind),
 * or, for a downloaded resource handed without a container, the full screen player page. Videos play
 * in the video player and documents in the reader; other types are not supported here (the study
 * page hands them to its policy).
 */
public class CoursePlayerLauncher {

    public static final String TAG_PLAYER = "CoursePlayerLauncher.player";

    /** The running full screen player page (set while it lives). */
    public static WeakReference<ICoursePlayerContainer> sCoursePlayerSoftReference;

    private final FragmentActivity mActivity;
    private Config mConfig;
    private Config mUnSupportResourceConfig;
    private View mPlayerBackground;
    private AbsPlayerDialogFragment mPlayerFragment;

    public CoursePlayerLauncher(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isSupport(ResourceType type) {
        return CoursePlayerProvider.isSupport(type);
    }

    public boolean isRunning() {
        return mConfig != null && mPlayerFragment != null && !mPlayerFragment.isFinished();
    }

    /** Whether this resource is the one the player has open. */
    public boolean isResourceOpening(PlatformResource resource) {
        return isRunning() && resource != null && mConfig.mPlatformResource != null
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
        if (config.mDownloadTask != null && config.mContainerId == 0) {
            startPlayerActivity(config);
            return;
        }
        ResourceType type = config.mPlatformResource != null ? config.mPlatformResource.getType() : null;
        if (!isSupport(type)) {
            ToastUtil.showShort(mActivity.getString(R.string.ele_cs_unknown_resource_player));
            return;
        }
        stop();
        if (location != -1) {
            config.mPlatformResource.setLocation(location);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(AbsPlayerDialogFragment.BK_PLATFORM_COURSE_INFO, config.mPlatformCourseInfo);
        bundle.putSerializable(AbsPlayerDialogFragment.BK_PLATFORM_RESOURCE, config.mPlatformResource);
        bundle.putInt(AbsPlayerDialogFragment.BK_CONTAINER_ID, config.mContainerId);
        bundle.putInt(AbsPlayerDialogFragment.BK_MIN_WIDTH, config.mMiniWidth);
        bundle.putInt(AbsPlayerDialogFragment.BK_MIN_HEIGHT, config.mMiniHeight);
        bundle.putBoolean(AbsPlayerDialogFragment.BK_AUTO_FULL_SCREEN, isAutoFullScreen(config.mFullScreenType, type));
        bundle.putString(AbsPlayerDialogFragment.BK_PLUGIN_PATH, config.mPluginPath);
        bundle.putSerializable(AbsPlayerDialogFragment.BK_SCALE_TYPE, config.mScaleType);
        bundle.putString(AbsPlayerDialogFragment.BK_USER_ID, config.mUserId);
        bundle.putSerializable(AbsPlayerDialogFragment.BK_EXERCISE_PLAYER, config.mExercisePlayer);
        mConfig = config;
        mPlayerFragment = SimplePlayerDialogFactory.getFragment(CourseDeviceModeUtil.isPad(), bundle);
        mPlayerFragment.setPlayerBackground(mPlayerBackground);
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(config.mContainerId, mPlayerFragment, TAG_PLAYER)
                .commitAllowingStateLoss();
    }

    /** Whether the configuration's full screen flags (video, document) name the resource's kind. */
    static boolean isAutoFullScreen(int fullScreenType, ResourceType type) {
        if (type == ResourceType.VIDEO || type == ResourceType.NDR_VIDEO) {
            return (fullScreenType & CourseStudyConfiguration.FULLSCREEN_VIDEO) != 0;
        }
        if (type == ResourceType.DOCUMENT || type == ResourceType.NDR_DOCUMENT) {
            return (fullScreenType & CourseStudyConfiguration.FULLSCREEN_DOC) != 0;
        }
        return false;
    }

    /** A downloaded resource plays in the full screen player page. */
    private void startPlayerActivity(Config config) {
        Intent intent = new Intent(mActivity, CoursePlayerActivity.class);
        intent.putExtra(CoursePlayerActivity.BK_DOWNLOAD_TASK_ID, config.mDownloadTask.getTaskId());
        intent.putExtra(CoursePlayerActivity.BK_PLUGIN_PATH, config.mPluginPath);
        intent.putExtra(CoursePlayerActivity.BK_SCALE_TYPE, config.mScaleType);
        intent.putExtra(CoursePlayerActivity.BK_USER_ID, config.mUserId);
        mActivity.startActivity(intent);
    }

    public void stop() {
        if (mPlayerFragment != null) {
            mPlayerFragment.stop();
            mPlayerFragment.finishSilence();
            mPlayerFragment = null;
        }
        mConfig = null;
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        ICoursePlayerContainer playerPage = sCoursePlayerSoftReference == null ? null : sCoursePlayerSoftReference.get();
        if (playerPage != null) {
            playerPage.stop();
        }
    }

    /** Back goes to the player (leaving full screen first); once it has closed, the launcher stops. */
    public void onBackPressed() {
        if (mPlayerFragment != null) {
            mPlayerFragment.onBackPressed();
        }
        if (!isRunning()) {
            stop();
        }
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
