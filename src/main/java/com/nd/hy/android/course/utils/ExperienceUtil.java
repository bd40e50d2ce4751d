/*
 * Reads the trial-study configuration stored in a catalog resource's extended data and answers
 * whether a resource may be tried. The two-argument variants first check the course's extended
 * data and read the resource config only when the course status code is an Integer other than 20.
 * The one-argument variants read the resource config directly. Every isCanExperience overload ends
 * in the Integer check, which accepts only expType 1.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;

public class ExperienceUtil {

    public ExperienceUtil() {
    }

    /**
     * 快速去ExperienceConfig对象，将会关联ExData
     *
     * @param resource 目录资源
     * @return 试学配置
     */
    public static CourseCatalog.ExperienceConfig getExperienceConfig(PlatformResource resource) {
        // A null resource gives null. Otherwise the value under "courseResource_experience_config"
        // is cast, so a missing key yields null.
        return resource != null ? (CourseCatalog.ExperienceConfig) resource.getExData().get("courseResource_experience_config") : null;
    }

    /**
     * 快速去ExperienceConfig对象，将会关联ExData
     *
     * @param resource   目录资源
     * @param courseInfo 课程信息
     * @return 试学配置
     */
    public static CourseCatalog.ExperienceConfig getExperienceConfig(PlatformResource resource, PlatformCourseInfo courseInfo) {
        // Null course info, null extended data, a missing or non-Integer status, or status 20 all
        // return null. Status 10 reads the resource config; status 20, the same code
        // CoursePayUtil.isCadet tests, does not.
        if (courseInfo != null) {
            ExtendData extendData = courseInfo.getExData(); // 课程信息
            if (extendData != null) {
                Object status = extendData.get("course_status_code"); // 学习状态码
                if (status != null && status instanceof Integer) {
                    final Integer spStatus = (Integer) status;
                    // 学习状态码不为20时才读取试学配置
                    if (spStatus != 20) {
                        return getExperienceConfig(resource);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取expType值，将会关联ExData
     *
     * @param resource   目录资源
     * @param courseInfo 课程信息
     * @return expType
     */
    public static Integer getExpType(PlatformResource resource, PlatformCourseInfo courseInfo) {
        final CourseCatalog.ExperienceConfig config = getExperienceConfig(resource, courseInfo);
        return config != null ? config.getExpType() : null;
    }

    public static Integer getExpType(PlatformResource resource) {
        final CourseCatalog.ExperienceConfig config = getExperienceConfig(resource);
        return config != null ? config.getExpType() : null;
    }

    /**
     * A null config gives null rather than a length.
     */
    public static Integer getExpLength(CourseCatalog.ExperienceConfig config) {
        return config != null ? config.getExpLength() : null;
    }

    /**
     * 判断是否可以试学
     *
     * @param config 试学配置
     * @return 是否可以试学
     */
    public static boolean isCanExperience(CourseCatalog.ExperienceConfig config) {
        if (config != null) {
            final Integer expType = config.getExpType();
            return isCanExperience(expType);
        } else {
            return false;
        }
    }

    /**
     * 判断是否可以试学
     *
     * @param resource   目录资源
     * @param courseInfo 课程信息
     * @return 是否可以试学
     */
    public static boolean isCanExperience(PlatformResource resource, PlatformCourseInfo courseInfo) {
        final Integer expType = getExpType(resource, courseInfo);
        return isCanExperience(expType);
    }

    public static boolean isCanExperience(PlatformResource resource) {
        final Integer expType = getExpType(resource);
        return isCanExperience(expType);
    }

    public static boolean isCanExperience(Integer expType) {
        // The null check comes first because comparing with 1 unboxes expType; null and every
        // value other than 1 mean no trial.
        return expType != null && expType == 1;
    }

}
