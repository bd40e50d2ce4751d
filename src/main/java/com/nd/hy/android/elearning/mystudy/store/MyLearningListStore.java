/*
 * Fetches the user's study list from the client API, caches the first page for each status, and
 * reads that cached copy back as an observable keyed by user id and status. saveLearningList and
 * createQueryLearning apply the same two keys, so a saved row is found by the matching bind call.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;

/**
 * 学习列表
 */
@Deprecated
public class MyLearningListStore extends BaseMyStudyStore {

    public static MyLearningListStore get() {
        return new MyLearningListStore();
    }

    private BaseModelQueriable<EleStudyListInfo> createQueryLearning(int status) {
        return new Select().from(EleStudyListInfo.class).where(EleStudyListInfo_Table
                .user_id.eq(UCManagerUtil.getUserId())).and(EleStudyListInfo_Table.status.eq(status));
    }

    /**
     * Reads from the learninglist table with the same user id and status filter that
     * saveLearningList stamps onto the row.
     */
    public Observable<EleStudyListInfo> bindLearningList(int status) {
        return DbflowBrite.Query.from("MyStudyDatabase", "learninglist",
                EleStudyListInfo.class).sql(createQueryLearning(status).getQuery())
                .querySingle();
    }

    /**
     * Only page_no 0 is cached. No subscribeOn or observeOn is applied here, so the request and
     * the save run on whatever scheduler the caller supplies.
     */
    public Observable requestLearningList(final int page_ize, final int page_no, final int status) {
        return getClientApi().getStudyList(page_ize, page_no, status).doOnNext(new Action1<EleStudyListInfo>() {
            @Override
            public void call(EleStudyListInfo eleStudyListItem) {
                if (eleStudyListItem != null && page_no == 0) {
                    saveLearningList(eleStudyListItem, status);
                }
            }
        });
    }

    public void saveLearningList(EleStudyListInfo data, int status) {
        data.setUserId(UCManagerUtil.getUserId());
        data.setStatus(status);
        DbflowBrite.save(data);
    }
}
