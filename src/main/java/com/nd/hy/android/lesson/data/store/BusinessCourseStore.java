package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.CourseVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Store for the business course (its progress, counts, module settings and view config), cached
 * per user and course in course_new_vo.
 */
public class BusinessCourseStore extends BaseCourseStore<CourseVo> {

    private String mCourseId;
    private String mUserId;

    private BusinessCourseStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static BusinessCourseStore get(String courseId, String userId) {
        return new BusinessCourseStore(courseId, userId);
    }

    private BaseModelQueriable<CourseVo> createQueryObj() {
        return new Select().from(CourseVo.class)
                .where(CourseVo_Table._id.eq(mCourseId), CourseVo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseVo> query() {
        return Observable.defer(new Func0<Observable<CourseVo>>() {
            @Override
            public Observable<CourseVo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseVo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "course_new_vo", CourseVo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseVo> network() {
        return getClientApi().businessCourses(mCourseId, false).doOnNext(new Action1<CourseVo>() {
            @Override
            public void call(CourseVo courseVo) {
                if (courseVo != null) {
                    saveToDisk(courseVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseVo data) {
        // The keys are this store's own, so the saved row matches createQueryObj.
        data.setBusinessCourseId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
