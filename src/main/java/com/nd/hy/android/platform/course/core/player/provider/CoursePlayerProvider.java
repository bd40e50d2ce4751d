package com.nd.hy.android.platform.course.core.player.provider;

import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.reader.SimpleReaderPlayer;
import com.nd.hy.android.platform.course.core.player.video.SimpleVideoPlayer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * Makes the player kind of a resource type: the video player for videos, the document reader for
 * documents (plain or from the resource library); none for other types.
 */
public class CoursePlayerProvider {

    /** Whether a player kind plays this type. */
    public static boolean isSupport(ResourceType type) {
        return isVideo(type) || isDocument(type);
    }

    static boolean isVideo(ResourceType type) {
        return type == ResourceType.VIDEO || type == ResourceType.NDR_VIDEO;
    }

    static boolean isDocument(ResourceType type) {
        return type == ResourceType.DOCUMENT || type == ResourceType.NDR_DOCUMENT;
    }

    public static class Builder {
        private final ICoursePlayerContainer mDelegate;
        private final CoursePlayer mCoursePlayer;
        private final ResourceType mResourceType;
        private final String mPluginPath;
        private boolean mOffline;
        private ScaleType mScaleType;

        public Builder(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, ResourceType resourceType,
                       String pluginPath) {
            mDelegate = delegate;
            mCoursePlayer = coursePlayer;
            mResourceType = resourceType;
            mPluginPath = pluginPath;
        }

        public Builder setOffline(boolean offline) {
            mOffline = offline;
            return this;
        }

        public Builder setScaleType(ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        /** The player kind of the type, or null when no kind plays it. */
        public AbsPlayer build() {
            AbsPlayer player;
            if (isVideo(mResourceType)) {
                player = new SimpleVideoPlayer(mDelegate, mCoursePlayer, mPluginPath);
            } else if (isDocument(mResourceType)) {
                player = new SimpleReaderPlayer(mDelegate, mCoursePlayer, mPluginPath);
            } else {
                return null;
            }
            player.setOffline(mOffline);
            player.setScaleType(mScaleType);
            return player;
        }
    }
}
