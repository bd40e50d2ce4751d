package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.BizParam;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers of a lesson's study page: the question-and-answer component's parameters for a
 * lesson (or one of its resources), a path's file suffix and the lesson's component address.
 */
public class CourseUtil {

    /**
     * The QA parameters of a lesson, or of a resource of it at a location (ms; -1 for none) when a
     * resource is given; the question's target is the lesson.
     */
    public static Map<String, String> generateQaParams(PlatformCourseInfo courseInfo, PlatformResource resource, long location) {
        String courseId = courseInfo.getCourseId();
        BizParam.Builder builder = new BizParam.Builder().setCourseId(courseId);
        if (resource != null) {
            builder.setResourceId(resource.getResourceId())
                    .setResourceType(resource.getOriginalType())
                    .setLocation(location);
        }
        return generateQaParams("business_course_new", courseId, NoteUtil.getContextId(courseInfo),
                URLEncoder.encode(NoteUtil.getBizUrl()), "course2_biz_view", courseInfo.getTitle(), courseId,
                builder.build());
    }

    public static Map<String, String> generateQaParams(String customType, String customId, String contextId,
                                                       String bizUrl, String bizView, String targetName,
                                                       String targetId, BizParam bizParam) {
        Map<String, String> params = new HashMap<>(8);
        params.put("custom_type", customType);
        params.put("custom_id", customId);
        params.put("context_id", contextId);
        params.put("biz_url", bizUrl);
        params.put("biz_view", bizView);
        params.put("target_name", targetName);
        params.put("target_id", targetId);
        params.put("biz_param", bizParam == null ? null : ObjectMapperWrapperUtils.writeValueAsString(bizParam));
        return params;
    }

    /** The text after the path's last dot ("" when it has none). */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    public static String getCourseComponentUrl(String courseId) {
        return "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + courseId;
    }
}
