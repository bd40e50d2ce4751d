/*
 * Fragment that edits a group's join settings. It reads a serializable GroupJoinPolicy from its
 * arguments or saved state, then builds one JoinPolicyView per join policy and one
 * JoinConditionView per join condition, recording clones of the items that start out selected.
 * Clicks change the selected policy view and the set of selected condition views, and selecting
 * ALLOW_ALL or REFUSE_ALL disables every condition view. An org-node condition opens an external
 * node picker, whose result onActivityResult applies to the view at the remembered position. The
 * host calls getGroupJoinPolicy to get the policy once the selection validates, and isDataChange
 * to compare the current selection with the recorded originals.
 */
package com.nd.module_im.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.coresdk.common.tools.cloneUtils.ObjectCloner;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.skin.base.BaseFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.views.groupJoin.JoinConditionView;
import com.nd.module_im.group.views.groupJoin.JoinPolicyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.OrgNodeEqJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PayJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;

/**
 * 加群设置Fragment
 */
public class GroupJoinFragment extends BaseFragment {

    /**
     * Bundle key shared by the argument set in getInstance and the saved instance state.
     */
    private static final String GROUP_JOIN_POLICY = "group_join_policy";
    /**
     * Bundle key for mClickDepartmentPosition in the saved instance state.
     */
    private static final String CLICK_DEPARTMENT_POSITION = "click_department_position";

    private View mRootView;
    private LayoutInflater mInflater;
    private LinearLayout mLlContainerRadio;
    private LinearLayout mLlContainerCheck;

    /**
     * Index into mJoinConditionViewList of the org-node condition that launched the picker; saved
     * across recreation so onActivityResult can still find that view.
     */
    private int mClickDepartmentPosition = 0; //点击了第几个部门条件

    private GroupJoinPolicy mGroupJoinPolicy;
    /**
     * Clone of the policy that was selected when the views were built, used as the baseline in
     * isDataChange; it stays null if nothing was selected or cloning failed, and then isDataChange
     * reports a change.
     */
    private IJoinPolicy mOldSelectJoinPolicy;
    /**
     * Clones of the conditions selected when the views were built; a condition whose clone fails
     * is left out.
     */
    private List<IJoinCondition> mOldSelectJoinConditionList = new ArrayList<>();

    private JoinPolicyView mSelectJoinPolicyView;
    /**
     * Condition views currently counted as selected; checkInputValid and isDataChange read it.
     */
    private List<JoinConditionView> mSelectJoinConditionViewList = new ArrayList<>();

    /**
     * Every condition view in the order of the condition list, so a position here matches a
     * position in that list.
     */
    private List<JoinConditionView> mJoinConditionViewList = new ArrayList<>();

    /**
     * 获取Fragment实例
     */
    public static GroupJoinFragment getInstance(GroupJoinPolicy groupJoinPolicy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_JOIN_POLICY, groupJoinPolicy);
        GroupJoinFragment fragment = new GroupJoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取群加群验证策略，未选择策略或输入无效时返回null
     */
    public GroupJoinPolicy getGroupJoinPolicy() {
        // Null until a policy view is selected, either while the posted build runnable runs or by
        // a click, so calling before the views are built returns null.
        if (mSelectJoinPolicyView == null) {
            return null;
        }

        if (!checkInputValid()) {
            return null;
        }
        return mGroupJoinPolicy;
    }

    /**
     * 检查输入数据是否有效
     */
    private boolean checkInputValid() {

        boolean isInputValid = false;

        // 验证选择的加群策略是否有效
        if (!mSelectJoinPolicyView.checkInputValid()) {
            return isInputValid;
        }

        // 验证选择的加群条件是否有效
        for (JoinConditionView joinConditionView : mSelectJoinConditionViewList) {
            // Disabled conditions, which happens under ALLOW_ALL or REFUSE_ALL, are skipped, so
            // their incomplete input does not block the result.
            if (joinConditionView.isEnabled()) {
                if (!joinConditionView.checkInputValid()) {
                    return isInputValid;
                }
            }
        }
        isInputValid = true;
        return isInputValid;
    }

    /**
     * 判断加群验证策略数据是否发生改变
     */
    public boolean isDataChange() {
        // Starts as true: without a recorded baseline or a current selection the data counts as
        // changed.
        boolean isDataChange = true;

        if (mOldSelectJoinPolicy == null || mSelectJoinPolicyView == null) {
            return isDataChange;
        }

        if (!mOldSelectJoinPolicy.equals(mSelectJoinPolicyView.getData())) {
            return isDataChange;
        }

        // Compared as sets, so selection order is ignored and duplicates collapse, relying on the
        // conditions' equals and hashCode. Example: originals {A, B} and current views selected in
        // the order B, A give equal sets, so the result is false.
        Set<IJoinCondition> oldSet = new HashSet<>(mOldSelectJoinConditionList);
        List<IJoinCondition> joinConditionList = new ArrayList<>();
        for (JoinConditionView joinConditionView : mSelectJoinConditionViewList) {
            joinConditionList.add(joinConditionView.getData());
        }
        Set<IJoinCondition> newSet = new HashSet<>(joinConditionList);

        if (oldSet.equals(newSet)) {
            isDataChange = false;
        }

        return isDataChange;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = inflater.inflate(R.layout.im_chat_fragment_group_join, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation the policy comes from the arguments; after recreation both the policy
        // and the clicked position come from the saved bundle.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mGroupJoinPolicy = (GroupJoinPolicy) bundle.getSerializable(GROUP_JOIN_POLICY);
            }
        } else {
            mGroupJoinPolicy = (GroupJoinPolicy) savedInstanceState.getSerializable(GROUP_JOIN_POLICY);
            mClickDepartmentPosition = savedInstanceState.getInt(CLICK_DEPARTMENT_POSITION);
        }
        // The containers must be looked up before initData posts work onto them.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(GROUP_JOIN_POLICY, mGroupJoinPolicy);
        outState.putSerializable(CLICK_DEPARTMENT_POSITION, mClickDepartmentPosition);
    }

    private void initView() {
        mLlContainerRadio = (LinearLayout) mRootView.findViewById(R.id.ll_container_radio);
        mLlContainerCheck = (LinearLayout) mRootView.findViewById(R.id.ll_container_check);
    }

    private void initData() {
        // With no policy the containers stay empty and no policy view is ever selected, so
        // getGroupJoinPolicy returns null.
        if (mGroupJoinPolicy != null) {
            initJoinPolicyData();
            initJoinConditionData();
        }
    }

    /**
     * 初始化加群验证策略数据
     */
    private void initJoinPolicyData() {
        final List<IJoinPolicy> joinPolicyList = mGroupJoinPolicy.getJoinPolicys();
        if (joinPolicyList == null || joinPolicyList.size() == 0) {
            mLlContainerRadio.setVisibility(View.GONE);
            return;
        }
        // 不支持付费加群时移除付费策略
        for (int i = 0; i < joinPolicyList.size(); i++) {
            IJoinPolicy joinPolicy = joinPolicyList.get(i);
            if (joinPolicy instanceof PayJoinPolicy) {
                if (!CompPage_GroupDetail.isSupportGroupPayJoinEnable() || !IMComConfig.isPaymentAvailable()) {
                    joinPolicyList.remove(i);
                    break;
                }
            }
        }
        // The views are built in a posted runnable, so the fragment may have lost its activity by
        // the time it runs, hence the check below.
        mLlContainerRadio.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                for (int i = 0; i < joinPolicyList.size(); i++) {
                    IJoinPolicy joinPolicy = joinPolicyList.get(i);
                    JoinPolicyView baseView = new JoinPolicyView(getActivity());
                    baseView.setData(joinPolicy);
                    // The clone is the baseline, so later edits to the live policy do not change
                    // what isDataChange compares against. If several policies report selected, the
                    // last one wins.
                    if (joinPolicy.isSelected()) {
                        try {
                            mOldSelectJoinPolicy = ObjectCloner.cloneObject(joinPolicy);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        mSelectJoinPolicyView = baseView;
                    }
                    baseView.setOnClickListener(mJoinPolicySelectListener);

                    mLlContainerRadio.addView(baseView);

                    // A dark divider separates items and a light divider follows the last one.
                    if (i != joinPolicyList.size() - 1) {
                        View divider = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainerRadio.addView(divider);
                    } else {
                        View divider = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainerRadio.addView(divider);
                    }
                }
            }
        });
    }

    /**
     * 初始化加群条件数据
     */
    private void initJoinConditionData() {
        final List<IJoinCondition> joinConditionList = mGroupJoinPolicy.getJoinConditions();
        if (joinConditionList == null || joinConditionList.size() == 0) {
            mLlContainerCheck.setVisibility(View.GONE);
            return;
        }
        // Same deferred building as for policies; mOldSelectJoinConditionList and
        // mSelectJoinConditionViewList are filled only when this runs.
        mLlContainerCheck.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                for (int i = 0; i < joinConditionList.size(); i++) {
                    IJoinCondition joinCondition = joinConditionList.get(i);
                    JoinConditionView baseView = new JoinConditionView(getActivity());
                    baseView.setData(joinCondition);
                    if (joinCondition.isSelected()) {
                        try {
                            mOldSelectJoinConditionList.add(ObjectCloner.cloneObject(joinCondition));
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        mSelectJoinConditionViewList.add(baseView);
                    }
                    baseView.setOnClickListener(mJoinConditionSelectListener);
                    // Every condition view is kept here in list order, selected or not, so
                    // specialHandleJoinPolicyView and the picker result can reach it by position.
                    mJoinConditionViewList.add(baseView);

                    mLlContainerCheck.addView(baseView);

                    if (i != joinConditionList.size() - 1) {
                        View divider = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainerCheck.addView(divider);
                    } else {
                        View divider = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainerCheck.addView(divider);
                    }
                }

                // Applies the current policy's enable or disable rule once all condition views
                // exist; if the policy runnable has not yet set mSelectJoinPolicyView, nothing
                // changes here.
                specialHandleJoinPolicyView();
            }
        });
    }


    /**
     * 加群验证策略选择，选中验证策略后，固定加群条件的选中状态
     */
    private View.OnClickListener mJoinPolicySelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof JoinPolicyView) {
                JoinPolicyView now = (JoinPolicyView) v;
                // Clicking the policy that is already selected does nothing.
                if (now == mSelectJoinPolicyView) {
                    return;
                }
                // The keyboard is hidden and focus cleared so text being typed in another view
                // does not stay open across the switch.
                ActivityUtil.hideSoftInput(getActivity());
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }

                if (mSelectJoinPolicyView != null) {
                    mSelectJoinPolicyView.setChecked(false);
                }
                mSelectJoinPolicyView = (JoinPolicyView) v;
                mSelectJoinPolicyView.setChecked(true);

                specialHandleJoinPolicyView();
            }
        }
    };

    /**
     * 处理JoinPolicyView点击后对JoinConditionView的影响
     */
    private void specialHandleJoinPolicyView() {
        if (mSelectJoinPolicyView != null) {
            // Each condition view is disabled under ALLOW_ALL or REFUSE_ALL and enabled under any
            // other type. The selected list is not touched, so a disabled view can stay selected
            // and still count in isDataChange.
            JoinPolicyType joinPolicyType = mSelectJoinPolicyView.getData().getType();
            for (JoinConditionView joinConditionView : mJoinConditionViewList) {
                if (joinPolicyType.equals(JoinPolicyType.ALLOW_ALL) ||
                        joinPolicyType.equals(JoinPolicyType.REFUSE_ALL)) {
                    joinConditionView.setEnabled(false);
                } else {
                    joinConditionView.setEnabled(true);
                }
            }
        }
    }

    /**
     * 加群验证条件选择
     */
    private View.OnClickListener mJoinConditionSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof JoinConditionView) {
                JoinConditionView now = (JoinConditionView) v;
                ActivityUtil.hideSoftInput(getActivity());
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }

                // Org-node conditions are not toggled by the click; their selection follows the
                // picker result in onActivityResult.
                if (now.getData().getType().equals(JoinConditionType.ORGNODE_EQ)) {
                    mClickDepartmentPosition = mJoinConditionViewList.indexOf(now);
                    List<?> param = now.getData().getParam();
                    // Expects the param list to hold at least one entry, the first being a
                    // ParamDepartment; a null first entry skips opening the picker.
                    ParamDepartment paramDepartment = (ParamDepartment) param.get(0);
                    if (paramDepartment != null) {
                        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(getActivity(), SEL_ORG_NODE_REQUEST_CODE
                                , paramDepartment.getNodeId(), paramDepartment.getNodeName(), null);
                    }
                } else {
                    // Any other condition type simply toggles its checked state and its membership
                    // in the selected list.
                    if (mSelectJoinConditionViewList.contains(now)) {
                        now.setChecked(false);
                        mSelectJoinConditionViewList.remove(now);
                    } else {
                        now.setChecked(true);
                        mSelectJoinConditionViewList.add(now);
                    }
                }
            }
        }
    };

    /**
     * 选择组织节点的请求码
     */
    private static final int SEL_ORG_NODE_REQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case SEL_ORG_NODE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Deferred through post like the view building; the bounds check below covers
                    // the case where the condition views are not there yet.
                    mLlContainerCheck.post(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }

                            // A position restored from saved state can fall outside the list, for
                            // example when it is still empty.
                            if (mClickDepartmentPosition < 0 || mClickDepartmentPosition > mJoinConditionViewList.size() - 1) {
                                return;
                            }

                            // Missing extras give 0 for both ids and null for the name.
                            long orgId = data.getLongExtra("orgId", 0);
                            long nodeId = data.getLongExtra("nodeId", 0);
                            String nodeName = data.getStringExtra("nodeName");

                            ParamDepartment paramDepartment = new ParamDepartment();
                            paramDepartment.setOrgId(orgId);
                            paramDepartment.setNodeId(nodeId);
                            paramDepartment.setNodeName(nodeName);

                            JoinConditionView joinConditionView = mJoinConditionViewList.get(mClickDepartmentPosition);
                            // This local shadows the Intent parameter; from here on data means the
                            // clicked condition.
                            IJoinCondition data = joinConditionView.getData();
                            OrgNodeEqJoinCondition origin = (OrgNodeEqJoinCondition) data;
                            // Replaces the first param in place with the picked department.
                            origin.getParam().set(0, paramDepartment);
                            // An empty or missing node name deselects the condition and drops its
                            // view from the selected list; any other name selects it and adds the
                            // view once. Example: picking a node named "Sales" for an unselected
                            // condition marks it selected and adds its view.
                            if (nodeName == null || "".equals(nodeName)) {
                                origin.setSelected(false);

                                if (mSelectJoinConditionViewList.contains(joinConditionView)) {
                                    mSelectJoinConditionViewList.remove(joinConditionView);
                                }
                            } else {
                                origin.setSelected(true);

                                if(!mSelectJoinConditionViewList.contains(joinConditionView)) {
                                    mSelectJoinConditionViewList.add(joinConditionView);
                                }
                            }
                            // Passed back through setData so the view shows the new department and
                            // selection state.
                            joinConditionView.setData(origin);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

}
