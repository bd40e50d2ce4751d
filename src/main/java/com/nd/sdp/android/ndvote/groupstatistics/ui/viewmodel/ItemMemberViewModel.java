/*
 * Loads one page of the members recorded for a vote item and publishes the result through a
 * LiveData field for the UI. The caller must set the item id with setItemId before calling
 * getItemMember, because the stored id is read on each fetch. The fetch runs on the IO scheduler.
 * The result is switched to the main thread and wrapped either as a paging Response or as an error
 * Response built by instance.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情vm
 */
public class ItemMemberViewModel extends BasicViewModel {
  /**
   * Page size written into every PagingResult this class builds, whatever limit the caller passes.
   */
  public static final int LIMIT = 50;
  public MutableLiveData<Response> mGetItemMemberResponse = new MutableLiveData<>();
  /**
   * The item id passed to findItemMembers. It stays null until setItemId is called.
   */
  private Long mItemId;
  private IVoteListService mVoteService;
  private static final String TAG = "ItemMemberViewModel";

  public ItemMemberViewModel(@NonNull Application application) {
    super(application);
    mVoteService = VoteServiceFactory.getInstance().getVoteListService();
  }

  /**
   * RxJava's emitter ignores events after a terminal one. So the onComplete in the finally block
   * has no effect after onError, and only one of the two subscriber callbacks runs per call.
   */
  @SuppressLint("CheckResult")
  public void getItemMember(String contextId, String source, int start, int limit) {
    Observable.create(subscribe -> {
      try {
        VoteListDao.Items items = mVoteService.findItemMembers(contextId, source, mItemId, start, limit, false);
        // Total is fixed at 0. A call with start 100 and limit 20 still yields PagingResult(100,
        // 50, 0, items).
        PagingResult<VoteMember> items1 = new PagingResult<>(start, LIMIT, 0, items.getItems());
        subscribe.onNext(items1);
      } catch (DaoException e) {
        subscribe.onError(e);
      } finally {
        subscribe.onComplete();
      }

    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> mGetItemMemberResponse.setValue(new Response((PagingResult) o)),
            throwable -> {
              Log.e(TAG, "get item members fail.", throwable);
              mGetItemMemberResponse.setValue(instance(throwable));
            });
  }

  public void setItemId(Long itemId) {
    this.mItemId = itemId;
  }

  /**
   * Builds limit members that all share one fixed uid. A limit of 0 or less gives an Items holding
   * an empty list.
   */
  public static VoteListDao.Items createItems(int limit) {
    VoteListDao.Items items = new VoteListDao.Items();
    List<VoteMember> list = new ArrayList<>();
    for (int i = 0; i < limit; i++) {
      VoteMember member = new VoteMember();
      member.setUid(2107150735L);
      list.add(member);
    }
    items.setItems(list);
    return items;
  }

}
