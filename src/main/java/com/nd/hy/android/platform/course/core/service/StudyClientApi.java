package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;

import rx.Observable;

/**
 * Where the study page gets a course's data: the course SDK using the platform provides it. bind...
 * follows the stored copy, get.../request... ask the service, query... read the stored copy once.
 */
public interface StudyClientApi {

    Observable<PlatformCourseInfo> bindCourseInfo(String courseId);

    Observable<PlatformCatalog> bindRootCatalog(String courseId);

    Observable<PlatformCourseInfo> getCourseInfo(String courseId);

    Observable<PlatformCatalog> getRootCatalog(String courseId);

    Observable<VideoResource> getVideo(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType);

    Observable<DocumentResource> getDocument(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType);

    Observable<UrlResource> getUrl(String courseId, String itemId);

    Observable<VRResource> getVR(String courseId, String resourceId);

    Observable<PlatformActionRule> requestActionRule(String courseId);

    Observable<PlatformActionRule> queryActionRule(String courseId);

    Observable<PanoramaResource> getPanoramaResource(String courseId, String resId);
}
