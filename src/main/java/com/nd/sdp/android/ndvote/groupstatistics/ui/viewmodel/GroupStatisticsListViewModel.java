/*
 * Loads one page of group statistics votes from the vote service on the RxJava io scheduler. The
 * page is wrapped in a PagingResult and posted, inside a Response, to mGetListResponse on the main
 * thread. Call setGroupId before loadData for the group filter to apply, because the query reads
 * mGroupId only when the io work runs.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupStatisticsListViewModel extends BasicViewModel {


    public GroupStatisticsListViewModel(@NonNull Application application) {
        super(application);
    }

    private static final String TAG = "GroupStatisticsVm";
    /**
     * This page size goes to both the query and the PagingResult; with offset 20, a page requests
     * ten items starting at 20.
     */
    public static final int LIMIT = 10;
    private String mGroupId;
    public MutableLiveData<Response> mGetListResponse = new MutableLiveData();

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }


    @SuppressLint("CheckResult")
    public void loadData(String bizContextId, String bizType, int offset) {

        Observable.create(subscribe -> {
            IVoteService voteService = VoteServiceFactory.getInstance().getVoteService();
            // mGroupId is read on the io thread when the work runs, not when loadData is called.
            VoteInfoList voteInfoList = voteService.queryGroupStatistics(bizContextId, bizType, offset, LIMIT, mGroupId, 0);
            // If voteInfoList is null, a NullPointerException is thrown here and reaches the error
            // branch below.
            PagingResult<VoteInfo> pagingInfoList = new PagingResult<>(offset, LIMIT, 0, voteInfoList.getItems());

            subscribe.onNext(pagingInfoList);
            subscribe.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    PagingResult pagingResult = (PagingResult) data;
                    mGetListResponse.setValue(new Response(pagingResult));
                }, throwable -> {
                    Log.e(TAG, "Query group statistics list fail.", throwable);
                    mGetListResponse.setValue(instance(throwable));
                });

    }

}
