package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.util.HashMap;

/**
 * A lesson resource's trial (experience) config, kept in the resource's extra data: whether it may
 * be tried (exp_type 1) and how far (exp_length, pages of a document).
 */
public class ExperienceUtil {

    /**
     * The resource's trial config; none when the course info or its status is missing, or the user
     * is already a learner of the course (status 20).
     */
    public static HashMap getExperienceConfig(PlatformResource resource, PlatformCourseInfo courseInfo) {
        if (resource == null || courseInfo == null) {
            return null;
        }
        ExtendData extendData = courseInfo.getExData();
        if (extendData == null) {
            return null;
        }
        Object status = extendData.get("course_status_code");
        if (!(status instanceof Integer) || (Integer) status == 20) {
            return null;
        }
        Object config = resource.getExData().get("courseResource_experience_config");
        return config instanceof HashMap ? (HashMap) config : null;
    }

    public static boolean isCanExperience(HashMap config) {
        Object expType = config != null ? config.get("exp_type") : null;
        return expType instanceof Number && ((Number) expType).intValue() == 1;
    }

    public static Integer getExpLength(HashMap config) {
        Object expLength = config != null ? config.get("exp_length") : null;
        return expLength instanceof Number ? ((Number) expLength).intValue() : null;
    }
}
