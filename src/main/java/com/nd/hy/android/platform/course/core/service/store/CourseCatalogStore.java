/*
 * Caches the catalog of one course for one user in the local database. network combines three
 * client calls with zip: the catalog, the per-user catalog data and the lecturer map. It attaches
 * the last two to the catalog and saves the merged object. query reads the saved row once, and
 * bind keeps emitting it as the course_catalog table changes.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CatalogUserData;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalogLecturerInfo;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Table;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func3;

public class CourseCatalogStore extends BaseCourseStore<CourseCatalog> {
    private String mCourseId;
    private String mUserId;

    private CourseCatalogStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseCatalogStore get(String courseId, String userId) {
        return new CourseCatalogStore(courseId, userId);
    }

    /**
     * Selection shared by query and bind: the catalog whose id is the course id and whose user_id
     * column equals the user id.
     */
    private BaseModelQueriable<CourseCatalog> createQueryObj() {
        return new Select().from(CourseCatalog.class).where(CourseCatalog_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseCatalog> query() {
        // Deferred so the read happens at subscribe time, once per subscriber. querySingle yields
        // null when nothing matches, and that null is emitted as is.
        return Observable.defer(new Func0<Observable<CourseCatalog>>() {
            @Override
            public Observable<CourseCatalog> call() {
                return Observable.just(createQueryObj().querySingle());

            }
        });
    }

    @Override
    public Observable<CourseCatalog> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_catalog", CourseCatalog.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseCatalog> network() {
        // zip emits only after each of the three calls has produced an item. If any call fails,
        // the whole result fails and nothing is saved. If one call completes without an item, no
        // catalog is emitted.
        return Observable.zip(this.getClientApi().getCourseCatalogV3(mCourseId, mCourseId),
                this.getClientApi().getCourseCatalogUserDta(mCourseId, mCourseId),
                this.getClientApi().getCourseCatalogLecturers(mCourseId, mCourseId),
                new Func3<CourseCatalog, CatalogUserData, HashMap<String, CourseCatalogLecturerInfo>, CourseCatalog>() {
                    @Override
                    public CourseCatalog call(CourseCatalog courseCatalog, CatalogUserData catalogUserData, HashMap<String, CourseCatalogLecturerInfo> lecturers) {
                        courseCatalog.setCatalogUserDta(catalogUserData);
                        courseCatalog.setCatalogLecturer(lecturers);
                        return courseCatalog;
                    }
                }).doOnNext(new Action1<CourseCatalog>() {
            @Override
            public void call(CourseCatalog courseCatalog) {
                if (null != courseCatalog) {
                    saveToDisk(courseCatalog);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseCatalog data) {
        // Stamps the store's course and user ids onto the catalog before saving, so the saved
        // record carries the identifiers this store was created with.
        data.setId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
