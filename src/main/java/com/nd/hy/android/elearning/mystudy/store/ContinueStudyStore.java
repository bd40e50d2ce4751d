/*
 * Fetches the user's continue-study record from the client API, caches it in the local database
 * under the current user id, and exposes the cached row as an observable query.
 * requestContinueStudyInfo writes the row that bindContinueStudyInfo then reads back, and both are
 * keyed by UCManagerUtil.getUserId().
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ContinueStudyStore extends BaseMyStudyStore {

    /**
     * Returns a fresh instance on every call rather than a shared one.
     */
    public static ContinueStudyStore get() {
        return new ContinueStudyStore();
    }

    /**
     * 继续学习业务逻辑
     */
    public Observable requestContinueStudyInfo(int modelType) {
        // The save runs in doOnNext, before observeOn, so it happens on the thread the API emits
        // on. Subscribers see the item on the main thread only after it has been written. A null
        // item skips the save but is still passed on.
        return getClientApi().getContinueStudyInfo(modelType)
                .doOnNext(new Action1<EleContinueStudyInfo>() {
                    @Override
                    public void call(EleContinueStudyInfo info) {
                        if (info != null) {
                            save(info);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stamps the current user id onto the record before saving, so the user_id filter in
     * createQuery finds it.
     */
    public void save(EleContinueStudyInfo data) {
        data.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<EleContinueStudyInfo> createQuery(int modelType) {
        return new Select()
                .from(EleContinueStudyInfo.class)
                .where(EleContinueStudyInfo_Table.user_id.eq(UCManagerUtil.getUserId()));
    }

    public Observable<EleContinueStudyInfo> bindContinueStudyInfo(int modelType) {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "ele_continue_study_info", EleContinueStudyInfo.class)
                .sql(createQuery(modelType).getQuery())
                .querySingle();
    }

}
