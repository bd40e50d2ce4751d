package com.nd.hy.android.platform.course.core.player.provider;

import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

/**
 * What a course player opens: the course, the resource and, for a downloaded resource, its
 * download task (whose repository keeps the course and resource it was made for).
 */
public class ResourceProvider {

    private final PlatformCourseInfo mPlatformCourseInfo;
    private final PlatformResource mPlatformResource;
    private final DownloadTask mDownloadTask;

    public ResourceProvider(PlatformCourseInfo platformCourseInfo, PlatformResource platformResource) {
        this(platformCourseInfo, platformResource, null);
    }

    public ResourceProvider(PlatformCourseInfo platformCourseInfo, PlatformResource platformResource,
                            DownloadTask downloadTask) {
        mPlatformCourseInfo = platformCourseInfo;
        mPlatformResource = platformResource;
        mDownloadTask = downloadTask;
    }

    /** A downloaded resource: the course and resource are read from the task's repository. */
    public ResourceProvider(DownloadTask downloadTask) {
        this(DownloadHelper.<PlatformCourseInfo>getExtendDataFromTask(downloadTask,
                        DownloadHelper.REPO_EXTRA_DATA_PLATFORM_COURSEINFO, PlatformCourseInfo.class),
                DownloadHelper.<PlatformResource>getExtendDataFromTask(downloadTask,
                        DownloadHelper.REPO_EXTRA_DATA_PLATFORM_RESOURCE, PlatformResource.class),
                downloadTask);
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return mPlatformCourseInfo;
    }

    public PlatformResource getPlatformResource() {
        return mPlatformResource;
    }

    public DownloadTask getDownloadTask() {
        return mDownloadTask;
    }
}
