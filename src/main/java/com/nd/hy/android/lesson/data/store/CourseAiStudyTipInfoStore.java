package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

/**
 * Local-only store of the AI companion's study tip (where to go on) setting, per course and user (no service keeps it, so
 * network is null).
 */
public class CourseAiStudyTipInfoStore extends BaseCourseStore<CourseAiStudyTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiStudyTipInfoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseAiStudyTipInfoStore get(String courseId, String userId) {
        return new CourseAiStudyTipInfoStore(courseId, userId);
    }

    private BaseModelQueriable<CourseAiStudyTipInfo> createQueryObj() {
        return new Select().from(CourseAiStudyTipInfo.class)
                .where(CourseAiStudyTipInfo_Table.course_id.eq(mCourseId), CourseAiStudyTipInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseAiStudyTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiStudyTipInfo>>() {
            @Override
            public Observable<CourseAiStudyTipInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseAiStudyTipInfo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "course_ai_study_tip_info", CourseAiStudyTipInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseAiStudyTipInfo> network() {
        return null;
    }

    @Override
    public void saveToDisk(CourseAiStudyTipInfo data) {
        DbflowBrite.save(data);
    }
}
