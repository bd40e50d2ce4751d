package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A note's business data as the note service hands it back (biz_data): where in the course the
 * note was taken (chapter path, resource, location with its cmp link).
 */
public class BizData implements Serializable {

    @SerializedName("course_name")
    private String courseName;
    @SerializedName("resource_name")
    private String resourceName;
    @SerializedName("resource_type")
    private String resourceType;
    @SerializedName("location")
    private Location location;
    @SerializedName("chapter_name")
    private ChapterName chapterName;

    public String getCourseName() {
        return courseName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Location getLocation() {
        return location;
    }

    public ChapterName getChapterName() {
        return chapterName;
    }

    /** The place in the resource (shown text) and the link that opens it there. */
    public static class Location implements Serializable {
        @SerializedName("location")
        private String location;
        @SerializedName("cmp_link")
        private String cmpLink;

        public String getLocation() {
            return location;
        }

        public String getCmpLink() {
            return cmpLink;
        }
    }

    /** One level of the chapter path; the child is the next level down. */
    public static class ChapterName implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("child")
        private ChapterName child;

        public String getName() {
            return name;
        }

        public ChapterName getChild() {
            return child;
        }
    }
}
