/*
 * Builds the folded community list for a view. Each time the SDK's observable conversation list
 * emits, it rebuilds recent-conversation view models for the user's department groups, creating
 * any conversation the SDK does not have yet. The list is sorted and diffed against the view's
 * current list on the main thread, and the result goes to mView.updateList. The single active
 * subscription is kept in mGetCommunitySub and in the composite, which quit clears. init does
 * nothing.
 */
package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 折叠区，社区会话Presenter
 */
public class CommunityConversationPresenter implements IFoldedConversationPresenter {

    private static final String TAG = "CommunityConversation";

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IView mView;
    private RecentConversationFactory mRecentConversationFactory;

    private Subscription mGetCommunitySub;

    public CommunityConversationPresenter(IView view){
        mView = view;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {

    }

    @Override
    public void quit() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getFoldedConversations() {
        // Allows at most one live subscription. Repeat calls while it is active do nothing. After
        // quit, or after an error ends it, the subscription is unsubscribed, so the next call
        // subscribes again.
        if (mGetCommunitySub == null || mGetCommunitySub.isUnsubscribed()) {
            mGetCommunitySub = _IMManager.instance.getObservableConversations()
                    .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                        @Override
                        public List<IRecentConversation> call(List<IConversation> iConversations) {
                            // The emitted conversation list is not read. An emission only triggers
                            // a rebuild from the department groups.
                            List<IRecentConversation> communityEntityConversations = new ArrayList<>();
                            List<Group> departConversations;
                            try {
                                // A failure to load the department groups is treated as an empty
                                // list, so the view is updated to an empty result.
                                departConversations = GroupUtil.getDepartGroupsInfo(true).groups;
                            } catch (Exception e) {
                                e.printStackTrace();
                                departConversations = new ArrayList<>();
                            }
                            if (departConversations != null && !departConversations.isEmpty()) {
                                for (Group departGroup : departConversations) {
                                    String cid = departGroup.getConvid();
                                    IConversation conversation = _IMManager.instance.getConversation(cid);
                                    // When the SDK has no conversation for the group's id, its
                                    // type is read from the core API's conversation info. A group
                                    // conversation is then created with the group id as target.
                                    // Without that info the group is skipped.
                                    if (conversation == null) {
                                        ConversationInfo info = IMCoreApiCom.getConversationInfo(cid);
                                        if (info != null) {
                                            EntityGroupType communityConvType = EntityGroupType.getType(info.getConv_type());
                                            conversation = _IMManager.instance.createConversation(cid, String.valueOf(departGroup.getGid()),
                                                    communityConvType, MessageEntity.GROUP_MEMBER);
                                        } else {
                                            Logger.e(TAG, "get department entity group failed");
                                        }
                                    }
                                    if (conversation != null) {
                                        try {
                                            // A group whose view model cannot be created is
                                            // skipped, and the others are kept.
                                            communityEntityConversations.add(mRecentConversationFactory.create(conversation));
                                        } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Sorted by IRecentConversation's natural order, so the diff
                                // compares lists in a stable order.
                                Collections.sort(communityEntityConversations);
                            }

                            return communityEntityConversations;
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(RxDiffUtil.<IRecentConversation>diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                        @Override
                        public List<IRecentConversation> getList() {
                            return mView.getList();
                        }
                    }))
                    .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                        @Override
                        public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diffResultListPair) {
                            mView.updateList(diffResultListPair);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only printed. The subscription ends, and no update
                            // reaches the view.
                            throwable.printStackTrace();
                        }
                    });
            mCompositeSubscription.add(mGetCommunitySub);
        }

    }
}
