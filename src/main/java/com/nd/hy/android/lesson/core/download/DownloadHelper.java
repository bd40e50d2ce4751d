package com.nd.hy.android.lesson.core.download;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * The lesson's downloads, kept by the course platform's download helper: a lesson course and
 * resource are handed over as the platform's (a LESSON_ kind as the platform kind of that name).
 */
public class DownloadHelper {

    public static void setTaskFilter(String filterValue) {
        com.nd.hy.android.platform.course.core.download.DownloadHelper.setTaskFilter(filterValue);
    }

    public static void setDocType(Document.Type docType) {
        com.nd.hy.android.platform.course.core.download.DownloadHelper.setDocType(docType);
    }

    /** The download of the resource of the lesson kind named (null when none or the name is no lesson kind). */
    public static DownloadTask getDownloadTask(String resourceType, String platformResourceUuid) {
        ResourceType type;
        try {
            type = ResourceType.valueOf(resourceType);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
        return com.nd.hy.android.platform.course.core.download.DownloadHelper.getDownloadTask(
                CoursePlayerLauncher.toPlatformType(type), platformResourceUuid);
    }

    public static void download(PlatformCourseInfo info, PlatformResourceVo resource, DownloadListener listener) {
        com.nd.hy.android.platform.course.core.download.DownloadHelper.download(CoursePlayerLauncher.toPlatform(info),
                CoursePlayerLauncher.toPlatform(ResTransformUtil.mapToResource(resource)), listener);
    }
}
