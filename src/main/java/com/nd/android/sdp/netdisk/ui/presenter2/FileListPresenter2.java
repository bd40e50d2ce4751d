/*
 * Loads file lists for one folder from the net-disk DAO on an IO thread and delivers them on the
 * main thread to a SearchHost, either as a category page or as a keyword search. Both paths share
 * one Subscription, so starting either cancels any load still running, and destroy cancels it too.
 * setSearchEnd(true) is called when a load starts and setSearchEnd(false) when its result or error
 * arrives. Category pages advance by offset with a page size of 20, while keyword searches page by
 * a cursor taken from the last result's update timestamp.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.ui.presenter.SearchView2;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileListPresenter2 implements SearchView2 {
    private static final String TAG = FileListPresenter2.class.getSimpleName();

    private String category;
    private String searchCursor;
    private Subscription subscription;
    private final SearchHost view;
    /**
     * Returned by getSearchCount; searchPage writes the category type here and searchKeyword
     * writes 0. The query and the append-or-replace choice use the offset parameter instead.
     */
    private int offset = 0;
    private int folderId = 0;

    public FileListPresenter2(SearchHost view, int folderId) {
        this.folderId = folderId;
        this.view = view;
    }


    @Override
    public int getSearchCount() {
        return offset;
    }


    @Override
    public void searchPage(int categoryType, final int offset) {
        view.setSearchEnd(true);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        this.offset = categoryType;

        category = "";
        searchCursor = "";
        // Unknown category types fall back to DOCUMENT, so for example 105 queries the same
        // category as 100.
        String temFileCategory = "DOCUMENT";


        switch (categoryType) {
            case 103:
                temFileCategory = "PICTURE";
                break;
            case 101:
                temFileCategory = "MUSIC";
                break;
            case 102:
                temFileCategory = "VIDEO";
                break;
            case 100:
                temFileCategory = "DOCUMENT";
                break;
            case 104:
                temFileCategory = "OTHER";
                break;
        }

        final String categoryName = temFileCategory;
        subscription = Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                {
                    try {
                        // Fetches up to 20 entries starting at offset, newest update first, within
                        // folderId.
                        subscriber.onNext(NetDiskDaoManager
                                .getInstance().getFileList(categoryName, GetFilesOrder.UPDATE_TIME
                                        , GetFilesSort.DESC, offset, 20, folderId)
                                .buildNetDiskDentryList());
                    } catch (ResourceException e) {
                        Log.w(TAG, "searchFileRecursion Exception", e);
                        subscriber.onError(e);
                    }
                    // This also runs after onError; the subscriber's onCompleted is empty, so only
                    // the first terminal event has any effect.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NetDiskDentry>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.error(e);
                view.setSearchEnd(false);
            }

            @Override
            public void onNext(List<NetDiskDentry> data) {
                // An offset above 0 appends a further page, and offset 0 replaces the shown list,
                // so offsets 0 then 20 build one list from two pages.
                if (offset > 0) {
                    view.appendSearchResult(data);
                } else {
                    view.showSearchResult(data);
                }
                view.setSearchEnd(false);
            }
        });

    }

    @Override
    public void searchKeyword(final String query, final int page) {

        // An empty query only clears the stored keyword and cursor. No load starts, setSearchEnd
        // isn't called, and a running load keeps going.
        if (TextUtils.isEmpty(query)) {
            category = "";
            searchCursor = "";
        } else {
            view.setSearchEnd(true);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            offset = 0;
            category = query;
            // Page 0 starts a new search from an empty cursor; later pages reuse the cursor saved
            // from the previous result.
            if (page == 0) {
                searchCursor = "";
            }
            // Copying the keyword and cursor into finals makes the background call use this
            // request's values even if the fields change meanwhile.
            final String keyword = category;
            final String cursor = searchCursor;
            subscription = Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
                @Override
                public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                    {
                        try {
                            List<NetDiskDentry> result = NetDiskDaoManager
                                    .getInstance().searchFile(keyword, cursor, folderId);
                            if (result != null && !result.isEmpty()) {
                                Log.i(TAG, "getSearchObservable :: searchFile :: result size-->" + result.size());
                            }
                            subscriber.onNext(result);
                        } catch (ResourceException e) {
                            Log.w(TAG, "searchFileRecursion Exception", e);
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NetDiskDentry>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    view.error(e);
                    view.setSearchEnd(false);
                }

                @Override
                public void onNext(List<NetDiskDentry> data) {
                    if (data != null && !data.isEmpty()) {
                        // The last entry's update timestamp becomes the cursor for the next page;
                        // a null or empty result keeps the old cursor.
                        searchCursor = data.get(data.size() - 1).getUpdateTimeStamp();
                    }
                    if (page > 0) {
                        view.appendSearchResult(data);
                    } else {
                        view.showSearchResult(data);
                    }
                    view.setSearchEnd(false);
                }
            });

        }

    }

    @Override
    public void destroy() {
        // Unlike the load methods, this also drops the reference, so a second destroy does
        // nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
