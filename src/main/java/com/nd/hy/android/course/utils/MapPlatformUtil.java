package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The course SDK's data as the study platform's models: a course's information (title, cover, single
 * resource mode and the values the study page reads from its extend data) and its catalog.
 */
public class MapPlatformUtil {

    public static PlatformCourseInfo mapPlatformCourseInfo(CourseInfo courseInfo, String courseId) {
        PlatformCourseInfo platformCourseInfo = new PlatformCourseInfo();
        platformCourseInfo.setCourseId(courseId);
        if (courseInfo == null) {
            return platformCourseInfo;
        }
        platformCourseInfo.setTitle(courseInfo.getTitle());
        platformCourseInfo.setImageUrl(courseInfo.getPicUrl());
        platformCourseInfo.setSingleResource(courseInfo.isSingleResource());
        ExtendData exData = new ExtendData();
        exData.put("unit_id", courseInfo.getUnitId());
        exData.put("courseInfo_context_id", courseInfo.getContextId());
        exData.put("courseinfo_custom_id", courseInfo.getCustomId());
        exData.put("course_status_code", courseInfo.getStatusCode());
        exData.put("course_regist_type", courseInfo.getCourseRegistType());
        exData.put("courseInfo_prpgress_status", courseInfo.getProgressStatus());
        // what the catalog rows check before opening a resource (access, unlock rule, prior courses)
        exData.put("is_accessed", courseInfo.isAccessed());
        exData.put("courseinfo_unlocktype", courseInfo.getUnlockType());
        exData.put("courseinfo_pass_all_prior_course", courseInfo.isPassAllPriorCourse());
        List<CourseInfo.PriorCourse> priorCourses = courseInfo.getPriorCourses();
        exData.put("courseinfo_perior_course_title",
                priorCourses == null || priorCourses.isEmpty() ? null : priorCourses.get(0).getTitle());
        HashMap bizViewConfig = courseInfo.getBizViewConfig();
        if (bizViewConfig != null) {
            exData.put("biz_view_config", (Serializable) bizViewConfig);
        }
        platformCourseInfo.setExData(exData);
        return platformCourseInfo;
    }

    public static PlatformCatalog mapPlatformCatalog(CourseCatalog courseCatalog) {
        return com.nd.hy.android.platform.course.core.utils.MapPlatformUtil.mapPlatformCatalog(courseCatalog);
    }
}
