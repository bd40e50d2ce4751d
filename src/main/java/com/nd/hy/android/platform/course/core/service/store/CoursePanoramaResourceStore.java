/*
 * Fetches one panorama resource of a course from the client API and runs each emitted item through
 * saveToDisk. bind and query both return network(), so every read is a remote call.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PanoramaResource;

import rx.Observable;
import rx.functions.Action1;

public class CoursePanoramaResourceStore extends BaseCourseStore<PanoramaResource> {
    private String mCourseId;
    private String mPanoramaId;

    private CoursePanoramaResourceStore(String courseId, String panoramaId) {
        this.mCourseId = courseId;
        this.mPanoramaId = panoramaId;
    }

    /**
     * Returns a fresh store per call, holding the course and panorama ids for its requests.
     */
    public static CoursePanoramaResourceStore get(String courseId, String panoramaId) {
        return new CoursePanoramaResourceStore(courseId, panoramaId);
    }

    @Override
    public void saveToDisk(PanoramaResource panoramaResource) {

    }

    @Override
    public Observable<PanoramaResource> bind() {
        return network();
    }

    @Override
    public Observable<PanoramaResource> query() {
        return network();
    }

    @Override
    public Observable<PanoramaResource> network() {
        // The course id fills both of the first two arguments, and the panorama id comes third.
        return getClientApi().getPanoramaResource(mCourseId, mCourseId, mPanoramaId)
                .doOnNext(new Action1<PanoramaResource>() {
                    @Override
                    public void call(PanoramaResource panoramaResource) {
                        saveToDisk(panoramaResource);
                    }
                });
    }
}
