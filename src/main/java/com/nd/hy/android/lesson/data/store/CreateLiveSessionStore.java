/*
 * Creates a live session for a live id and context id through the progress API and caches the
 * returned user live record in the LessonDatabase. network saves each non-null response, query
 * reads one row once per subscription, and bind hands the same SQL to DbflowBrite for the
 * user_live_vo table. All three lookups key on live id, context id and user id, but the user id is
 * only used locally and is never sent to the server.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CreateLiveSessionStore extends BaseCourseStore<UserLiveVo> {
    private String mLiveId;
    private String mContextId;
    private String mUserId;

    private CreateLiveSessionStore(String mLiveId, String mContextId, String mUserId) {
        this.mLiveId = mLiveId;
        this.mContextId = mContextId;
        this.mUserId = mUserId;
    }

    public static CreateLiveSessionStore get(String mLiveId, String mContextId, String mUserId) {

        return new CreateLiveSessionStore(mLiveId, mContextId, mUserId);
    }

    @Override
    public Observable<UserLiveVo> bind() {
        // The SQL string comes from createQuery, so bind and query filter on the same three
        // columns; the table name given here must be the table UserLiveVo is stored in.
        return DbflowBrite.Query.from("LessonDatabase", "user_live_vo", UserLiveVo.class)
                .sql(createQuery().getQuery()).querySingle();
    }

    @Override
    public Observable<UserLiveVo> query() {
        return Observable.defer(new Func0<Observable<UserLiveVo>>() {
            @Override
            public Observable<UserLiveVo> call() {
                return Observable.just(createQuery().querySingle());
            }
        });
    }

    @Override
    public Observable<UserLiveVo> network() {

        return getProgressApi().createLiveSession(mLiveId, mContextId).doOnNext(new Action1<UserLiveVo>() {
            @Override
            public void call(UserLiveVo userLiveVo) {
                // Null responses are skipped, so saveToDisk never receives null.
                if (userLiveVo != null) {
                    saveToDisk(userLiveVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(UserLiveVo data) {
        // Stored as received, without setting any ids, so query and bind find it only if the
        // response already carries the matching live, context and user ids.
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<UserLiveVo> createQuery() {
        return new Select()
                .from(UserLiveVo.class)
                .where(UserLiveVo_Table.live_id.eq(mLiveId), UserLiveVo_Table.context_id.eq(mContextId),
                        UserLiveVo_Table.user_id.eq(mUserId));
    }
}
