/*
 * Loads groups for a selection screen and hands them to the view wrapped as GroupWithFlag entries.
 * It loads either all of the user's groups or the groups that have conversations, optionally
 * narrowed to a set of tags. Both loaders build their list on the IO scheduler, convert it with
 * getCheckableGroupInfo, and deliver it on the main thread to the same setMyGroupsData call. The
 * constructor forwards the select types, title and multi-select flag to BaseSelGroupPresenter.
 * Each loader keeps its own subscription, which is cancelled when that loader runs again and by
 * quit().
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.bean.GroupWithFlag;
import com.nd.module_im.group.presenter.ICheckableMyGroupsPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyCheckableGroupsPresenterImpl extends BaseSelGroupPresenter implements ICheckableMyGroupsPresenter {

    private IMyGroupsView mView;
    /**
     * The two loaders have separate subscriptions, so starting one does not cancel the other. Both
     * write to setMyGroupsData, so whichever finishes last decides what the view shows.
     */
    private Subscription mGetMyGroupListSub;
    private Subscription mGetRecentGroupListSub;

    public MyCheckableGroupsPresenterImpl(IMyGroupsView pView, int selectTypes, String title, boolean isMultiSelect) {
        super(selectTypes, title, isMultiSelect);
        this.mView = pView;
    }

    @Override
    public void getMyGroupsList(final List<Integer> tags) {
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }

        mGetMyGroupListSub = Observable.create(new Observable.OnSubscribe<List<GroupWithFlag>>() {
            @Override
            public void call(Subscriber<? super List<GroupWithFlag>> subscriber) {
                List<Group> list = _IMManager.instance.getMyGroups().getGroupList();

                // Null or empty tags means no filtering. Otherwise a group is kept only when its
                // tag is contained in tags. For example, tags [1, 3] over groups tagged 1, 2 and 3
                // keeps the first and third.
                if (tags != null && !tags.isEmpty()) {
                    List<Group> listFilterTags = new ArrayList<>();
                    for (Group group : list) {
                        if (tags.contains(group.getTag())) {
                            listFilterTags.add(group);
                        }
                    }
                    // The filtered result goes into a new list, so the list returned by
                    // getMyGroups() is not modified.
                    list = listFilterTags;
                }
                subscriber.onNext(getCheckableGroupInfo(list));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupWithFlag>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the view gets no callback and keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<GroupWithFlag> list) {
                        mView.setMyGroupsData(list);
                    }
                });
    }

    @Override
    public void getRecentGroupList(final List<Integer> tags) {
        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }

        mGetRecentGroupListSub = Observable.create(new Observable.OnSubscribe<List<GroupWithFlag>>() {
            @Override
            public void call(Subscriber<? super List<GroupWithFlag>> subscriber) {
                // The result follows the order of getAllConversations; it is not sorted, and
                // conversations are not required to have a latest message.
                List<IConversation> conversations = _IMManager.instance.getAllConversations();
                List<Group> groups = new ArrayList<Group>();
                for (IConversation conversation : conversations) {
                    int groupTypeValue = conversation.getEntityGroupTypeValue();
                    if (groupTypeValue == EntityGroupType.GROUP.getValue()) {
                        long gid = StringUtils.getLong(conversation.getChatterURI());
                        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                        // A group conversation is skipped silently when its gid has no locally
                        // stored group or when tags are given and the group's tag is not among
                        // them.
                        if (group != null && (tags == null || tags.isEmpty() || tags.contains(group.getTag()))) {
                            groups.add(group);
                        }
                    }
                }

                subscriber.onNext(getCheckableGroupInfo(groups));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupWithFlag>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<GroupWithFlag> l) {
                        mView.setMyGroupsData(l);
                    }
                });


    }

    @Override
    public void quit() {
        // Both loads are cancelled so that neither can call into the view afterwards; mView stays
        // assigned.
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }

        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }
    }
}
