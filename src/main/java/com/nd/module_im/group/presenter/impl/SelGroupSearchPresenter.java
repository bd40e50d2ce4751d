/*
 * Searches locally stored groups by keyword for a group picker. Matches are wrapped with flags by
 * the base presenter's getCheckableGroupInfo before they reach the view. search() cancels any
 * running search, runs the three database queries on the IO scheduler and delivers the result on
 * the main thread. quit() cancels the search in flight.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.bean.GroupWithFlag;
import com.nd.module_im.group.presenter.ISelGroupSearchPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SelGroupSearchPresenter extends BaseSelGroupPresenter
        implements ISelGroupSearchPresenter {
    private IView mView;
    /**
     * The search in flight; it is set to null when that search completes or fails.
     */
    private Subscription mSearchSub;

    public SelGroupSearchPresenter(IView view, int sceneId, String forward, boolean needListenGrpChg) {
        super(sceneId, forward, needListenGrpChg);
        mView = view;
    }

    @Override
    public void search(final String key) {
        // Cancelling first means a slower earlier search cannot deliver its result after the
        // result for the newest key.
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }

        mSearchSub = Observable.create(new Observable.OnSubscribe<List<GroupWithFlag>>() {
            @Override
            public void call(Subscriber<? super List<GroupWithFlag>> subscriber) {
                try {
                    // An exception from the queries or from the flag wrapping is sent to onError,
                    // so the view is told through onSearchFaild.
                    subscriber.onNext(getCheckableGroupInfo(searchGroup(key)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<GroupWithFlag>>() {
                    @Override
                    public void onCompleted() {
                        mSearchSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSearchSub = null;

                        mView.onSearchFaild(e);
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(List<GroupWithFlag> groups) {
                        mView.onSearchSuccess(groups);
                    }
                });
    }

    @Override
    public void quit() {
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
    }



    /**
     * Adds the results of the discussion, group and department-group database searches to one new
     * list, in that order. Each search starts at offset 0 with Integer.MAX_VALUE as its size, so
     * no match is cut off by paging. An exception from any of the three searches stops the whole
     * method and gives no partial list.
     */
    public List<Group> searchGroup(String pKeyWord) throws Exception {
        List<Group> groups = new ArrayList<>();
        groups.addAll(_IMManager.instance.getMyGroups().searchGroup
                (GroupSearchType.DiscussionSearchFromDatabase,
                        pKeyWord, 0, Integer.MAX_VALUE));
        groups.addAll(_IMManager.instance.getMyGroups().searchGroup
                (GroupSearchType.GroupSearchFromDatabase,
                        pKeyWord, 0, Integer.MAX_VALUE));

        groups.addAll(_IMManager.instance.getMyGroups().searchGroup
                (GroupSearchType.DepartmentGroupSearchFromDatabase,
                        pKeyWord, 0, Integer.MAX_VALUE));
        return groups;
    }
}
