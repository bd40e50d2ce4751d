/*
 * Course study data calls built on the injected StudyClientApi. Each query method passes its
 * arguments unchanged to the matching API method and returns the resulting Observable. Parcelable
 * is done through Java serialization: writeToParcel writes the whole object as one Serializable,
 * and CREATOR reads it back and casts it. BaseManager does not implement Serializable. Because of
 * that, deserialization runs BaseManager's no-arg constructor, which injects mApi again, so a
 * restored copy gets a live client instead of a serialized one.
 */
package com.nd.hy.android.platform.course.core.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.model.resource.VRResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

import rx.Observable;

public class StudyDataManager extends BaseManager implements Parcelable, Serializable {

    public static final Parcelable.Creator<StudyDataManager> CREATOR = new Parcelable.Creator<StudyDataManager>() {

        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public StudyDataManager createFromParcel(Parcel source) {
            // Reads back the object that writeToParcel stored; this class declares no fields of
            // its own, and mApi comes from BaseManager's constructor, not from the parcel.
            StudyDataManager taskManager = (StudyDataManager) source.readSerializable();
            return taskManager;
        }

        @Override
        public StudyDataManager[] newArray(int size) {
            return new StudyDataManager[size];
        }

    };

    public StudyDataManager() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one Serializable is written, so createFromParcel must read exactly one
        // Serializable back.
        dest.writeSerializable(this);
    }

    public Observable<PlatformCourseInfo> bindCourseInfo(String id) {
        return getApi().bindCourseInfo(id);
    }

    public Observable<PlatformCatalog> bindRootCatalog(String id) {
        return getApi().bindRootCatalog(id);
    }

    /**
     * 读取课程信息
     *
     * @param id 课程id
     */
    @NonNull
    public Observable<PlatformCourseInfo> getCourseInfo(String id) {
        return getApi().getCourseInfo(id);
    }

    /**
     * 读取课程目录
     *
     * @param id 课程id
     */
    @NonNull
    public Observable<PlatformCatalog> getRootCatalog(String id) {
        return getApi().getRootCatalog(id);
    }

    /**
     * @param courseId       课程ID
     * @param resId          资源ID
     * @param needPlayerUrl  否需要播放构件 URL，获取離綫機構才不需要
     * @param operationType  操作类型， 可空
     * @return
     */
    @NonNull
    public Observable<VideoResource> getVideo(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType) {
        // operationType is forwarded as given, null included.
        return getApi().getVideo(courseId, resId, needPlayerUrl, operationType);
    }

    /**
     *
     * @param courseId      课程ID
     * @param resId         资源ID
     * @param needPlayerUrl 是否需要播放构件 URL
     * @param operationType 操作类型， 可空
     * @return
     */
    @NonNull
    public Observable<DocumentResource> getDocument(String courseId, String resId, boolean needPlayerUrl, ResourceType operationType) {
        return getApi().getDocument(courseId, resId, needPlayerUrl, operationType);
    }

    @NonNull
    public Observable<UrlResource> getUrl(String courseId, String itemId) {
        return getApi().getUrl(courseId,itemId);
    }

    @NonNull
    public Observable<VRResource> getVR(String courseId, String resourceId) {
        return getApi().getVR(courseId,resourceId);
    }

    @NonNull
    public Observable<PlatformActionRule> requestActionRule(String courseId) {
        return getApi().requestActionRule(courseId);
    }

    @NonNull
    public Observable<PlatformActionRule> queryActionRule(String courseId) {
        return getApi().queryActionRule(courseId);
    }

    @NonNull
    public Observable<PanoramaResource> getPanoramaResource(String courseId, String resId) {
        return getApi().getPanoramaResource(courseId,resId);
    }

}
