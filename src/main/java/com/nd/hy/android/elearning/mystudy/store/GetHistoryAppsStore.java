/*
 * Saves and reads back the current user's list of history app entries as a single database row
 * keyed by user id. Both methods wrap their database work in Observable.defer. Nothing touches the
 * database until a subscriber subscribes, and the work then runs on the subscribing thread.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class GetHistoryAppsStore extends BaseMyStudyStore {


    private GetHistoryAppsStore() {
    }

    public static GetHistoryAppsStore get(){
        return new GetHistoryAppsStore();
    }

    /**
     * Emits one null item once the row is saved, which serves only as a completion signal.
     */
    public Observable<Void> saveHistoryAppsOb(final List<String> list){
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                HistoryDataDb historyDataDb = new HistoryDataDb();
                historyDataDb.setItems(list);
                historyDataDb.setUserId(UCManagerUtil.getUserId());
                DbflowBriteUtil.save(historyDataDb);
                return Observable.just(null);
            }
        });

    }

    public Observable<HistoryDataDb> getDbHistoryAppsOb(){
        return Observable.defer(new Func0<Observable<HistoryDataDb>>() {
            @Override
            public Observable<HistoryDataDb> call() {
                // querySingle yields null when the user has no saved row, and that null is emitted
                // as the single item.
                HistoryDataDb historyDataDb = new Select().from(HistoryDataDb.class).where(HistoryDataDb_Table.userId.eq(UCManagerUtil.getUserId())).querySingle();
                return Observable.just(historyDataDb);
            }
        });
    }
}
