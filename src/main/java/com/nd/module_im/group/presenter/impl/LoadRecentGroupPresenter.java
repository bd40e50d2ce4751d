/*
 * Keeps a view supplied with the user's recently active groups, newest first, by subscribing to
 * the IM manager's live conversation stream. Each sampled conversation list is filtered to group
 * conversations that have a latest message and whose group is stored locally. The kept
 * conversations are sorted by last message time and mapped to Group objects. A result equal to the
 * previous one is dropped, and the rest are delivered on the main thread. loadGroup() replaces any
 * earlier subscription, and quit() cancels it and clears the view.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.ILoadGroupPresenter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 加载最近群组
 */
public class LoadRecentGroupPresenter implements ILoadGroupPresenter {

    /**
     * The one live subscription to the conversation stream; both loadGroup and quit cancel it.
     */
    private Subscription mLoadSub;
    private IView mView;

    public LoadRecentGroupPresenter(IView pView) {
        mView = pView;
    }

    @Override
    public void loadGroup() {

        // Cancelling the previous stream first keeps exactly one subscription alive, so repeated
        // loadGroup calls do not send duplicate updates to the view.
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }

        // sample(500 ms) passes on at most the latest conversation list from each 500 ms window,
        // so a burst of conversation changes produces a single rebuild of the group list.
        mLoadSub = _IMManager.instance.getObservableConversations()
                .sample(500
                        , TimeUnit.MILLISECONDS

                )
                .map(new Func1<List<IConversation>, List<Group>>() {
                    @Override
                    public List<Group> call(List<IConversation> conversations) {
                        List<IConversation> groupConversations = new ArrayList<>();

                        for (IConversation conversation : conversations) {
                            int groupTypeValue = conversation.getEntityGroupTypeValue();
                            // Conversations without a latest message are left out even when they
                            // belong to a group, so a group with an empty chat never appears in
                            // this list.
                            if (groupTypeValue == EntityGroupType.GROUP.getValue() && conversation.getLatestMessage() != null) {
                                // The chatter URI is parsed as the numeric group id, and the
                                // conversation is kept only if that gid resolves to a locally
                                // stored group.
                                long gid = StringUtils.getLong(conversation.getChatterURI());
                                Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                                if (group != null) {
                                    groupConversations.add(conversation);
                                }
                            }
                        }

                        // Sorts descending by last message time. For times 300 and 100 the result
                        // is -1, so the 300 conversation comes first. Equal times give 0, and
                        // Collections.sort is stable, so such entries keep their stream order.
                        Collections.sort(groupConversations, new Comparator<IConversation>() {
                            @Override
                            public int compare(IConversation conv1, IConversation conv2) {
                                return conv1.getLastMsgTime() > conv2.getLastMsgTime() ? -1 :
                                        conv1.getLastMsgTime() < conv2.getLastMsgTime() ? 1 : 0;
                            }
                        });

                        List<Group> groups = new ArrayList<Group>();
                        for (IConversation conversation : groupConversations) {
                            long gid = StringUtils.getLong(conversation.getChatterURI());
                            // The group is looked up a second time. The error branch runs only if
                            // this lookup returns null for a gid that passed the same check in the
                            // first loop.
                            Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                            if (group != null) {
                                groups.add(group);
                            } else {
                                Logger.e("getRecentGroupList ", "group not exist when conv has it " + gid);
                            }
                        }

                        // Downstream, distinctUntilChanged compares this list with the previous
                        // one using List.equals, so an unchanged result does not reach the view.
                        return groups;
                    }
                })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onError ends the stream, so no further updates arrive until loadGroup is
                        // called again.
                        mView.onLoadGroupFaild(e);
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                        mView.onLoadGroupSuces(groups);
                    }
                });
    }

    @Override
    public void quit() {
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }
        // Clearing the view after cancelling drops the presenter's reference to it.
        mView = null;
    }
}
