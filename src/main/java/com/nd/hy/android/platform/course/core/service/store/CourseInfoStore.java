/*
 * Caches the main course record for one course and user. network zips the course info and course
 * user-data calls and attaches the user data to the info. For each non-null result it then
 * optionally saves the record and updates the per-course background video playback setting. query
 * reads the stored row once, and bind keeps emitting it as the course_info table changes.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.nd.hy.android.elearning.course.data.model.CourseUserData;
import com.nd.hy.android.platform.course.core.utils.CourseTenantConfig;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func2;

public class CourseInfoStore extends BaseCourseStore<CourseInfo> {

    private static final String TAG = "CourseInfoStore";
    private String mCourseId;
    private String mUserId;
    private boolean mEnrollStatusChange = false;
    /**
     * Defaults to true through the two-argument get. When it is false, network still emits and
     * still applies the tenant setting but leaves the database untouched, so bind subscribers see
     * no update.
     */
    private boolean mIsSaveDb = true;

    private CourseInfoStore(String courseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        mCourseId = courseId;
        mUserId = userId;
        mEnrollStatusChange = enrollStatusChange;
        mIsSaveDb = isSaveDb;
    }

    /**
     * Shorthand that saves to the database and leaves the enroll-status flag false.
     */
    public static CourseInfoStore get(String courseId, String userId) {
        return new CourseInfoStore(courseId, userId, false, true);
    }

    public static CourseInfoStore get(String courseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        return new CourseInfoStore(courseId, userId, enrollStatusChange, isSaveDb);
    }

    private BaseModelQueriable<CourseInfo> createQueryObj() {
        return new Select().from(CourseInfo.class).where(CourseInfo_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseInfo> query() {
        // Deferred read, once per subscriber; emits null if this user has no stored row for the
        // course.
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                return Observable.just(createQueryObj().querySingle());

            }
        });

    }

    @Override
    public Observable<CourseInfo> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_info", CourseInfo.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseInfo> network() {
        // zip needs one item from both calls; an error from either one fails the result before
        // anything is saved.
        return Observable.zip(this.getClientApi().getCourseInfoV3(mCourseId, mCourseId),
                this.getClientApi().getCourseUserData(mCourseId, mCourseId),
                new Func2<CourseInfo, CourseUserData, CourseInfo>() {
                    @Override
                    public CourseInfo call(CourseInfo courseInfo, CourseUserData courseUserData) {
                        courseInfo.setCourseUserData(courseUserData);
                        return courseInfo;
                    }
                }).doOnNext(new Action1<CourseInfo>() {
            @Override
            public void call(CourseInfo courseInfo) {
                if (null != courseInfo) {
                    if (mIsSaveDb) {
                        saveToDisk(courseInfo);
                    }
                    // Runs after saveToDisk, so when saving is on, the id read here is mCourseId;
                    // with mIsSaveDb false it is whatever id the response carried. For example,
                    // get("c1", "u1") stores the playback setting under "c1".
                    if(courseInfo.tenantConfig != null) {
                        CourseTenantConfig.get(courseInfo.getId()).setVideoBgPlay(courseInfo.tenantConfig.isVideoBg());
                    }
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseInfo data) {
        data.setId(mCourseId);
        data.setUserId(mUserId);
        Log.d(TAG, "saveToDisk, mCourseId=" + mCourseId +"; mUserId=" +mUserId);
        DbflowBrite.save(data);
    }
}
