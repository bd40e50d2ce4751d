package com.nd.hy.android.lesson.core.player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * Opens a lesson's resources in the course platform's players: the lesson's course info and
 * resource become the platform's (a LESSON_ kind becomes the platform kind of the same name), and
 * the platform's launcher plays them (videos in the video player, documents in the reader).
 */
public class CoursePlayerLauncher {

    private final com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher mLauncher;
    private Config mConfig;

    public CoursePlayerLauncher(FragmentActivity activity) {
        mLauncher = new com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher(activity);
    }

    public boolean isSupport(ResourceType type) {
        return mLauncher.isSupport(toPlatformType(type));
    }

    public boolean isRunning() {
        return mLauncher.isRunning();
    }

    /** Whether this resource is the one the player has open (until its config is cleared). */
    public boolean isResourceOpening(PlatformResource resource) {
        return isRunning() && isCurrent(resource);
    }

    /** Forgets the open resource's config, so opening it again restarts the player. */
    public void clearCurrentConfig(PlatformResource resource) {
        if (isCurrent(resource)) {
            mConfig = null;
        }
    }

    private boolean isCurrent(PlatformResource resource) {
        return mConfig != null && mConfig.mPlatformResource != null && resource != null
                && resource.getUuid() != null && resource.getUuid().equals(mConfig.mPlatformResource.getUuid());
    }

    public void setPlayerBackground(View playerBackground) {
        mLauncher.setPlayerBackground(playerBackground);
    }

    public void start(Config config) {
        start(config, -1);
    }

    public void start(Config config, long location) {
        if (config == null) {
            return;
        }
        mConfig = config;
        mLauncher.start(config.mBuilder
                .setPlatformCourseInfo(toPlatform(config.mPlatformCourseInfo))
                .setPlatformResource(toPlatform(config.mPlatformResource))
                .build(), location);
    }

    public void stop() {
        mConfig = null;
        mLauncher.stop();
    }

    public void onBackPressed() {
        mLauncher.onBackPressed();
        if (!isRunning()) {
            mConfig = null;
        }
    }

    public static com.nd.hy.android.platform.course.core.model.ResourceType toPlatformType(ResourceType type) {
        if (type != null && type.name().startsWith("LESSON_")) {
            try {
                return com.nd.hy.android.platform.course.core.model.ResourceType.valueOf(type.name().substring(7));
            } catch (IllegalArgumentException e) {
                // a lesson kind the platform has no player for
            }
        }
        return com.nd.hy.android.platform.course.core.model.ResourceType.UNKNOWN;
    }

    public static com.nd.hy.android.platform.course.core.model.PlatformCourseInfo toPlatform(PlatformCourseInfo info) {
        if (info == null) {
            return null;
        }
        com.nd.hy.android.platform.course.core.model.PlatformCourseInfo course =
                new com.nd.hy.android.platform.course.core.model.PlatformCourseInfo();
        course.setCourseId(info.getCourseId());
        course.setTitle(info.getTitle());
        course.setImageUrl(info.getImageUrl());
        course.setExData(info.getExData());
        return course;
    }

    public static com.nd.hy.android.platform.course.core.model.PlatformResource toPlatform(PlatformResource resource) {
        if (resource == null) {
            return null;
        }
        com.nd.hy.android.platform.course.core.model.PlatformResource res =
                new com.nd.hy.android.platform.course.core.model.PlatformResource();
        res.setUuid(resource.getUuid());
        res.setResourceId(resource.getResourceId());
        res.setTitle(resource.getTitle());
        res.setType(toPlatformType(resource.getType()));
        res.setOriginalType(resource.getOriginalType());
        res.setLocation(resource.getLocation());
        res.setExData(resource.getExData());
        return res;
    }

    /** What to open and how: the lesson's course and resource, the rest as the platform's launcher takes it. */
    public static class Config {
        PlatformCourseInfo mPlatformCourseInfo;
        PlatformResource mPlatformResource;
        final com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher.ConfigBuilder mBuilder =
                new com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher.ConfigBuilder();
    }

    public static class ConfigBuilder {
        private final Config mConfig = new Config();

        public ConfigBuilder setContainerId(int containerId) {
            mConfig.mBuilder.setContainerId(containerId);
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
            mConfig.mBuilder.setDownloadTask(downloadTask);
            return this;
        }

        public ConfigBuilder setMiniSize(int width, int height) {
            mConfig.mBuilder.setMiniSize(width, height);
            return this;
        }

        public ConfigBuilder setFullScreen(int fullScreenType) {
            mConfig.mBuilder.setFullScreen(fullScreenType);
            return this;
        }

        public ConfigBuilder setScaleType(ScaleType scaleType) {
            mConfig.mBuilder.setScaleType(scaleType);
            return this;
        }

        public ConfigBuilder setUserId(String userId) {
            mConfig.mBuilder.setUserId(userId);
            return this;
        }

        public ConfigBuilder setReaderFitWidth(boolean readerFitWidth) {
            mConfig.mBuilder.setReaderFitWidth(readerFitWidth);
            return this;
        }

        public ConfigBuilder setOffline(boolean offline) {
            mConfig.mBuilder.setOffline(offline);
            return this;
        }

        public ConfigBuilder setPluginPath(String pluginPath) {
            mConfig.mBuilder.setPluginPath(pluginPath);
            return this;
        }

        public ConfigBuilder setExercisePlayer(Class<? extends Fragment> exercisePlayer) {
            mConfig.mBuilder.setExercisePlayer(exercisePlayer);
            return this;
        }

        public Config build() {
            return mConfig;
        }
    }
}
