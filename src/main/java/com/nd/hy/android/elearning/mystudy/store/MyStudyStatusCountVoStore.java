/*
 * Fetches per-status study counts for a fixed group name from the client API, caches the result
 * under the current user's id, and exposes the cached row as an observable query. The row is keyed
 * by its did field, which save fills with the user id and createQuery filters on. A non-null
 * response is written before it reaches the subscriber.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;

public class MyStudyStatusCountVoStore extends BaseMyStudyStore {
    /**
     * Group name sent with every count request; callers choose only the count types.
     */
    private static final String STUDY_COUNT_GROUP_NAME = "course_barrier_group";
    public static MyStudyStatusCountVoStore get() {
        return new MyStudyStatusCountVoStore();
    }
    /**
     * The private constructor leaves get() as the only way to make an instance.
     */
    private MyStudyStatusCountVoStore(){}

    /**
     * A non-null response is saved before being passed on. No scheduler is set, so threading is
     * left to the caller.
     */
    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(String countTypes) {
        return getClientApi().getMyStudyStatusCountVo(STUDY_COUNT_GROUP_NAME, countTypes)
                . doOnNext(new Action1<MyStudyStatusCountVo>() {
                    @Override
                    public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                        if (myStudyStatusCountVo != null) {
                            save(myStudyStatusCountVo);
                        }
                    }
                });
    }

    private void save(MyStudyStatusCountVo data) {
        data.setDid(UCManagerUtil.getUserId());
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<MyStudyStatusCountVo> createQuery() {
        return new Select()
                .from(MyStudyStatusCountVo.class)
                .where(MyStudyStatusCountVo_Table.did.eq(UCManagerUtil.getUserId()));
    }

    public Observable<MyStudyStatusCountVo> bindMyStudyStatusCountVo() {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "my_study_status_count_vo", MyStudyStatusCountVo.class)
                .sql(createQuery().getQuery())
                .querySingle();
    }
}
