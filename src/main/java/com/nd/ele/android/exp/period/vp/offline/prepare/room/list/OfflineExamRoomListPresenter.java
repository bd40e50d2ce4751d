/*
 * Loads pages of offline exam rooms for one exam and feeds them to the list view. loadLeastData
 * fetches from offset 0 and loadMoreData fetches from the view's current item count, both with a
 * page size of 5. Each response passes through getFlatMapFunc, which wraps rooms as aggregated
 * items and attaches enrollment info from EnrollUtils. Work is subscribed on the io scheduler and
 * results are observed on the ui scheduler. refreshStatus swaps the enrollment filter and reloads
 * from the start, and every subscription joins one CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregated;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 考试安排考场列表Presenter
 */
public class OfflineExamRoomListPresenter implements OfflineExamRoomListContract.Presenter {
    /**
     * Page size shared by the first-page and follow-up requests.
     */
    private static final int DEFAULT_LIMIT = 5;

    /**
     * View实例
     */
    private OfflineExamRoomListContract.View mView;

    private OfflineExamDetail mOfflineExamDetail;

    private DataLayer mDataLayer;

    private CompositeSubscription mSubscriptions;

    private Context mContext;

    /**
     * Enrollment filter; only the value 1 makes the boolean passed to getOfflineRooms true, and
     * any other value makes it false.
     */
    private int mEnrollStatus;

    public OfflineExamRoomListPresenter(Context context, OfflineExamRoomListContract.View view, DataLayer dataLayer, OfflineExamDetail offlineExamDetail, int enrollStatus) {

        this.mContext = context;
        this.mView = view;
        this.mOfflineExamDetail = offlineExamDetail;
        this.mDataLayer = dataLayer;
        this.mEnrollStatus = enrollStatus;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void setOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        mOfflineExamDetail = offlineExamDetail;
    }

    @Override
    public void start() {
        // The loading indicator goes up before the request, and both the success and the error
        // callbacks of loadLeastData take it down.
        mView.setLoadingIndicator(true);
        loadLeastData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear rather than unsubscribe, so the same CompositeSubscription keeps accepting
            // subscriptions from later loads.
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadLeastData() {
        // Sets footer state 3 before the first page, the same value loadMoreData sets after
        // appending a non-empty page.
        mView.setRecyclerViewBottomState(3);
        // Offset 0 with limit 5 asks for the first page; mOfflineExamDetail must be non-null here.
        Subscription subscription = mDataLayer.getOfflineExamGatewayService()
                .getOfflineRooms(mOfflineExamDetail.getId(), mEnrollStatus == 1, true, 0, DEFAULT_LIMIT)
                .flatMap(getFlatMapFunc())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamRoomAggregated>() {
                    @Override
                    public void call(OfflineExamRoomAggregated offlineExamRoomAggregated) {
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        // The reported total, not the size of this page, decides between the list
                        // and the empty view.
                        if (offlineExamRoomAggregated != null && offlineExamRoomAggregated.getTotal() > 0) {
                            mView.setEmptyViewVisible(false);
                            mView.showLeastRooms(offlineExamRoomAggregated.getItems());
                        } else {
                            mView.setEmptyViewVisible(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        // An error ends refreshing and loading, then hands the throwable to the
                        // view.
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMoreData() {
        // Offset is the number of rows the view already holds; after two full pages it is 10, so
        // this asks for rows 10 to 14.
        Subscription subscription = mDataLayer.getOfflineExamGatewayService()
                .getOfflineRooms(mOfflineExamDetail.getId(), mEnrollStatus == 1, true, mView.getItemCount(), DEFAULT_LIMIT)
                .flatMap(getFlatMapFunc())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamRoomAggregated>() {
                    @Override
                    public void call(OfflineExamRoomAggregated offlineExamRoomAggregated) {
                        if (offlineExamRoomAggregated != null && offlineExamRoomAggregated.getTotal() > 0) {
                            mView.setEmptyViewVisible(false);
                            // With a positive total, an empty page means nothing is left, so
                            // footer state 2; a non-empty page is appended and the footer returns
                            // to 3.
                            if (offlineExamRoomAggregated.getItems() == null || offlineExamRoomAggregated.getItems().size() == 0) {
                                mView.setRecyclerViewBottomState(2);
                            } else {
                                mView.setRecyclerViewBottomState(3);
                                mView.showMoreRooms(offlineExamRoomAggregated.getItems());
                            }
                        } else {
                            mView.setEmptyViewVisible(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed page only sets footer state 1, leaving the loaded rows and
                        // other indicators as they were.
                        mView.setRecyclerViewBottomState(1);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void refreshStatus(int enrollStatus) {
        this.mEnrollStatus = enrollStatus;
        // Reloads from offset 0 so the list matches the new filter rather than appending to old
        // rows.
        loadLeastData();
    }

    private Func1<OfflineExamRoomPagerResult, Observable<OfflineExamRoomAggregated>> getFlatMapFunc() {
        return new Func1<OfflineExamRoomPagerResult, Observable<OfflineExamRoomAggregated>>() {

            @Override
            public Observable<OfflineExamRoomAggregated> call(OfflineExamRoomPagerResult offlineExamRoomPagerResult) {
                // A null page turns into a null result, which both subscribers handle the same way
                // as a zero total.
                if (offlineExamRoomPagerResult != null) {
                    List<OfflineExamRoomDetail> items = offlineExamRoomPagerResult.getItems();
                    List<OfflineExamRoomAggregatedItem> resultItems = new ArrayList<>();
                    int total = offlineExamRoomPagerResult.getTotal();
                    // The result holds resultItems by reference, so items added in the loop below
                    // appear in it without rebuilding.
                    OfflineExamRoomAggregated result = new OfflineExamRoomAggregated(total, resultItems);
                    List<String> unitIds = new ArrayList<>();
                    if (items == null || items.isEmpty()) {
                        // An empty page still returns the server total with an empty item list.
                        return Observable.just(result);
                    }
                    for (OfflineExamRoomDetail item : items) {
                        unitIds.add(item.getId());
                        OfflineExamRoomAggregatedItem aggregatedItem = new OfflineExamRoomAggregatedItem(item, null);
                        resultItems.add(aggregatedItem);
                    }
                    // One lookup covers every room id on the page; a room missing from the map
                    // gets a null map, and a null overall result leaves every item as constructed.
                    Map<String, Map<String, Object>> enrollStatusMap = EnrollUtils.getEnrollInfos(mContext, unitIds);
                    if (enrollStatusMap != null) {
                        for (OfflineExamRoomAggregatedItem item: result.getItems()) {
                            OfflineExamRoomDetail offlineCourseScreenItem = item.getOfflineExamRoomDetail();
                            if (offlineCourseScreenItem != null) {
                                item.setEnrollStatusMap(enrollStatusMap.get(offlineCourseScreenItem.getId()));
                            }
                        }
                    }
                    return Observable.just(result);
                } else {
                    return Observable.just(null);
                }
            }
        };
    }
}
