package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

/**
 * Local-only store of the AI companion's deadline tip setting, per course and user (no service keeps it, so
 * network is null).
 */
public class CourseAiDeadlineTipInfoStore extends BaseCourseStore<CourseAiDeadlineTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiDeadlineTipInfoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseAiDeadlineTipInfoStore get(String courseId, String userId) {
        return new CourseAiDeadlineTipInfoStore(courseId, userId);
    }

    private BaseModelQueriable<CourseAiDeadlineTipInfo> createQueryObj() {
        return new Select().from(CourseAiDeadlineTipInfo.class)
                .where(CourseAiDeadlineTipInfo_Table.course_id.eq(mCourseId), CourseAiDeadlineTipInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiDeadlineTipInfo>>() {
            @Override
            public Observable<CourseAiDeadlineTipInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "course_ai_deadline_tip_info", CourseAiDeadlineTipInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseAiDeadlineTipInfo> network() {
        return null;
    }

    @Override
    public void saveToDisk(CourseAiDeadlineTipInfo data) {
        DbflowBrite.save(data);
    }
}
