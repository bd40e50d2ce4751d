package com.nd.hy.android.course.inject;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.hy.android.platform.course.core.service.store.CourseActionRuleStore;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.service.store.CourseDocStore;
import com.nd.hy.android.platform.course.core.service.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.service.store.CourseNdrDocStore;
import com.nd.hy.android.platform.course.core.service.store.CourseNdrUrlStore;
import com.nd.hy.android.platform.course.core.service.store.CourseNdrVRStore;
import com.nd.hy.android.platform.course.core.service.store.CourseNdrVideoStore;
import com.nd.hy.android.platform.course.core.service.store.CoursePanoramaResourceStore;
import com.nd.hy.android.platform.course.core.service.store.CourseUrlStore;
import com.nd.hy.android.platform.course.core.service.store.CourseVRStore;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoStore;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import com.nd.sdp.ele.android.reader.core.model.Document;

import dagger.Provides;
import rx.Observable;
import rx.functions.Func1;

/**
 * The course SDK's side of the study platform: its course data (the course stores, mapped to the
 * platform's models) and whose records and downloads the study page keeps (the signed-in user's).
 */
@dagger.Module
public class ECourseConfigModule {

    @Provides
    public StudyClientApi provideClientApi() {
        return new CourseStudyClientApi();
    }

    @Provides
    public IUserRecordPolicy provideUserRecordPolicy() {
        return new IUserRecordPolicy() {
            @Override
            public String getUserId() {
                return UCManagerUtil.getUserId();
            }

            @Override
            public String getTaskFilter() {
                return ECourseConfigModule.getTaskFilter();
            }

            /** Documents are downloaded as PDF (the offline reader's form). */
            @Override
            public Document.Type getDocType() {
                return Document.Type.PDF;
            }
        };
    }

    /** Downloads are kept per user: the filter is the signed-in user's id. */
    public static String getTaskFilter() {
        String userId = UCManagerUtil.getUserId();
        return userId == null ? "" : userId;
    }

    private static <T> Func1<Object, T> convertTo(final Class<T> type) {
        return new Func1<Object, T>() {
            @Override
            public T call(Object source) {
                return source == null ? null : ObjectMapperUtils.getMapperInstance().convertValue(source, type);
            }
        };
    }

    /** The study platform's course data, read through the course SDK's stores. */
    static class CourseStudyClientApi implements StudyClientApi {

        private static boolean isNdr(ResourceType type) {
            return type == ResourceType.NDR_VIDEO || type == ResourceType.NDR_DOCUMENT
                    || type == ResourceType.NDR_URL || type == ResourceType.NDR_VR;
        }

        private static Func1<CourseInfo, PlatformCourseInfo> mapCourseInfo(final String courseId) {
            return new Func1<CourseInfo, PlatformCourseInfo>() {
                @Override
                public PlatformCourseInfo call(CourseInfo courseInfo) {
                    return MapPlatformUtil.mapPlatformCourseInfo(courseInfo, courseId);
                }
            };
        }

        private static final Func1<CourseCatalog, PlatformCatalog> MAP_CATALOG = new Func1<CourseCatalog, PlatformCatalog>() {
            @Override
            public PlatformCatalog call(CourseCatalog courseCatalog) {
                return MapPlatformUtil.mapPlatformCatalog(courseCatalog);
            }
        };

        private static final Func1<CourseActionRule, PlatformActionRule> MAP_RULE = new Func1<CourseActionRule, PlatformActionRule>() {
            @Override
            public PlatformActionRule call(CourseActionRule rule) {
                if (rule == null) {
                    return null;
                }
                PlatformActionRule.CourseAction action = null;
                CourseActionRule.CourseAction source = rule.getAction();
                if (source != null) {
                    action = new PlatformActionRule.CourseAction(source.getCode(), source.getMessage(),
                            source.getParams() == null ? null
                                    : new PlatformActionRule.CourseAction.Params(source.getParams().getCmpLink()));
                }
                return new PlatformActionRule(rule.isResult(), action);
            }
        };

        private static final Func1<Object, Boolean> NOT_NULL = new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                return o != null;
            }
        };

        @Override
        public Observable<PlatformCourseInfo> bindCourseInfo(String courseId) {
            return CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).bind().filter(NOT_NULL).map(mapCourseInfo(courseId));
        }

        @Override
        public Observable<PlatformCatalog> bindRootCatalog(String courseId) {
            return CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).bind().filter(NOT_NULL).map(MAP_CATALOG);
        }

        @Override
        public Observable<PlatformCourseInfo> getCourseInfo(String courseId) {
            return CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).network().map(mapCourseInfo(courseId));
        }

        @Override
        public Observable<PlatformCatalog> getRootCatalog(String courseId) {
            return CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).network().map(MAP_CATALOG);
        }

        @Override
        public Observable<VideoResource> getVideo(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType) {
            Observable<?> video = isNdr(operationType) ? CourseNdrVideoStore.get(courseId, resId, needPlayerUrl).network()
                    : CourseVideoStore.get(courseId, resId, needPlayerUrl).network();
            return video.map(convertTo(VideoResource.class));
        }

        @Override
        public Observable<DocumentResource> getDocument(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType) {
            Observable<?> document = isNdr(operationType) ? CourseNdrDocStore.get(courseId, resId, needPlayerUrl).network()
                    : CourseDocStore.get(courseId, resId, needPlayerUrl).network();
            return document.map(convertTo(DocumentResource.class));
        }

        @Override
        public Observable<UrlResource> getUrl(String courseId, String itemId) {
            return CourseUrlStore.get(courseId, itemId).network().map(convertTo(UrlResource.class));
        }

        @Override
        public Observable<VRResource> getVR(String courseId, String resourceId) {
            return CourseVRStore.get(courseId, resourceId).network().map(convertTo(VRResource.class));
        }

        @Override
        public Observable<PlatformActionRule> requestActionRule(String courseId) {
            return CourseActionRuleStore.get(courseId, UCManagerUtil.getUserId()).network().map(MAP_RULE);
        }

        @Override
        public Observable<PlatformActionRule> queryActionRule(String courseId) {
            return CourseActionRuleStore.get(courseId, UCManagerUtil.getUserId()).query().map(MAP_RULE);
        }

        @Override
        public Observable<PanoramaResource> getPanoramaResource(String courseId, String resId) {
            return CoursePanoramaResourceStore.get(courseId, resId).network().map(convertTo(PanoramaResource.class));
        }
    }
}
