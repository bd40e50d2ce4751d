/*
 * Switch row for whether every member may invite others. The switch state is the inverse of the
 * invite_policy flag, which is true when inviting is restricted. initData sets the switch from the
 * detail map. Toggling sends the new policy to the server with a pending indicator. A successful
 * reply sets the switch from the server's stored value, and a failure flips the switch back.
 * Pending requests are held in a CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitePolicy;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * GroupSettingInvitePolicyItem
 *
 */

public class GroupSettingInvitePolicyItem extends GroupSettingSwitchItem {
    /**
     * Holds in-flight modification requests so destroy can cancel them; clear keeps it usable for
     * later requests.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingInvitePolicyItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_invite_policy);
        // The cast unboxes the stored flag and throws if invite_policy is missing; true leaves the
        // switch unchecked.
        setInviteJoinPolicy((boolean) mDetail.get("invite_policy"));

    }
    /**
     * Reads the switch itself rather than the isChecked argument. Checked sends ALL_MEMBER and
     * unchecked sends ONLY_MANAGER, which matches the inversion in setInviteJoinPolicy.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 由于check状态是反的
        modifyInvitePolicy(mScSwitch.isChecked() ? GroupInvitePolicy.ALL_MEMBER : GroupInvitePolicy.ONLY_MANAGER);

    }

    /**
     * Sends invite_policy as the policy's numeric value on the network scheduler and handles the
     * reply on the main thread. A reply slower than 10 seconds fails with a timeout and goes
     * through onError like any other failure.
     */
    private void modifyInvitePolicy(final GroupInvitePolicy newPolicy) {
        showPending(R.string.im_chat_dealing);
        mCompositeSubscription.add(
            MyGroups
                    .getInstance()
                    .getModificationObservable(mGroupId, "invite_policy", String.valueOf(newPolicy.getValue()))
                    .timeout(10L, TimeUnit.SECONDS)
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map<String, Object>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // The pending indicator is dismissed here and in onError, since the
                            // observable ends with exactly one of the two.
                            dismissPending();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissPending();
                            String msg = GroupExceptionUtil.getExceptionMessage(e,
                                R.string.im_chat_group_modify_invite_policy_failed);
                            toast(msg);
                            // Flips the switch back so it again shows the policy in force before
                            // the failed change.
                            reverseInviteCheck();
                        }

                        @Override
                        public void onNext(Map<String, Object> map) {
                            toast(R.string.im_chat_modify_success);
                            // The server's value is used rather than newPolicy, so the switch
                            // shows what was stored; for example, a raw value mapping to
                            // ONLY_MANAGER leaves it unchecked. The cast throws if the key is
                            // missing or not an Integer.
                            int rawValue = (int) map.get("invite_policy");
                            setInviteJoinPolicy(GroupInvitePolicy.forValue(rawValue) == GroupInvitePolicy.ONLY_MANAGER);
                        }
                    })
        );

    }
    /**
     * 设置界面的Check值是相反的
     */
    private void reverseInviteCheck() {
        mScSwitch.setCheckedFromCode(!mScSwitch.isChecked());
    }

    /**
     * An event fires on every call, including the first from initData and after each successful
     * change. One of two labels is chosen by the switch state that results.
     */
    private void setInviteJoinPolicy(Boolean pblInvitationPolicy) {
        // 在接口中true意味着禁止
        mScSwitch.setCheckedFromCode(!pblInvitationPolicy);

        if (mScSwitch.isChecked()) {
            EventAspect.triggerEvent("IM_group_set_2", "允许所有人添加成员—关到开");
        } else {
            EventAspect.triggerEvent("IM_group_set_2", "允许所有人添加成员—开到关");
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels any modification still pending so its callbacks no longer touch the row's views.
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "INVITE_POLICY";
    }


}
