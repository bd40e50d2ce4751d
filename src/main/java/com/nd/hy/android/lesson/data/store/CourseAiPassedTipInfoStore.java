package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Func0;

/**
 * Local-only store of the AI companion's passed tip setting, per course and user (no service keeps it, so
 * network is null).
 */
public class CourseAiPassedTipInfoStore extends BaseCourseStore<CourseAiPassedTipInfo> {

    private String mCourseId;
    private String mUserId;

    private CourseAiPassedTipInfoStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseAiPassedTipInfoStore get(String courseId, String userId) {
        return new CourseAiPassedTipInfoStore(courseId, userId);
    }

    private BaseModelQueriable<CourseAiPassedTipInfo> createQueryObj() {
        return new Select().from(CourseAiPassedTipInfo.class)
                .where(CourseAiPassedTipInfo_Table.course_id.eq(mCourseId), CourseAiPassedTipInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseAiPassedTipInfo> query() {
        return Observable.defer(new Func0<Observable<CourseAiPassedTipInfo>>() {
            @Override
            public Observable<CourseAiPassedTipInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseAiPassedTipInfo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "course_ai_passed_tip_info", CourseAiPassedTipInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseAiPassedTipInfo> network() {
        return null;
    }

    @Override
    public void saveToDisk(CourseAiPassedTipInfo data) {
        DbflowBrite.save(data);
    }
}
