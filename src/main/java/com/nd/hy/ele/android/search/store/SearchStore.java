package com.nd.hy.ele.android.search.store;

import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory_Table;
import com.nd.smartcan.accountclient.UCManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The current user's search keywords, newest first, kept in the search database: a keyword
 * searched again moves to the top (pages trim the list to the length they show).
 */
public final class SearchStore {

    private static final SearchStore INSTANCE = new SearchStore();

    private SearchStore() {
    }

    public static SearchStore get() {
        return INSTANCE;
    }

    private static String userId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /** The user's keywords, newest first. */
    public Observable<List<SearchKeywordHistory>> QuerySearchKeyWord() {
        return Observable.defer(new Func0<Observable<List<SearchKeywordHistory>>>() {
            @Override
            public Observable<List<SearchKeywordHistory>> call() {
                return Observable.just(new Select().from(SearchKeywordHistory.class)
                        .where(SearchKeywordHistory_Table.userId.eq(userId()))
                        .orderBy(SearchKeywordHistory_Table.id, false)
                        .queryList());
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Keeps the keyword as the user's newest. */
    public Observable<Boolean> saveSearchKey(final String keyword) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                delete(keyword);
                SearchKeywordHistory history = new SearchKeywordHistory();
                history.setUserId(userId());
                history.setKeyword(keyword);
                history.save();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Drops one keyword of the user. */
    public Observable<Boolean> delectItemSearchHistory(final String keyword) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                delete(keyword);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Drops all the user's keywords. */
    public Observable<Boolean> cleanSearchHistory() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                SQLite.delete(SearchKeywordHistory.class)
                        .where(SearchKeywordHistory_Table.userId.eq(userId()))
                        .execute();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static void delete(String keyword) {
        SQLite.delete(SearchKeywordHistory.class)
                .where(SearchKeywordHistory_Table.userId.eq(userId()))
                .and(SearchKeywordHistory_Table.keyword.eq(keyword))
                .execute();
    }
}
