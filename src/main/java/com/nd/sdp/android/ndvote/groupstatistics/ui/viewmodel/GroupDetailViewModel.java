/*
 * Fetches a vote's details and submits a ballot through the service from VoteServiceFactory. The
 * service call runs on the RxJava io scheduler and results are published on the main thread. Both
 * loadVoteInfo and onVote write the resulting VoteInfo to the shared mVoteInfoLiveData and a
 * Response to their own response LiveData, so an observer of mVoteInfoLiveData sees updates from
 * either path. On failure only the response LiveData changes.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ExceptionHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *
 * 投票相关接口放这里
 */

public class GroupDetailViewModel extends BasicViewModel {

    public GroupDetailViewModel(@NonNull Application application) {
        super(application);
    }

    private static final String TAG = "GroupStatisticsVm";
    private IVoteService mVoteService;

    public MutableLiveData<VoteInfo> mVoteInfoLiveData = new MutableLiveData();
    public MutableLiveData<Response> mLoadVoteResponse = new MutableLiveData();
    public MutableLiveData<Response> mVoteResponse = new MutableLiveData();

    {
        // Instance initializers run right after the superclass constructor, so the service is set
        // before either method can be called.
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
    }



    @SuppressLint("CheckResult")
    public void loadVoteInfo(final String bizContextId, final String voteId){
        Observable.create(subscribe -> {
            VoteInfo voteInfo = mVoteService.getVoteInfo(bizContextId, voteId);
            subscribe.onNext(voteInfo);
            subscribe.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(voteInfo -> {
                    VoteInfo info = (VoteInfo) voteInfo;
                    // The info is set before the response, so an observer reacting to
                    // mLoadVoteResponse already reads the new value from mVoteInfoLiveData.
                    mVoteInfoLiveData.setValue(info);
                    mLoadVoteResponse.setValue(new Response(info));
                }, throwable -> {
                    Log.e(TAG, "Load voteInfo fail.", throwable);
                    // On error mVoteInfoLiveData keeps its previous value.
                    mLoadVoteResponse.setValue(instance(throwable));
                });
    }

    @SuppressLint("CheckResult")
    public void onVote(String bizContext, VoteInfo vote, List<Long> itemIds){
        // A null vote returns without a service call, so neither LiveData changes.
        if(vote == null){
            return;
        }
        Observable.create(subscribe -> {
            try {
                VoteResult result = mVoteService.doVote(bizContext, vote.getId(), itemIds);
                // The caller's VoteInfo object is changed in place on the io thread, then emitted
                // as the result.
                vote.setResult(result);
                subscribe.onNext(vote);
            } catch (DaoException throwable) {
                subscribe.onError(throwable);
            } finally {
                // This runs after success or a DaoException; once onError has been signalled, the
                // emitter ignores this completion.
                subscribe.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(voteInfo1 -> {
                    VoteInfo info = (VoteInfo) voteInfo1;
                    mVoteInfoLiveData.setValue(info);
                    mVoteResponse.setValue(new Response(info));
                }, throwable -> {
                    Log.e(TAG, "Load voteInfo fail.", throwable);
                    // Unlike loadVoteInfo, the error Response here is built by ExceptionHelper
                    // from getContext() and the throwable.
                    Response response = ExceptionHelper.getGSErrorMessage(getContext(), throwable);
                    mVoteResponse.setValue(response);
                });
    }

}
