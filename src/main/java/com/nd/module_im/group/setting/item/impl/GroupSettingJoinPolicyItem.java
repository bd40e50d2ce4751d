/*
 * Settings row that shows and edits the group's join-request policy. initData reads request_policy
 * into mGroupJoinRequestPolicy and displays its text. A click goes one of two ways, chosen by
 * CompPage_GroupDetail's advanced-verification flag. With the flag set it opens
 * GroupJoinSettingActivity with request code 4099, and that activity's OK result reaches
 * onActivityResult only if the host forwards results through IOnActivityResultCallback. Without
 * the flag a three-choice dialog appears, the chosen policy is sent to the server, and a
 * successful reply sets the stored policy and text from the server's value. destroy clears pending
 * requests.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupJoinSettingActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * GroupSettingJoinPolicyItem
 *
 */

public class GroupSettingJoinPolicyItem extends GroupSettingTextItem implements IOnActivityResultCallback {
    /**
     * Holds in-flight modification requests so destroy can cancel them; clear keeps it usable
     * afterwards.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Last known policy. It is set from the detail map at init, from the server reply after each
     * dialog change, and to NEW_POLICY_NEED when the advanced screen returns OK. It is passed to
     * GroupJoinSettingActivity as the starting value.
     */
    private GroupJoinRequestPolicy mGroupJoinRequestPolicy;

    public GroupSettingJoinPolicyItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        // 设置加入群策略
        mTvLabel.setText(R.string.im_chat_group_join_policy);
        // The cast throws if request_policy is missing or not an Integer. forValue turns the raw
        // number into the enum.
        GroupJoinRequestPolicy policy = GroupJoinRequestPolicy.forValue((int) mDetail.get("request_policy"));

        setRequestJoinPolicy(policy);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_2", "请求加入群策略");
        // The same flag is read again in setRequestJoinPolicy, so the click path and the displayed
        // text agree on which mode is active.
        if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
            // 4099 is the request code onActivityResult checks, so both must change together.
            GroupJoinSettingActivity.start(mActivity, mGroupId, mGroupJoinRequestPolicy,
                    4099);
        } else {
            // The order of these strings must match the positions handled in onSelection: 0 is
            // grant, 1 is manual approval, 2 is reject.
            String[] items = {
                    mContext.getString(R.string.im_chat_group_join_allow_anyone),
                    mContext.getString(R.string.im_chat_group_join_need_validation),
                    mContext.getString(R.string.im_chat_group_join_not_allow_anyone)};
            new MaterialDialog.Builder(mContext)
                    .title(R.string.im_chat_group_join_policy)
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            GroupJoinRequestPolicy policy;
                            // Any position other than 0 or 1 falls to reject; with three items
                            // that can only be position 2.
                            switch (position) {
                                case 0:
                                    EventAspect.triggerEvent("IM_group_set_2", "同意加入");
                                    policy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;
                                    break;
                                case 1:
                                    EventAspect.triggerEvent("IM_group_set_2", "管理员审批");
                                    policy = GroupJoinRequestPolicy.MANUAL_GRANT;
                                    break;
                                default:
                                    EventAspect.triggerEvent("IM_group_set_2", "拒绝请求");
                                    policy = GroupJoinRequestPolicy.AUTOMATIC_REJECT;
                                    break;
                            }
                            modifyJoinPolicy(policy);

                        }
                    })
                    .show();
        }
    }

    /**
     * Sends request_policy as the policy's numeric value on the network scheduler and handles the
     * reply on the main thread. No timeout is applied, unlike the invite-policy row. The
     * subscription is tracked so destroy can cancel it.
     */
    private void modifyJoinPolicy(final GroupJoinRequestPolicy newPolicy) {
        mCompositeSubscription.add(
            MyGroups
                    .INSTANCE
                    .getModificationObservable(mGroupId, "request_policy", String.valueOf(newPolicy.getValue()))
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
                            dismissPending();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissPending();
                            String msg = GroupExceptionUtil.getExceptionMessage(e,
                                R.string.im_chat_group_modify_request_policy_failed);
                            toast(msg);
                            // The row text is left unchanged on failure, since it changes only in
                            // onNext. The error is logged under this class name.
                            GroupLogUtils.e("GroupSettingJoinPolicyItem", e);
                        }

                        @Override
                        public void onNext(Map<String, Object> map) {
                            toast(R.string.im_chat_modify_success);
                            // The text follows the server's returned value, not the option picked;
                            // for example, if the server returns the manual-grant value, the row
                            // shows the needs-validation text.
                            int rawValue = (int) map.get("request_policy");
                            GroupJoinRequestPolicy policyNew = GroupJoinRequestPolicy.forValue(rawValue);
                            setRequestJoinPolicy(policyNew);
                        }
                    })
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4099 is handled; other codes and non-OK results leave the policy
        // unchanged. The row text is not updated here in any case.
        switch (requestCode) {
            case 4099:
                if (resultCode == Activity.RESULT_OK) {
                    // Storing NEW_POLICY_NEED means the next open of the advanced screen is given
                    // this value as its starting policy.
                    mGroupJoinRequestPolicy = GroupJoinRequestPolicy.NEW_POLICY_NEED;
                }
                break;
        }
    }

    private void setRequestJoinPolicy(GroupJoinRequestPolicy policy) {
        mGroupJoinRequestPolicy = policy;
        if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
            // In advanced mode the row shows no policy text, whatever the stored policy is.
            mTvText.setText("");
        } else {
            String sPolicy = getGroupJoinPolicyString(policy, mContext);
            mTvText.setText(sPolicy);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels a modification still pending so its callbacks no longer update the row.
        mCompositeSubscription.clear();
    }

    /**
     * Maps only the three dialog policies to text. Any other value, such as NEW_POLICY_NEED,
     * yields an empty string, and a null policy would throw NullPointerException at the switch.
     */
    private String getGroupJoinPolicyString(GroupJoinRequestPolicy requestPolicy, Context context) {
        String sPolicy = "";
        switch (requestPolicy) {
            case AUTOMATIC_GRANT:
                sPolicy = context.getString(R.string.im_chat_group_join_allow_anyone);
                break;
            case AUTOMATIC_REJECT:
                sPolicy = context.getString(R.string.im_chat_group_join_not_allow_anyone);
                break;
            case MANUAL_GRANT:
                sPolicy = context.getString(R.string.im_chat_group_join_need_validation);
                break;
            default:
                break;
        }
        return sPolicy;
    }

}
