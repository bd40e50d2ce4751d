package com.nd.hy.android.platform.course.core.views.common;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;

/**
 * The course's notes: where the note service finds a note's business data (biz_url), and the ids
 * notes are kept under ("kind:id" targets within the course's context).
 */
public class NoteUtil {

    private static final String FORMAT = "%1$s:%2$s";
    private static final String TARGET_TYPE_ALL = "businesscourse_2";
    private static final String TARGET_TYPE_COURSE = "course";
    private static final String TARGET_TYPE_CHAPTER = "chapter";
    private static final String TARGET_TYPE_KNOWLEDGE = "knowledge";
    private static final String TARGET_TYPE_VIDEO = "video";
    private static final String TARGET_TYPE_DOCUMENT = "document";
    private static final String TARGET_TYPE_QUESTION = "question";
    private static final String TARGET_TYPE_URL = "url";
    private static final String TARGET_TYPE_VR = "vr";
    private static final String TARGET_TYPE_PANORAMA = "panorama";

    private static String sBizUrl = "";

    public static void setBizUrlHost(String host) {
        sBizUrl = host + "/v1/business_courses/biz_data";
    }

    public static String getBizUrl() {
        return sBizUrl;
    }

    /** The course's note context: its context id (when it has one) before "businesscourse_2:courseId". */
    public static String getContextId(PlatformCourseInfo courseInfo) {
        String contextId = (String) courseInfo.getExData().get("courseInfo_context_id");
        String temp = String.format(FORMAT, TARGET_TYPE_ALL, courseInfo.getCourseId());
        if (!TextUtils.isEmpty(contextId)) {
            temp = contextId + "." + temp;
        }
        return temp;
    }

    /** "kind:id" of a note's target; null for no target, no id, or a resource of a kind notes do not take. */
    public static String formatTagetId(Target target, String targetId) {
        if (target == null || TextUtils.isEmpty(targetId) || target.getTargetType() == null) {
            return null;
        }
        switch (target.getTargetType()) {
            case COURSE:
                return String.format(FORMAT, TARGET_TYPE_COURSE, targetId);
            case CHAPTER:
                return String.format(FORMAT, TARGET_TYPE_CHAPTER, targetId);
            case KNOWLEDGE:
                return String.format(FORMAT, TARGET_TYPE_KNOWLEDGE, targetId);
            case RESOURCE:
                ResourceType type = target.getResourceType();
                if (type == null) {
                    return null;
                }
                switch (type) {
                    case VIDEO:
                    case NDR_VIDEO:
                        return String.format(FORMAT, TARGET_TYPE_VIDEO, targetId);
                    case DOCUMENT:
                    case NDR_DOCUMENT:
                        return String.format(FORMAT, TARGET_TYPE_DOCUMENT, targetId);
                    case EXERCISE:
                    case NDR_EXERCISE:
                        return String.format(FORMAT, TARGET_TYPE_QUESTION, targetId);
                    case URL:
                    case NDR_URL:
                        return String.format(FORMAT, TARGET_TYPE_URL, targetId);
                    case VR:
                    case NDR_VR:
                        return String.format(FORMAT, TARGET_TYPE_VR, targetId);
                    case PANORAMA:
                        return String.format(FORMAT, TARGET_TYPE_PANORAMA, targetId);
                    default:
                        return null;
                }
            case ALL:
                return String.format(FORMAT, TARGET_TYPE_ALL, targetId);
            default:
                return null;
        }
    }

    public enum TargetType {
        COURSE, CHAPTER, KNOWLEDGE, RESOURCE, ALL
    }

    /** What a note is taken on: the course, a chapter, a knowledge point, or a resource of a type. */
    public static class Target {
        private final TargetType targetType;
        private final ResourceType resourceType;

        public Target(TargetType targetType, ResourceType resourceType) {
            this.targetType = targetType;
            this.resourceType = resourceType;
        }

        public TargetType getTargetType() {
            return targetType;
        }

        public ResourceType getResourceType() {
            return resourceType;
        }
    }
}
