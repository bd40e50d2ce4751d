/*
 * Lets a member open a picker to add people to the group, after loading the group's current
 * members and its capacity off the main thread. A click shows a progress dialog and subscribes to
 * getAllGroupMembers, which reads the local group, its stored members and getMaxMember's capacity
 * on the network scheduler. The result returns on the main thread to startAddMember, which turns
 * capacity minus current size into a pick limit capped at 500. It then lets an interceptor handle
 * the action before falling back to SelectMemberActivity.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.im.extend_group.GroupSettingItemClickInterceptor;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 添加群成员
 */
public class GroupSettingAddMemberItem extends GroupSettingSimpleItem {

    /**
     * Holds the member-loading subscription so destroy can unsubscribe it before callbacks reach a
     * torn-down screen.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingAddMemberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_add_group_member);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "添加群成员");

        // The dialog is dismissed on every terminal path below: onNext, onCompleted and onError.
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.im_chat_loading_group_member_info));
        dialog.show();

        // subscribeOn moves the database reads to the network scheduler; observeOn brings results
        // back to the main thread, where the dialog and activity start must run.
        mCompositeSubscription.add(getAllGroupMembers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<Pair<Group, MemberInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        ImMaterialDialogUtil.dismissDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast(R.string.im_chat_get_members_in_the_group_failed);
                        ImMaterialDialogUtil.dismissDialog(dialog);
                    }

                    @Override
                    public void onNext(Pair<Group, MemberInfo> memberInfoPair) {
                        startAddMember(memberInfoPair.first, memberInfoPair.second);
                        ImMaterialDialogUtil.dismissDialog(dialog);
                    }
                }));
    }

    /**
     * Resolves the group's member capacity, or 0 when neither source gives one. It first parses
     * the JSON stored under the group id in the group-level key-value provider and takes
     * priviledgeMemberCapacity.limit. optInt yields 0 when the field is absent, and a parse error
     * is printed and also leaves 0. Only a result of 0 falls back to the MEMBER_MAX_NUM config of
     * the group's tag.
     */
    private int getMaxMember() {
        int max = 0;
        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.grouplevel.GetGroupLevelInfo");
        if (kvDataProvider != null) {
            String key = "" + mGroupId;
            String value = kvDataProvider.getString(key);
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject json = new JSONObject(value);
                    JSONObject memberCapacity = json.optJSONObject("priviledgeMemberCapacity");
                    if (memberCapacity != null) {
                        max = memberCapacity.optInt("limit");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.e("getMaxMember", "aha we didnt find the group level provider");
        }

        if (max == 0) {
            Group group = MyGroups.getInstance().getGroup(mGroupId);
            String maxStr = GroupTagManager.getInstance().getGroupTagById(group.getTag())
                    .getConfig("MEMBER_MAX_NUM");
            max = StringUtils.getInt(maxStr);
        }
        return max;
    }

    /**
     * Builds an Observable that emits one pair of the local group and its MemberInfo, then
     * completes. Any exception while reading goes to onError, which makes onClick show the
     * load-failure toast.
     */
    private Observable<Pair<Group, MemberInfo>> getAllGroupMembers() {
        return Observable.create(new Observable.OnSubscribe<Pair<Group, MemberInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Group, MemberInfo>> subscriber) {
                try {
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
                    List<GroupMember> members = group.getMembersAllFromDb();

                    MemberInfo info = new MemberInfo();
                    info.maxMember = getMaxMember();
                    info.members = members;

                    subscriber.onNext(Pair.create(group, info));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * With no known capacity (maxMember 0) the limit stays 500. Otherwise it is capacity minus
     * current size, capped at 500. Capacity 2000 with 1800 members gives 200. Capacity 300 with
     * 300 members gives 0, so the group-full toast shows and nothing opens.
     */
    private void startAddMember(Group group, MemberInfo info) {
        int limit = 500;
        if (info.maxMember != 0) {
            limit = info.maxMember - info.members.size();
            if (limit > 500) {
                limit = 500;
            }

            if (limit <= 0) {
                String tip = mContext.getString(R.string.im_chat_group_member_hit_max);
                ToastUtils.display(mContext, tip);
                return;
            }
        }

        ArrayList<String> uriList = new ArrayList<>();
        for (GroupMember member : info.members) {
            uriList.add(member.getUri());
        }

        // Copies the group detail and adds the picker arguments, so an interceptor receives the
        // same selection, limit and tip as the built-in picker.
        Map<String, Object> params = new HashMap<>(group.getGroupDetail());
        params.put("select_members", uriList);
        params.put("limit", limit);
        String reachLimitTip;
        // A limit of exactly 500 means the per-selection cap is binding, so the tip names that
        // count; a smaller limit means capacity is binding and the group-full tip is used.
        if (limit == 500) {
            reachLimitTip = mContext.getString(R.string.im_chat_max_select_member_count_per, limit);
        } else {
            reachLimitTip = mContext.getString(R.string.im_chat_group_add_member_hit_max);
        }
        params.put("reachLimitTip", reachLimitTip);
        // When intercept returns true another handler has taken the action; only otherwise is the
        // built-in picker started.
        if (!GroupSettingItemClickInterceptor.intercept("ADD_MEMBERS", (Activity) mContext, group.getGid(), params)) {
            SelectMemberActivity.AddMemberAction action = new SelectMemberActivity.AddMemberAction(mGroupId);

            SelectMemberActivity.start(mContext,
                    uriList, action, limit, reachLimitTip);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unsubscribes a load still running so its onNext cannot open the picker after the item is
        // destroyed.
        mCompositeSubscription.clear();
    }

    /**
     * Carries capacity and member list from the background read to the main-thread subscriber as
     * one value.
     */
    private static class MemberInfo {
        public int maxMember;
        public List<GroupMember> members;

        private MemberInfo() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
