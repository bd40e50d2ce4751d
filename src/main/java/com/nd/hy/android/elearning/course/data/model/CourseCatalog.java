/*
 * Holds a course catalog tree read from JSON. A root catalog contains nested ChildrenEntity
 * sections, and each level carries a resource list and extra lecturer data. After loading, two
 * passes walk the tree. setCatalogUserDta copies a user's last-studied resource and each
 * resource's lock and status onto every level. setCatalogLecturer fills lecturer name, intro and
 * photo id from a lookup map and drops lecturers the map lacks. Both passes change the stored
 * objects in place by recursing through the children fields, while the list getters and setters
 * hand out and take shallow copies; the nested TypeConverter classes turn lists and extras into
 * strings and back through ConvertUtils for DBFlow.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Root node of the catalog tree, extending DBFlow's BaseModel; its JSON fields match those of
 * ChildrenEntity, so the root and its sections are filled and merged the same way.
 */
public class CourseCatalog extends BaseModel {
    private String id;
    private String userId;

    private String title;
    /**
     * Maps the JSON key sort_num; when the key is absent the primitive stays 0.
     */
    @JsonProperty("sort_num")
    private int sortNum;
    @JsonProperty("resource_flag")
    private boolean resourceFlag;

    /**
     * Nested sections; both merge methods recurse through this field directly rather than through
     * getChildren, so their updates reach the stored objects and not copies.
     */
    @JsonProperty("children")
    private List<ChildrenEntity> children;
    /**
     * Resources directly under the root; their locked and status values are overwritten by
     * setCatalogUserDta when study data matches their resource id.
     */
    @JsonProperty("resource_list")
    private List<ResourceListEntity> resourceList;

    @JsonProperty("last_study_resource_type")
    private String lastStudyResourceType;
    /**
     * Id of the last studied resource, always set together with its type by setCatalogUserDta.
     */
    @JsonProperty("last_study_resource")
    private String last_study_resource;

    /**
     * Holds the lecturer list that setCatalogLecturer fills and prunes in place.
     */
    @JsonProperty("extra")
    private CatalogExtraVo extra;

    public CourseCatalog() {
        // Boolean.FALSE unboxes to false, so this print never runs; every constructor in this file
        // has the same block.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setExtra(CatalogExtraVo extra) {
        this.extra = extra;
    }

    public CatalogExtraVo getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Returns the same field as isResourceFlag below, so either accessor gives the same answer.
     */
    public boolean getResourceFlag() {
        return resourceFlag;
    }

    public void setResourceFlag(boolean resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public List<ChildrenEntity> getChildren() {
        // Shallow copy: a caller may add or remove entries without touching this catalog, but the
        // ChildrenEntity objects are shared, so editing one edits the tree.
        return children == null ? null : new ArrayList<>(children);
    }

    public void setChildren(List<ChildrenEntity> children) {
        // Null is ignored, so this setter can never clear the field; a non-null list is copied so
        // later edits to the caller's list do not leak in.
        if (children != null)
            this.children = new ArrayList<>(children);
    }

    public List<ResourceListEntity> getResourceList() {
        // Same shallow copy as getChildren; lock and status written by setCatalogUserDta show up
        // through the returned entities because they are the same objects.
        return resourceList == null ? null : new ArrayList<>(resourceList);
    }

    public void setResourceList(List<ResourceListEntity> resourceList) {
        if (resourceList != null)
            this.resourceList = new ArrayList<>(resourceList);
    }

    public boolean isResourceFlag() {
        return resourceFlag;
    }

    public String getLastStudyResourceType() {
        return lastStudyResourceType;
    }

    public void setLastStudyResourceType(String lastStudyResourceType) {
        this.lastStudyResourceType = lastStudyResourceType;
    }

    public String getLast_study_resource() {
        return last_study_resource;
    }

    public void setLast_study_resource(String last_study_resource) {
        this.last_study_resource = last_study_resource;
    }

    /**
     * 设置目录用户学习数据
     *
     * @param catalogUserData
     */
    public void setCatalogUserDta(CatalogUserData catalogUserData) {
        // Null user data leaves the whole catalog untouched.
        if (catalogUserData != null) {
            // The last-studied fields are copied even when the per-resource study data below turns
            // out to be missing.
            setLast_study_resource(catalogUserData.getLastStudyResource());
            setLastStudyResourceType(catalogUserData.getLastStudyResourceType());

            // Without per-resource study data neither resources nor children change; this check
            // also ensures the non-null catalog data and non-null lookup that
            // ChildrenEntity.setCatalogUserDta uses without checking.
            if (catalogUserData.getResourceUserStudyData() != null) {
                if (resourceList != null) {
                    for (ResourceListEntity resourceListEntity : resourceList) {

                        CatalogUserData.ResourceUserStudyDataBean resourceUserStudyDataBean =
                                catalogUserData.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                        if (resourceUserStudyDataBean != null) {
                            resourceListEntity.setLocked(resourceUserStudyDataBean.isLocked());
                            resourceListEntity.setStatus(resourceUserStudyDataBean.getStatus());
                        }

                    }
                }
                if (children != null) {
                    for (ChildrenEntity childrenEntity : children) {
                        // Passes the same user data down; each child applies it to its own
                        // resources and then its own children, so every level ends with identical
                        // last-studied values.
                        childrenEntity.setCatalogUserDta(catalogUserData);
                    }
                }

            }
        }
    }

    /**
     * 设置目录老师数据
     *
     * @param lecturerInfoList
     */
    public void setCatalogLecturer(HashMap<String, CourseCatalogLecturerInfo> lecturerInfoList) {
        // A null map skips everything, removal included; an empty map removes every lecturer at
        // every level, because no lookup can succeed.
        if (lecturerInfoList != null) {

            if (getExtra() != null && getExtra().getLecturer() != null) {
                // getLecturer returns the stored list itself, so removing through this iterator
                // shrinks the extra's own lecturer list.
                ListIterator<CatalogExtraVo.LecturerBean> lecturerBeans = getExtra().getLecturer().listIterator();  // 迭代中删除无对应信息的老师
                while (lecturerBeans.hasNext()) {
                    CatalogExtraVo.LecturerBean lecturerBean = lecturerBeans.next();
                    // For lecturers L1 and L2 with only L1 in the map, L1 gets its name, intro and
                    // photo id, L2 is removed, and the list ends as [L1].
                    CourseCatalogLecturerInfo lecturerInfo = lecturerInfoList.get(lecturerBean.getLecturerId());
                    if (lecturerInfo != null) {
                        lecturerBean.setName(lecturerInfo.getName());
                        lecturerBean.setIntro(lecturerInfo.getIntro());
                        lecturerBean.setPhotoId(lecturerInfo.getPhotoId());
                    } else {
                        // Removing through the iterator instead of the list keeps the loop valid
                        // while the list shrinks beneath it.
                        lecturerBeans.remove();
                    }
                }
            }


            if (children != null) {
                for (ChildrenEntity childrenEntity : children) {
                    // Each child prunes its own lecturer list against the same map, so the rule
                    // holds at every depth.
                    childrenEntity.setCatalogLecturer(lecturerInfoList);
                }
            }
        }
    }

    /**
     * Experience settings attached to a section or resource; the boxed Integer fields stay null
     * when their JSON key is absent, unlike the primitive int fields elsewhere in this file, which
     * fall back to 0.
     */
    public static class ExperienceConfig implements Serializable {
        @JsonProperty("id")
        private String id; // 体验资源id

        @JsonProperty("project_id")
        private Integer projectId;

        @JsonProperty("business_course_id")
        private String businessCourseId;

        @JsonProperty("target_type")
        private Integer targetType;

        @JsonProperty("target_id")
        private String targetId;

        @JsonProperty("exp_type")
        private Integer expType;


        @JsonProperty("exp_length")
        private Integer expLength;

        public ExperienceConfig() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getProjectId() {
            return projectId;
        }

        public void setProjectId(Integer projectId) {
            this.projectId = projectId;
        }

        public String getBusinessCourseId() {
            return businessCourseId;
        }

        public void setBusinessCourseId(String businessCourseId) {
            this.businessCourseId = businessCourseId;
        }

        public Integer getTargetType() {
            return targetType;
        }

        public void setTargetType(Integer targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public Integer getExpType() {
            return expType;
        }

        public void setExpType(Integer expType) {
            this.expType = expType;
        }

        public Integer getExpLength() {
            return expLength;
        }

        public void setExpLength(Integer expLength) {
            this.expLength = expLength;
        }
    }

    /**
     * One catalog section; mirrors the root's fields, adds experienceConfig, and may hold further
     * sections to any depth through its own children list.
     */
    public static class ChildrenEntity {
        private String id;
        private String title;
        @JsonProperty("sort_num")
        private int sortNum;
        @JsonProperty("resource_flag")
        private boolean resourceFlag;
        @JsonProperty("last_study_resource_type")
        private String lastStudyResourceType;
        @JsonProperty("last_study_resource")
        private String last_study_resource;
        @JsonProperty("children")
        private List<ChildrenEntity> children;

        @JsonProperty("resource_list")
        private List<ResourceListEntity> resourceList;

        @JsonProperty("extra")
        private CatalogExtraVo extra;

        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;

        public ChildrenEntity() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void setExtra(CatalogExtraVo extra) {
            this.extra = extra;
        }

        public CatalogExtraVo getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public boolean getResourceFlag() {
            return resourceFlag;
        }

        public void setResourceFlag(boolean resourceFlag) {
            this.resourceFlag = resourceFlag;
        }

        public List<ChildrenEntity> getChildren() {
            return children == null ? null : new ArrayList<>(children);
        }

        public void setChildren(List<ChildrenEntity> children) {
            // Same rule as the root setter: null is ignored and a non-null list is copied.
            if (children != null)
                this.children = new ArrayList<>(children);
        }

        public List<ResourceListEntity> getResourceList() {
            return resourceList == null ? null : new ArrayList<>(resourceList);
        }

        public void setResourceList(List<ResourceListEntity> resourceList) {
            if (resourceList != null)
                this.resourceList = new ArrayList<>(resourceList);
        }

        public boolean isResourceFlag() {
            return resourceFlag;
        }

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public void setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
        }

        public String getLast_study_resource() {
            return last_study_resource;
        }

        public void setLast_study_resource(String last_study_resource) {
            this.last_study_resource = last_study_resource;
        }

        /**
         * 设置目录用户学习数据
         *
         * @param catalogUserData
         */
        public void setCatalogUserDta(CatalogUserData catalogUserData) {
            // Requires non-null user data and a non-null study-data lookup; the root method only
            // reaches this after checking both, and the recursion keeps passing that same object
            // down.
            setLast_study_resource(catalogUserData.getLastStudyResource());
            setLastStudyResourceType(catalogUserData.getLastStudyResourceType());

            if (resourceList != null) {
                for (ResourceListEntity resourceListEntity : resourceList) {
                    CatalogUserData.ResourceUserStudyDataBean userDta =
                            catalogUserData.getResourceUserStudyData().get(resourceListEntity.getResourceId());
                    // Resources with no matching entry keep their current locked and status
                    // values.
                    if (userDta != null) {
                        resourceListEntity.setLocked(userDta.isLocked());
                        resourceListEntity.setStatus(userDta.getStatus());
                    }

                }
            }

            if (children != null) {
                for (ChildrenEntity childrenEntity : children) {
                    // Recursion goes one call per nesting level, so the depth of calls equals the
                    // depth of sections below this one.
                    childrenEntity.setCatalogUserDta(catalogUserData);
                }
            }
        }

        /**
         * 设置目录老师数据
         *
         * @param lecturerInfoList
         */
        public void setCatalogLecturer(HashMap<String, CourseCatalogLecturerInfo> lecturerInfoList) {
            // Same rules as the root version: a null map changes nothing, and lecturers with no
            // matching info are removed from the stored list.
            if (lecturerInfoList != null) {
                if (getExtra() != null && getExtra().getLecturer() != null) {

                    ListIterator<CatalogExtraVo.LecturerBean> lecturerBeans = getExtra().getLecturer().listIterator();

                    while (lecturerBeans.hasNext()) {
                        CatalogExtraVo.LecturerBean lecturerBean = lecturerBeans.next();
                        CourseCatalogLecturerInfo lecturerInfo = lecturerInfoList.get(lecturerBean.getLecturerId());
                        if (lecturerInfo != null) {
                            lecturerBean.setName(lecturerInfo.getName());
                            lecturerBean.setIntro(lecturerInfo.getIntro());
                            lecturerBean.setPhotoId(lecturerInfo.getPhotoId());
                        } else {
                            lecturerBeans.remove();
                        }


                    }
                }

                if (children != null) {
                    for (ChildrenEntity childrenEntity : children) {
                        childrenEntity.setCatalogLecturer(lecturerInfoList);
                    }
                }
            }
        }


        /**
         * DBFlow converter that stores the children list as one string column and rebuilds it;
         * getModelValue passes ChildrenEntity.class because the list's element type is not
         * available at runtime.
         */
        public static class ChildListConverter extends TypeConverter<String, List<ChildrenEntity>> {

            public ChildListConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(List<ChildrenEntity> model) {
                // Delegates to ConvertUtils; the string it returns must be readable by
                // getModelListValue below for a stored list to load back.
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ChildrenEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, ChildrenEntity.class);
            }
        }

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }
    }

    /**
     * One resource within a catalog level; its locked and status fields are the per-user values
     * written by setCatalogUserDta, matched through resourceId.
     */
    public static class ResourceListEntity {

        @JsonProperty("resource_type")
        private int resourceType;
        /**
         * Key matched against the user's study data in setCatalogUserDta; an id with no entry
         * leaves locked and status as they were.
         */
        @JsonProperty("resource_id")
        private String resourceId;
        private String name;
        /**
         * Per-user status copied from study data; stays at its JSON or default value of 0 until a
         * match is found.
         */
        private int status;
        private boolean locked;
        /**
         * Held as long, so sizes above the int range still fit.
         */
        @JsonProperty("file_size")
        private long fileSize;
        @JsonProperty("downloadable")
        private boolean downloadable;
        private int duration;
        @JsonProperty("score")
        private int score;
        @JsonProperty("star")
        private int star;
        private String uuid;

        @JsonProperty("experience_config")
        private ExperienceConfig experienceConfig;

        public ResourceListEntity() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public ExperienceConfig getExperienceConfig() {
            return experienceConfig;
        }

        public void setExperienceConfig(ExperienceConfig experienceConfig) {
            this.experienceConfig = experienceConfig;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public boolean isDownloadable() {
            return downloadable;
        }

        public void setDownloadable(boolean downloadable) {
            this.downloadable = downloadable;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public boolean getLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }


        /**
         * Same converter pattern as ChildListConverter, applied to resource lists with
         * ResourceListEntity.class as the element type.
         */
        public static class ResListConverter extends TypeConverter<String, List<ResourceListEntity>> {

            public ResListConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(List<ResourceListEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<ResourceListEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, ResourceListEntity.class);
            }
        }
    }

    /**
     * Extra data of a catalog node; only the lecturer list is mapped from JSON.
     */
    public static class CatalogExtraVo implements Serializable {

        @JsonProperty("lecturer")
        private List<LecturerBean> lecturer;

        public CatalogExtraVo() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Returns the live list, not a copy; setCatalogLecturer relies on this to remove unmatched
         * lecturers in place.
         */
        public List<LecturerBean> getLecturer() {
            return lecturer;
        }

        public void setLecturer(List<LecturerBean> lecturer) {
            this.lecturer = lecturer;
        }

        /**
         * One lecturer link: ids, role and order come from the catalog JSON, while name, intro and
         * photoId are overwritten by setCatalogLecturer from the lecturer info map.
         */
        public static class LecturerBean implements Serializable {
            @JsonProperty("id")
            private long id;
            @JsonProperty("business_course_id")
            private String businessCourseId;
            @JsonProperty("catalog_id")
            private String catalogId;
            /**
             * Key looked up in the lecturer info map; a lecturer whose id has no entry is removed
             * from its list.
             */
            @JsonProperty("lecturer_id")
            private String lecturerId;
            @JsonProperty("role_tag")
            private String roleTag;
            @JsonProperty("role_color")
            private String roleColor;
            @JsonProperty("sort_num")
            private int sortNum;
            /**
             * Filled from CourseCatalogLecturerInfo when the lecturer id matches.
             */
            private String name;
            private String intro;
            @JsonProperty("photo_id")
            private String photoId;

            public LecturerBean() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getPhotoId() {
                return photoId;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBusinessCourseId() {
                return businessCourseId;
            }

            public void setBusinessCourseId(String businessCourseId) {
                this.businessCourseId = businessCourseId;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(String catalogId) {
                this.catalogId = catalogId;
            }

            public String getLecturerId() {
                return lecturerId;
            }

            public void setLecturerId(String lecturerId) {
                this.lecturerId = lecturerId;
            }

            public String getRoleTag() {
                return roleTag;
            }

            public void setRoleTag(String roleTag) {
                this.roleTag = roleTag;
            }

            public String getRoleColor() {
                return roleColor;
            }

            public void setRoleColor(String roleColor) {
                this.roleColor = roleColor;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }
        }

        /**
         * Converter for the extra object as a single value, using ConvertUtils.getModelValue
         * instead of the list variant used by the other two converters.
         */
        public static class ExtraConverter extends TypeConverter<String, CatalogExtraVo> {

            public ExtraConverter() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getDBValue(CatalogExtraVo model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public CatalogExtraVo getModelValue(String data) {
                return ConvertUtils.getModelValue(data, CatalogExtraVo.class);
            }
        }

    }
}
