/*
 * Create-group screen that lets the user pick a join-verification policy before creating. initData
 * asks the presenter to load the policy templates while the scroll view is hidden. The presenter
 * calls back showLoading, hideLoading and one of the success or failure methods. Success puts a
 * template fragment into the container and reveals the form. When the group is created,
 * addExtraParams reduces the fragment's policy to the selected entries and adds it to the request
 * params. If creation fails because the chosen template or policy no longer exists, the templates
 * are reloaded instead of showing the base failure handling.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.fragment.GroupJoinTemplateNameFragment;
import com.nd.module_im.group.presenter.CreateGroupJoinWithPolicyPresenter;
import com.nd.module_im.group.presenter.ICreateGroupJoinWithPolicyPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 创建群聊页面 (带群验证策略)
 */
public class CreateGroupJoinActivityWithJoinPolicy extends CreateGroupJoinBaseActivity implements ICreateGroupJoinWithPolicyPresenter.IView {

    private GroupJoinTemplateNameFragment mGroupJoinTemplateNameFragment;


    public CreateGroupJoinActivityWithJoinPolicy() {
    }

    /**
     * 启动页面
     *
     * @param context     the context
     * @param aUri        the selected user uris
     * @param params      the extra params
     * @param requestCode the request code
     */
    public static void start(Activity context, ArrayList<String> aUri, Map<String, Serializable> params, int requestCode) {
        Intent intent = new Intent(context, CreateGroupJoinActivityWithJoinPolicy.class);
        //添加选中用户
        addParamToIntent(aUri, params, intent);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVerificationMode.setText(R.string.im_chat_group_join_verification_type);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (mPresenter == null) {
            mPresenter = new CreateGroupJoinWithPolicyPresenter(this);
        }
        // A fresh start loads the templates. On recreation the fragment manager has restored the
        // fragment, so only the reference is looked up again.
        if (savedInstanceState == null) {
            loadGroupJoinPolicy(false);
        } else {
            mGroupJoinTemplateNameFragment = (GroupJoinTemplateNameFragment) mFragmentManager.findFragmentById(R.id.fl_container);
        }
    }

    /**
     * 加载群验证策略
     */
    private void loadGroupJoinPolicy(boolean isForce) {
        // The form stays hidden until a non-empty template list arrives. Failure and empty results
        // leave it hidden.
        mScrollView.setVisibility(View.GONE);
        ((ICreateGroupJoinWithPolicyPresenter) mPresenter).loadGroupJoinPolicy(this, isForce);
    }

    @Override
    protected void addExtraParams(Map<String, Serializable> params) {
        // When no templates have loaded, the fragment is null and neither policy key is added.
        if (null != mGroupJoinTemplateNameFragment) {
            GroupJoinPolicy originGroupJoinPolicy = mGroupJoinTemplateNameFragment.getGroupJoinPolicy();
            GroupJoinPolicy finalGroupJoinPolicy = getFinalGroupJoinPolicy(originGroupJoinPolicy);
            ModelModifyGroupJoinPolicyParam modelJoinPolicy = new ModelModifyGroupJoinPolicyParam();
            try {
                modelJoinPolicy.setFromJoinStrategy(finalGroupJoinPolicy);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(getClass().getSimpleName(), e.getMessage());
                // Returning here before the puts keeps the two keys together: either both are
                // added or neither is.
                return;
            }
            params.put("join_request_policy", finalGroupJoinPolicy);
            params.put("request_policy_param", modelJoinPolicy);
        }
    }

    /**
     * Copies the id and keeps only the first selected policy. The loop breaks, so later selected
     * policies are ignored. Conditions are copied only when that policy is neither ALLOW_ALL nor
     * REFUSE_ALL. For example, selected [p1, p2] with conditions [c1 selected, c2 not] gives [p1]
     * with [c1], unless p1 is ALLOW_ALL, in which case conditions stay unset. If nothing is
     * selected, the policy list is empty and the selected conditions are still copied.
     */
    private GroupJoinPolicy getFinalGroupJoinPolicy(GroupJoinPolicy originGroupJoinPolicy) {
        GroupJoinPolicy finalGroupJoinPolicy = new GroupJoinPolicy();
        finalGroupJoinPolicy.setId(originGroupJoinPolicy.getId());
        List<IJoinPolicy> finalJoinPolicyList = new ArrayList<>();
        List<IJoinPolicy> initJoinPolicyList = originGroupJoinPolicy.getJoinPolicys();
        boolean isOnlyOneJoinPolicy = false;
        for (IJoinPolicy initJoinPolicy : initJoinPolicyList) {
            if (initJoinPolicy.isSelected()) {
                finalJoinPolicyList.add(initJoinPolicy);
                isOnlyOneJoinPolicy = initJoinPolicy.getType().equals(JoinPolicyType.ALLOW_ALL) || initJoinPolicy.getType().equals(JoinPolicyType.REFUSE_ALL);
                break;
            }
        }
        finalGroupJoinPolicy.setJoinPolicys(finalJoinPolicyList);
        if (!isOnlyOneJoinPolicy) {
            List<IJoinCondition> finalJoinConditionList = new ArrayList<>();
            List<IJoinCondition> initJoinConditionList = originGroupJoinPolicy.getJoinConditions();
            for (IJoinCondition joinCondition : initJoinConditionList) {
                if (joinCondition.isSelected()) {
                    finalJoinConditionList.add(joinCondition);
                }
            }
            finalGroupJoinPolicy.setIJoinConditions(finalJoinConditionList);
        }
        return finalGroupJoinPolicy;
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> groupJoinPolicyList, int defaultRequestTemplate) {
        // An empty result is treated like a load failure.
        if (groupJoinPolicyList == null || groupJoinPolicyList.size() == 0) {
            ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
            return;
        }
        mGroupJoinTemplateNameFragment = GroupJoinTemplateNameFragment.getInstance(groupJoinPolicyList, defaultRequestTemplate);
        mFragmentManager.beginTransaction().replace(R.id.fl_container, mGroupJoinTemplateNameFragment).commit();
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadGroupJoinPolicyFailed(Throwable e) {
        ToastUtils.display(this, R.string.im_chat_group_join_loading_failed);
    }


    @Override
    public void createGroupFailed(Throwable e) {
        if (e != null) {
            String displayCode = ExceptionUtils.getExtraErrorCode(e);
            // Only these two codes trigger a forced reload. Any other error, or a null one, goes
            // to the base handler.
            if ("IMG/REQUEST_POLICY_TEMPLATE_NOT_FOUND".equals(displayCode) ||
                    "IMG/REQUEST_POLICY_NOT_FOUND".equals(displayCode)) {
                ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e));
                //重新加载验证策略的数据
                loadGroupJoinPolicy(true);
                return;
            }
        }
        super.createGroupFailed(e);
    }

}
