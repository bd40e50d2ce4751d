/*
 * Shows the group's member count and up to seven member avatars in a settings row, plus a
 * view-more entry once a full batch of eight is loaded. initData registers a member-change
 * observer and calls getMembers, which loads the first eight members twice. The first load runs at
 * once, and the second runs after updateGroupMember has tried a server refresh. Member add, quit
 * and remove events for this group run updateMemberItem, which reloads the members and the count
 * together. Removal of the current user closes the screen. destroy unregisters the observer and
 * cancels both kinds of subscription.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.widget.SquareImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMemberShowActivity;
import com.nd.module_im.group.setting.item.GroupSettingBaseItem;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 显示群成员
 */
@Keep
public class GroupSettingGroupMemberItem extends GroupSettingBaseItem {

    private TextView mTvMemberCount;
    /**
     * The last child of this container is kept across refreshes. Avatars are inserted before it
     * and removed up to it.
     */
    private LinearLayout mLlMembers;
    private SquareImageView mIvViewMembers;
    private ProgressBar mPbGroupMember;
    /**
     * Owns the getMembers chain and is cleared in destroy.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The one observer-triggered reload that may be running. When it is null or unsubscribed a new
     * reload may start, so a burst of member events runs at most one reload at a time.
     */
    private Subscription mUpdateSub;

    public GroupSettingGroupMemberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_group_member;
    }

    @Override
    protected void initView() {
        mPbGroupMember = (ProgressBar) mItemView.findViewById(R.id.pbGroupMember);
        mTvMemberCount = (TextView) mItemView.findViewById(R.id.tvMemberCount);
        mLlMembers = (LinearLayout) mItemView.findViewById(R.id.llMembers);
        mIvViewMembers = (SquareImageView) mItemView.findViewById(R.id.ivViewMembers);
    }

    @Override
    protected void initData() {
        // Registered before the first load, so member changes made while loading still trigger a
        // reload.
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserver);

        // member_num must be an Integer in the detail map. A missing key gives null, and unboxing
        // it throws a NullPointerException.
        setGroupMemberCount((Integer) mDetail.get("member_num"));
        getMembers();
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群成员");
        GroupMemberShowActivity.startActivity(mActivity, mGroupId);
    }

    @Override
    protected String getAction() {
        return "GO_MEMBERS";
    }

    // 设置群成员数量
    private void setGroupMemberCount(int count) {
        mTvMemberCount.setText(mContext.getString(R.string.im_chat_member_count, count));
    }

    // 获取群成员
    private void getMembers() {
        // The progress bar stays visible until the chain completes or fails, and both end paths
        // hide it.
        showLoading();
        // merge emits true twice: first from just(true), then after the refresh below, which
        // blocks. Each emission loads and draws the members again, so avatars appear at once and
        // are redrawn after the refresh.
        mCompositeSubscription.add(Observable.merge(Observable.just(true), Observable.create(new Observable.OnSubscribe<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // 必须在子线程中处理
                        if (NetWorkUtils.isNetworkAvaiable(mContext)) {
                            try {
                                _IMManager.instance.getMyGroups().updateGroupMember(mGroupId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }))
                .flatMap(new Func1<Boolean, Observable<List<GroupMember>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<GroupMember>> call(Boolean aBoolean) {
                        return Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super List<GroupMember>> subscriber) {
                                // 这里是需运行在子线程中的
                                try {
                                    // Asks for eight members. Seven are drawn, and an eighth only
                                    // shows that the view-more entry is needed.
                                    List<GroupMember> members = GroupUtil.getGroupMemberBySize(mGroupId, 8);
                                    subscriber.onNext(members);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                // UI线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupMember>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<GroupMember> members) {
                        // UI线程
                        setMembers(members);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // 忽略错误
                        hideLoading();
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call() {
                        // Runs only after both merged sources have finished, so the bar hides
                        // after the second load is drawn.
                        hideLoading();
                    }
                }));
    }

    private void showLoading() {
        mPbGroupMember.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // INVISIBLE rather than GONE keeps the bar's space, so the row's layout does not shift.
        mPbGroupMember.setVisibility(View.INVISIBLE);
    }

    private void setMembers(List<GroupMember> members) {
        // A null list leaves the current avatars in place.
        if (members != null) {
            // Removes every child except the last, so repeated calls from the initial, refreshed
            // and observer-triggered loads replace the avatars instead of appending more.
            mLlMembers.removeViews(0, mLlMembers.getChildCount() - 1);
            // 多加一个查看更多的入口
            int size = members.size();
            // A full batch of eight means there are more members than the seven drawn, so the
            // view-more entry is shown. With fewer members it is hidden.
            if (size >= 8) {
                mIvViewMembers.setVisibility(View.VISIBLE);
            } else {
                mIvViewMembers.setVisibility(View.GONE);
            }

            // Caps drawing at seven: 8 members draw 7 avatars and show the entry, and 5 members
            // draw 5 and hide it.
            int length = size >= 7 ? 7 : size;
            for (int i = 0; i < length; i++) {
                addMemberToView(members.get(i));
            }

        }
    }

    private void addMemberToView(final GroupMember member) {
        // Inflated against the container without attaching it, so the layout params come from the
        // container.
        ImageView ivMemberAvatar = (ImageView) mInflater.inflate(R.layout.im_chat_item_memberavatar, mLlMembers, false);

        // Inserting at the slot just before the kept last child places the avatars in list order.
        mLlMembers.addView(ivMemberAvatar, (mLlMembers.getChildCount() - 1));
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, member.getUri(), ivMemberAvatar, true);

        ivMemberAvatar.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The member captured for this avatar decides whose profile the click opens.
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, member.getUri(), mContext);
            }
        });
    }

    private void updateMemberItem() {
        // If a reload is still running, the new event is not queued. The running reload shows the
        // state it read.
        if (mUpdateSub == null || mUpdateSub.isUnsubscribed()) {
            mUpdateSub = Observable.create(new Observable.OnSubscribe<Pair<Integer, List<GroupMember>>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(final Subscriber<? super Pair<Integer, List<GroupMember>>> subscriber) {
                    try {
                        List<GroupMember> members = GroupUtil.getGroupMemberBySize(mGroupId, 8);
                        Group group = MyGroups.getInstance().getGroup(mGroupId);
                        // A missing group or a missing member_num throws here, and the catch below
                        // sends the exception to onError.
                        int memberCount = (Integer) group.getGroupExtInfo().get("member_num");
                        // Count and members travel as one pair, so a single main-thread callback
                        // updates both.
                        subscriber.onNext(Pair.create(memberCount, members));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Pair<Integer, List<GroupMember>>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Setting this to null lets the next member event start a new reload.
                            // onError does the same.
                            mUpdateSub = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mUpdateSub = null;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Pair<Integer, List<GroupMember>> integerListPair) {
                            setMembers(integerListPair.second);
                            setGroupMemberCount(integerListPair.first);
                        }
                    });
        }
    }

    // 群成员变化监听器
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAddGroupMember(long gid, List<GroupMember> memberList) {
            // Events for every group arrive here, and only those for this row's group trigger a
            // reload.
            if (gid == mGroupId) {
                updateMemberItem();
            }
        }

        // Role changes and member initialisation are ignored by this row.
        @Override
        public void onGroupMemberRoleChange(long gid, List<String> memberList, RoleInfo groupRole) {
        }

        @Override
        public void onGroupMemberQuit(long gid, String memberUri) {
            if (gid == mGroupId) {
                updateMemberItem();
            }
        }

        @Override
        public void onRemoveGroupMember(long gid, List<String> memberList) {
            if (gid == mGroupId) {
                // If the current user is among the removed members the screen is closed, but the
                // reload below still starts.
                if (memberList.contains(MessageUtils.getCurrentUri())) {
                    mActivity.finish();
                }
                updateMemberItem();
            }
        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> memberList) {
        }
    };

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering stops later member events from calling into this destroyed row.
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        mCompositeSubscription.clear();
        // mUpdateSub is kept outside the composite, so it needs its own unsubscribe.
        if (mUpdateSub != null) {
            mUpdateSub.unsubscribe();
        }
    }
}
