package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Store for an offline course (its screenings' rules), cached in offline_course_info under its id.
 */
public class OfflineCourseStore extends BaseCourseStore<OfflineCourseInfo> {

    private String mOfflineCourseId;

    private OfflineCourseStore(String offlineCourseId) {
        mOfflineCourseId = offlineCourseId;
    }

    public static OfflineCourseStore get(String offlineCourseId) {
        return new OfflineCourseStore(offlineCourseId);
    }

    private BaseModelQueriable<OfflineCourseInfo> createQueryObj() {
        return new Select().from(OfflineCourseInfo.class).where(OfflineCourseInfo_Table._id.eq(mOfflineCourseId));
    }

    @Override
    public Observable<OfflineCourseInfo> query() {
        return Observable.defer(new Func0<Observable<OfflineCourseInfo>>() {
            @Override
            public Observable<OfflineCourseInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<OfflineCourseInfo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "offline_course_info", OfflineCourseInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<OfflineCourseInfo> network() {
        return getClientApi().getOfflineCourse(mOfflineCourseId).doOnNext(new Action1<OfflineCourseInfo>() {
            @Override
            public void call(OfflineCourseInfo offlineCourseInfo) {
                if (offlineCourseInfo != null) {
                    saveToDisk(offlineCourseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(OfflineCourseInfo data) {
        DbflowBrite.save(data);
    }
}
