/*
 * Loads the user's exam list page by page from the client API, caches only the first page for each
 * status filter, and reads that cached copy back as an observable. Rows are keyed by user id plus
 * status. A null status becomes -1 on both the write and the read side, so the saved key and the
 * queried key match.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo_Table;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EleMyExamStore extends BaseMyStudyStore {

    public static EleMyExamStore get() {
        return new EleMyExamStore();
    }

    /**
     * Only page 0 is written to the database, so the cache holds the first page for each status
     * and later pages pass through without being stored. The request and the save run on the
     * scheduler from SchedulerFactory.getIoScheduler, and results are delivered on the main
     * thread.
     */
    public Observable requestMyExamList(int limit, int page, Integer status) {
        return getClientApi().getMyExamList(limit, page, status)
                .doOnNext(new Action1<EleExamListInfo>() {
                    @Override
                    public void call(EleExamListInfo info) {
                        if (info != null && page == 0) {
                            saveExamList(info, status);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    public void saveExamList(EleExamListInfo data, Integer status) {
        data.setUserId(UCManagerUtil.getUserId());
        // A null status is stored as -1: status null saves -1 and status 2 saves 2.
        // createQueryExamList applies the same mapping, so bindMyExamList(null) reads the row
        // saved for a null status.
        data.setStatus(null == status ? -1 : status);
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<EleExamListInfo> createQueryExamList(Integer status) {
        return new Select()
                .from(EleExamListInfo.class)
                .where(EleExamListInfo_Table.user_id.eq(UCManagerUtil.getUserId()))
                .and(EleExamListInfo_Table.status.eq(null == status ? -1 : status));
    }

    public Observable<EleExamListInfo> bindMyExamList(Integer status) {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "ele_mystudy_myexam_list", EleExamListInfo.class)
                .sql(createQueryExamList(status).getQuery())
                .querySingle();
    }
}
