/*
 * Converts a course catalog tree of ChildrenEntity chapters and ResourceListEntity items into
 * PlatformCatalog and PlatformResource objects. convertRootCatalog starts at level 1 with the
 * five-argument convertCatalog, which builds a chapter and then recurses through the nine-argument
 * convertCatalog for all deeper levels. Each chapter extends a "source_value"/"source_label"
 * breadcrumb from its parent and hands it to its own resources. Every resource goes through
 * putLastStudy, which writes into the course extData passed down the whole tree: the first
 * resource converted and, when the ids match, the last studied one. Integer type and status codes
 * are mapped to ResourceType and ResourceStatus.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ConvertPlatformUtil {
    /**
     * Keys under which convertResource stores a resource's total length (as a string), star and
     * score in its exData; readers look these values up by the same constants.
     */
    public static final String DURATION = "duration";
    public static final String STAR = "star";
    public static final String SCORE = "score";

    public ConvertPlatformUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * For a resource directly under the course rather than in a chapter. With no chapter extData
     * it gets no source_value or source_label, and its catalog id and parent title are both empty.
     * It still updates the course's first and last study entries through putLastStudy.
     */
    public static PlatformResource convertRootResource(ExtendData PlatformCatalogExtend, String laststudyReource, String lastresourceType,
                                                       CourseCatalog.ResourceListEntity courseStudyResource) {
        //没有父目录名称 和 父目录id
        return convertResource(PlatformCatalogExtend, null,
                laststudyReource,
                lastresourceType,
                courseStudyResource, "", "");
    }


    public static PlatformCatalog convertRootCatalog(ExtendData PlatformCatalogExtend, String laststudyReource, String lastresourceType,
                                                     CourseCatalog.ChildrenEntity childrenEntity, int index) {
        // Top-level chapters always get level 1. The caller's index is later used as the chapter
        // number in the titles of child sections.
        return convertCatalog(PlatformCatalogExtend, laststudyReource, lastresourceType, childrenEntity, 1, index);
    }

    private static PlatformCatalog convertCatalog(ExtendData PlatformCatalogExtend, String lastStudyResource, String lastResourceType,
                                                  CourseCatalog.ChildrenEntity childrenEntity, int level, int index) {

        String title = childrenEntity.getTitle();
        String catalogId = childrenEntity.getId();

        PlatformCatalog PlatformCatalog = new PlatformCatalog();

        PlatformCatalog.setTitle(title);
        PlatformCatalog.setLevel(level);
        PlatformCatalog.setIndex(index);
        PlatformCatalog.setCatalogId(catalogId);


        ExtendData extendData = PlatformCatalog.getExtData();


        String source_value = PlatformCatalogExtend.get("source_value", String.class);
        String source_label = PlatformCatalogExtend.get("source_label", String.class);
        // When the course extData has no source_value, the label is reset too, even if one was
        // present. Example: course value "v", label "L", chapter id "c1" titled "Intro" give
        // "v.cloud_chapter:c1" and "L > Intro"; with no value they give ".cloud_chapter:c1" and "
        // > Intro".
        if (TextUtils.isEmpty(source_value)) {
            source_value = "";
            source_label = "";
        }

        source_value = source_value + ".cloud_chapter:" + catalogId;
        source_label = source_label + " > " + title;

        extendData.put("source_value", source_value, true);
        extendData.put("source_label", source_label, true);
        if (childrenEntity.getExtra() != null) {
            extendData.put("extra_lecturer", childrenEntity.getExtra(), true);

        }

        // Resources are converted before sub-chapters, so putLastStudy sees this chapter's own
        // resources first; this order decides which resource becomes the course's first study
        // resource.
        List<CourseCatalog.ResourceListEntity> resourceList = childrenEntity.getResourceList();
        //解析掉资源信息
                if (resourceList != null && !resourceList.isEmpty()) {
                    List<PlatformResource> resources = new ArrayList<>();
                    for (CourseCatalog.ResourceListEntity courseStudyResource : resourceList) {
                        // Resources of a top-level chapter get its own id and title as catalog id
                        // and parent title, and inherit its breadcrumb through extendData.
                        PlatformResource PlatformResource = convertResource(PlatformCatalogExtend, extendData, lastStudyResource,
                                lastResourceType,
                                courseStudyResource, String.valueOf(catalogId), title);
                        resources.add(PlatformResource);
                    }
                    PlatformCatalog.setResources(resources);
                }

        //解析子集信息
        List<CourseCatalog.ChildrenEntity> children = childrenEntity.getChildren();
        if (children != null && !children.isEmpty()) {
            List<PlatformCatalog> catalogs = new ArrayList<>();
                    int i = 0;
                    for (CourseCatalog.ChildrenEntity child : children) {

                        PlatformCatalog PlatformCatalog1 = convertCatalog(PlatformCatalogExtend, extendData, lastStudyResource,
                                lastResourceType,
                                child, level + 1, i++, String.valueOf(child.getId()), title);
                        // i++ has already handed the child its 0-based index, so i is 1-based by
                        // the time the title is built. For chapter index 2, the first child gets
                        // index 0 but its title is formatted with (2, 1, title). Only children of
                        // top-level chapters are renamed; deeper levels keep their raw titles.
                        PlatformCatalog1.setTitle(getSectionTitle(index, i, PlatformCatalog1.getTitle()));
                        catalogs.add(PlatformCatalog1);
                    }
            PlatformCatalog.setChildren(catalogs);
        }

        return PlatformCatalog;

    }

    /**
     * Builds the title from the course_section_title string resource, with chapter number, section
     * number and title as format arguments. AppContextUtil must already hold a context.
     */
    private static String getSectionTitle(int mIndex, int secIndex, String title) {
        return String.format(AppContextUtil.getContext().getResources().getString(R.string.course_section_title), mIndex, secIndex, title);
    }

    private static PlatformResource convertResource(ExtendData PlatformCatalogExtend,
                                                    ExtendData extendData,
                                                    String laststudyReource, String lastresourceType, CourseCatalog.ResourceListEntity courseStudyResource,
                                                    String parentCatalogId, String parentName) {
        String id = courseStudyResource.getResourceId();
        int status = courseStudyResource.getStatus();
        String title = courseStudyResource.getName();
        int type = courseStudyResource.getResourceType();
        // Title and subtitle both come from the resource name.
        String subTitle = courseStudyResource.getName();
        int duration = courseStudyResource.getDuration();
        long fileSize = courseStudyResource.getFileSize();
        boolean locked = courseStudyResource.getLocked();


        PlatformResource PlatformResource = new PlatformResource();

        PlatformResource.setResourceId(id);
        PlatformResource.setUuid(courseStudyResource.getUuid());
        // A locked resource shows LOCK whatever its study status; otherwise the server status code
        // is mapped by convertStatus.
        if (locked) {
            //被锁的资源标记为锁定状态
            PlatformResource.setStatus(ResourceStatus.LOCK);
        } else {
            PlatformResource.setStatus(convertStatus(status));
        }
        PlatformResource.setTitle(title);
        PlatformResource.setFileSize(fileSize);
        PlatformResource.setOriginalType(type);
        PlatformResource.setType(convertType(type));
        PlatformResource.setSubTitle(subTitle);
        PlatformResource.setCatalogId(parentCatalogId);
        PlatformResource.setParentTitle(parentName);
        PlatformResource.setDuration(duration);

        ExtendData extExData = PlatformResource.getExData();
        // Stored as a string; getTotalLength decides whether it is a duration or a file size.
        extExData.put(DURATION, String.valueOf(getTotalLength(courseStudyResource)), true);
        extExData.put("courseResource_isallowed_download", courseStudyResource.isDownloadable(), true);
        extExData.put(STAR, courseStudyResource.getStar(), true);
        extExData.put(SCORE, courseStudyResource.getScore(), true);
        extExData.put("courseResource_experience_config", courseStudyResource.getExperienceConfig(), true);
        // Only chapter resources carry a breadcrumb; root resources pass a null extendData and
        // skip this.
        if (extendData!=null && extendData.containsKey("source_value")){
            extExData.put("source_value",extendData.get("source_value"),true);
            extExData.put("source_label",extendData.get("source_label"),true);
        }
        putLastStudy(PlatformCatalogExtend, laststudyReource, lastresourceType, PlatformResource);

        return PlatformResource;
    }

    /**
     * Converts chapters below the top level and recurses for every deeper level. The breadcrumb
     * comes from the parent chapter's extData rather than the course extData, and titles are kept
     * unchanged.
     */
    private static PlatformCatalog convertCatalog(ExtendData PlatformCatalogExtend,
                                                  ExtendData parentExtendData,
                                                  String lastStudyResource, String lastResourceType,
                                                  CourseCatalog.ChildrenEntity childrenEntity, int level, int index,
                                                  String parentCatalogId, String parentName) {

        String title = childrenEntity.getTitle();

        PlatformCatalog PlatformCatalog = new PlatformCatalog();

        PlatformCatalog.setTitle(title);
        PlatformCatalog.setLevel(level);
        PlatformCatalog.setIndex(index);
        // parentCatalogId is the value each caller passes from child.getId(), so this is this
        // node's own id.
        PlatformCatalog.setCatalogId(String.valueOf(parentCatalogId));


        ExtendData extendData = PlatformCatalog.getExtData();

        String source_value = parentExtendData.get("source_value", String.class);
        String source_label = parentExtendData.get("source_label", String.class);
        if (TextUtils.isEmpty(source_value)) {
            source_value = "";
            source_label = "";
        }

        source_value = source_value + ".cloud_chapter:" + childrenEntity.getId();
        source_label = source_label + " > " + title;

        extendData.put("source_value", source_value, true);
        extendData.put("source_label", source_label, true);
        if (childrenEntity.getExtra() != null) {
            extendData.put("extra_lecturer", childrenEntity.getExtra(), true);

        }

        List<CourseCatalog.ResourceListEntity> resourceList = childrenEntity.getResourceList();
        //解析掉资源信息
                if (resourceList != null && !resourceList.isEmpty()) {
                    List<PlatformResource> resources = new ArrayList<>();
                    for (CourseCatalog.ResourceListEntity courseStudyResource : resourceList) {
                        // These resources take the node's id as catalog id, and parentName, the
                        // title of the node above, as parent title.
                        PlatformResource PlatformResource = convertResource(PlatformCatalogExtend, extendData, lastStudyResource,
                                lastResourceType,
                                courseStudyResource, parentCatalogId, parentName);
                        resources.add(PlatformResource);
                    }
                    PlatformCatalog.setResources(resources);
                }

        //解析子集信息
        List<CourseCatalog.ChildrenEntity> children = childrenEntity.getChildren();
        if (children != null && !children.isEmpty()) {
            List<PlatformCatalog> catalogs = new ArrayList<>();
                    int i = 0;
                    for (CourseCatalog.ChildrenEntity child : children) {

                        // The child's breadcrumb is read from this node's extendData, so that data
                        // has to be written, as it is above, before recursing.
                        PlatformCatalog PlatformCatalog1 = convertCatalog(PlatformCatalogExtend, extendData, lastStudyResource,
                                lastResourceType,
                                child, level + 1, i++, String.valueOf(child.getId()), title);
                        catalogs.add(PlatformCatalog1);
                    }
            PlatformCatalog.setChildren(catalogs);
        }

        return PlatformCatalog;

    }


    /**
     * 赋值最后学习的资源 ，和第一个学习的资源
     */
    private static void putLastStudy(ExtendData PlatformResourcelist, String lastStudyResource, String lastResourceType,
                                     PlatformResource PlatformResource) {
        //上次学习的课程
        if (lastStudyResource != null && lastStudyResource.equals(PlatformResource.getResourceId())) {
            // A later resource with the same id overwrites this entry. Whenever the ids match,
            // lastResourceType must be a numeric string, since Integer.valueOf throws on anything
            // else, including null.
            PlatformResourcelist.put("courseCatalog_last_study_resource", PlatformResource, true);
            PlatformResourcelist.put("courseCatalog_last_study_resource_type", convertType(Integer.valueOf(lastResourceType)), true);
        }
        // The entry is set only once, so when a whole tree is converted with one shared course
        // extData, the first resource in traversal order is kept.
        Object oResource = PlatformResourcelist.get("courseCatalog_first_study_resource");
        if (oResource == null) {
            PlatformResourcelist.put("courseCatalog_first_study_resource", PlatformResource, true);
        }
    }


    public static long getTotalLength(CourseCatalog.ResourceListEntity courseStudyResource) {
        int type = courseStudyResource.getResourceType();
        int duration = courseStudyResource.getDuration();
        long fileSize = courseStudyResource.getFileSize();

        int resLevel = convertType(type).getResLevel();
        long totalLength = duration;
        // Compared by resLevel, so any type sharing the level of UNKNOWN or EXERCISE also uses the
        // file size. Example: type 2 with duration 0 and file size 2048 gives 2048; type 0 with
        // duration 300 gives 300.
        if (resLevel == ResourceType.UNKNOWN.getResLevel() || resLevel == ResourceType.EXERCISE.getResLevel()) {
            //未知类型和练习使用文件大小，其余使用时长
            totalLength = fileSize;

        }

        return totalLength;
    }

    /**
     * Codes 101 to 105 map to the NDR variants, and 0 to 4 and 6 map to the plain types. Code 5,
     * negative codes and any other code fall to UNKNOWN.
     */
    public static ResourceType convertType(int type) {
        ResourceType resourceType;
        switch (type) {
            //ndr接口
            case 101:
                resourceType = ResourceType.NDR_VIDEO;
                break;
            case 102:
                resourceType = ResourceType.NDR_DOCUMENT;
                break;
            case 103:
                resourceType = ResourceType.NDR_EXERCISE;
                break;
            case 104:
                resourceType = ResourceType.NDR_URL;
                break;
            case 105:
                resourceType = ResourceType.NDR_VR;
                break;
            case 0:
                resourceType = ResourceType.VIDEO;
                break;
            case 1:
                resourceType = ResourceType.DOCUMENT;
                break;
            case 2:
                resourceType = ResourceType.EXERCISE;
                break;
            case 3:
                resourceType = ResourceType.URL;
                break;
            case 4:
                resourceType = ResourceType.VR;
                break;
            case 6:
                resourceType = ResourceType.PANORAMA;
                break;
            default:
                resourceType = ResourceType.UNKNOWN;

        }
        return resourceType;

    }


    /**
     * Any code other than 0, 1 or 2 reads as UNDO, so an unexpected status shows the resource as
     * not started.
     */
    public  static ResourceStatus convertStatus(int status) {
        ResourceStatus statusType;
        switch (status) {
            case 0:
                statusType =  ResourceStatus.UNDO;
                break;
            case 1:
                statusType =  ResourceStatus.STUDYING;
                break;
            case 2:
                statusType =  ResourceStatus.FINISH;
                break;
            default:
                statusType = ResourceStatus.UNDO;
        }
        return statusType;

    }
}
