/*
 * Fetches live info for a business course, resource and lesson through the client API and keeps a
 * per-user copy in the LessonDatabase. network passes each non-null response to saveToDisk, which
 * sets all four ids on it. query and bind read the row back with createQueryObj's filter on those
 * same four columns: query once per subscription, and bind through DbflowBrite on the live_info_vo
 * table.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.LiveInfoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class LiveInfoStore extends BaseCourseStore<LiveInfoVo> {
    private String mBusinessCourseId;
    private String mResourceId;
    private String mLessonId;
    private String mUserId;

    private LiveInfoStore(String businessCourseId, String resourceId, String lessonId, String userId) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mLessonId = lessonId;
        mUserId = userId;
    }

    public static LiveInfoStore get(String businessCourseId, String resourceId, String lessonId, String userId) {
        return new LiveInfoStore(businessCourseId, resourceId, lessonId, userId);
    }

    @Override
    public Observable<LiveInfoVo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "live_info_vo", LiveInfoVo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<LiveInfoVo> query() {

        // Deferring means the read happens at subscription time rather than when query is called,
        // and it is repeated for each subscriber.
        return Observable.defer(new Func0<Observable<LiveInfoVo>>() {
            @Override
            public Observable<LiveInfoVo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<LiveInfoVo> network() {
        // The user id is not sent here; it only scopes the cached row, so different users on one
        // device keep separate copies.
        return getClientApi().getLiveInfo(mBusinessCourseId, mResourceId, mLessonId).doOnNext(new Action1<LiveInfoVo>() {
            @Override
            public void call(LiveInfoVo liveInfoVo) {
                if (liveInfoVo != null) {
                    saveToDisk(liveInfoVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(LiveInfoVo data) {
        // The lookup requires all four columns to equal the store's fields, so these ids are set
        // before saving rather than relying on the response to carry them.
        data.setUserId(mUserId);
        data.setBusinessCourseId(mBusinessCourseId);
        data.setResourceId(mResourceId);
        data.setLessonId(mLessonId);
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<LiveInfoVo> createQueryObj() {
        return new Select()
                .from(LiveInfoVo.class)
                .where(LiveInfoVo_Table.business_course_id.eq(mBusinessCourseId),
                        LiveInfoVo_Table.resource_id.eq(mResourceId),
                        LiveInfoVo_Table.lesson_id.eq(mLessonId),
                        LiveInfoVo_Table.user_id.eq(mUserId));
    }
}
