/*
 * Shows one row per group join policy template, with the row at the selected position checked, and
 * lets the user open a detail screen for any row. The policy list and selected position come from
 * the arguments on first creation or from the saved state after recreation, and
 * onSaveInstanceState writes both positions back. Rows are built in a runnable posted to the
 * container, so getGroupJoinPolicy returns null until that runs. Tapping a row records its index
 * as the clicked position and starts the detail activity. A RESULT_OK reply unchecks the old row,
 * makes the clicked row the selected one and copies the returned policies and conditions into its
 * data.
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

import com.nd.android.skin.base.BaseFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.activity.GroupJoinTemplateActivity;
import com.nd.module_im.group.views.groupJoin.JoinTemplateNameView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

/**
 * 入群条件加入多套后，进入多入群条件详细设置界面的父界面
 */
public class GroupJoinTemplateNameFragment extends BaseFragment {

    /**
     * Key shared by the arguments bundle and the saved state bundle for the policy list.
     */
    private static final String GROUP_JOIN_POLICY_LIST = "group_join_policy_list";

    private static final String SELECT_TEMPLATE_POSITION = "select_template_position";//当前模板选中的Position（优先级）

    private static final String CLICK_TEMPLATE_POSITION = "click_template_position";//点击进入详细界面的模板Position（选中之后才赋值给当前模板）

    /**
     * Request code handed to the detail activity and matched again in onActivityResult.
     */
    private static final int REQUEST_SELECT_GROUP_TEMPLATE = 4097;

    private View mRootView;
    private LinearLayout mLlContainer;

    private List<GroupJoinPolicy> mGroupJoinPolicyList = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Index into mJoinTemplateNameViewList, not checked when read from arguments, so every reader
     * bounds-checks it before use.
     */
    private int mSelectTemplatePosition = 0;//当前模板选中的Position（优先级）

    /**
     * Set by the click listener and copied into mSelectTemplatePosition only on a RESULT_OK reply,
     * so cancelling the detail screen leaves the selection unchanged.
     */
    private int mClickTemplatePosition = 0;//点击进入详细界面的模板Position（选中之后才赋值给当前模板）

    /**
     * Filled only when the posted runnable runs, in the same order as mGroupJoinPolicyList, so
     * both positions index into it.
     */
    List<JoinTemplateNameView> mJoinTemplateNameViewList = new ArrayList<>();//存储入群条件View的集合

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList or the cast throws ClassCastException.
     */
    public static GroupJoinTemplateNameFragment getInstance(List<GroupJoinPolicy> groupJoinPolicyList, int selectTemplatePosition){
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) groupJoinPolicyList);
        bundle.putInt(SELECT_TEMPLATE_POSITION, selectTemplatePosition);
        GroupJoinTemplateNameFragment groupJoinTemplateNameFragment = new GroupJoinTemplateNameFragment();
        groupJoinTemplateNameFragment.setArguments(bundle);
        return groupJoinTemplateNameFragment;
    }

    /**
     * 获取选中的入群条件模板（优先级最高的）
     */
    public GroupJoinPolicy getGroupJoinPolicy(){
        // With 3 rows, position 2 returns the third row's data and position 3 returns null; before
        // rows exist the size is 0, the upper bound is -1 and any position gives null.
        return (mSelectTemplatePosition >= 0 && mSelectTemplatePosition <= mJoinTemplateNameViewList.size() - 1)?
                mJoinTemplateNameViewList.get(mSelectTemplatePosition).getData()
                : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so the posted runnable can inflate divider layouts after this method returns.
        mInflater = inflater;

        mRootView = inflater.inflate(R.layout.im_chat_fragment_group_join_template_name, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the saved state is used instead of the arguments, and it also restores
        // the clicked position so a result that arrives later still targets the right row.
        if (savedInstanceState == null){
            Bundle bundle = getArguments();
            if (bundle != null){
                mGroupJoinPolicyList = (List<GroupJoinPolicy>) bundle.getSerializable(GROUP_JOIN_POLICY_LIST);
                mSelectTemplatePosition = bundle.getInt(SELECT_TEMPLATE_POSITION);
            }
        } else {
            mGroupJoinPolicyList = (List<GroupJoinPolicy>) savedInstanceState.getSerializable(GROUP_JOIN_POLICY_LIST);
            mSelectTemplatePosition = savedInstanceState.getInt(SELECT_TEMPLATE_POSITION);
            mClickTemplatePosition = savedInstanceState.getInt(CLICK_TEMPLATE_POSITION);
        }

        // initView must run first because initJoinTemplateNameData posts to mLlContainer.
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(GROUP_JOIN_POLICY_LIST, (Serializable) mGroupJoinPolicyList);
        outState.putInt(SELECT_TEMPLATE_POSITION, mSelectTemplatePosition);
        outState.putInt(CLICK_TEMPLATE_POSITION, mClickTemplatePosition);
    }

    private void initView(){
        mLlContainer = (LinearLayout) mRootView.findViewById(R.id.ll_container);
    }

    private void initData(){
        // A null or empty list leaves the container and the row list empty, so getGroupJoinPolicy
        // returns null.
        if (mGroupJoinPolicyList == null || mGroupJoinPolicyList.size() == 0){
            return;
        }

        initJoinTemplateNameData();
    }

    /**
     *  初始化入群条件名字显示view，并填充数据
     */
    private void initJoinTemplateNameData(){
        // The check inside the runnable skips building if, by the time it runs, the fragment has
        // lost its activity or the activity is finishing.
        mLlContainer.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()){
                    return;
                }

                for (int pos = 0; pos < mGroupJoinPolicyList.size(); pos++){
                    GroupJoinPolicy groupJoinPolicy = mGroupJoinPolicyList.get(pos);
                    JoinTemplateNameView joinTemplateNameView = new JoinTemplateNameView(getActivity());
                    joinTemplateNameView.setData(groupJoinPolicy, false);

                    // Only the row at the selected position is checked; an out-of-range position
                    // leaves every row unchecked.
                    if (pos == mSelectTemplatePosition){
                        joinTemplateNameView.setChecked(true);
                    }
                    joinTemplateNameView.setOnClickListener(mJoinTemplateNameSelectListener);

                    mJoinTemplateNameViewList.add(joinTemplateNameView);
                    mLlContainer.addView(joinTemplateNameView);

                    // Each row is followed by a divider: dark after every row but the last, light
                    // after the last, so three policies give dark, dark, light.
                    if (pos != (mGroupJoinPolicyList.size() - 1)){
                        View divider_dark = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_dark, null);
                        mLlContainer.addView(divider_dark);
                    } else {
                        View divider_light = mInflater.inflate(R.layout.im_chat_list_item_group_join_divider_light, null);
                        mLlContainer.addView(divider_light);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQUEST_SELECT_GROUP_TEMPLATE://返回选中的入群条件模板
                if (resultCode == Activity.RESULT_OK){
                    mLlContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()){
                                return;
                            }

                            // Both positions must index existing rows, otherwise the result is
                            // dropped, for example when the rows were never built.
                            if (mSelectTemplatePosition < 0 || mSelectTemplatePosition > mJoinTemplateNameViewList.size() - 1
                                    || mClickTemplatePosition < 0 || mClickTemplatePosition > mJoinTemplateNameViewList.size() - 1){
                                return;
                            }

                            //重新设置模板的内容（不包括模板的优先级和名称）
                            GroupJoinPolicy groupJoinPolicy =
                                    (GroupJoinPolicy) data.getSerializableExtra("group_join_policy");

                            // The previous row is unchecked before the selection moves to the
                            // clicked row.
                            mJoinTemplateNameViewList.get(mSelectTemplatePosition).setChecked(false);//取消相应的选择
                            mSelectTemplatePosition = mClickTemplatePosition;

                            JoinTemplateNameView joinTemplateNameView = mJoinTemplateNameViewList.get(mSelectTemplatePosition);
                            GroupJoinPolicy sourceGroupJoinPolicy = joinTemplateNameView.getData();
                            // The returned values are written into the row's existing policy
                            // object, which setData with true then redisplays.
                            sourceGroupJoinPolicy.setJoinPolicys(groupJoinPolicy.getJoinPolicys());
                            sourceGroupJoinPolicy.setIJoinConditions(groupJoinPolicy.getJoinConditions());
                            joinTemplateNameView.setData(sourceGroupJoinPolicy, true);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 入群条件名字点击监听
     */
    private View.OnClickListener mJoinTemplateNameSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof JoinTemplateNameView) {
                // Hiding the keyboard and clearing focus before leaving keeps no input field
                // focused while the detail screen is open.
                ActivityUtil.hideSoftInput(getActivity());

                View focusView = getActivity().getCurrentFocus();
                if (focusView != null) {
                    focusView.clearFocus();
                }

                JoinTemplateNameView joinTemplateNameView = (JoinTemplateNameView) v;
                // The row's index in mJoinTemplateNameViewList; it is read back only when the
                // detail activity returns RESULT_OK.
                mClickTemplatePosition = mJoinTemplateNameViewList.indexOf(joinTemplateNameView);
                GroupJoinTemplateActivity.start(GroupJoinTemplateNameFragment.this,
                        joinTemplateNameView.getData(), REQUEST_SELECT_GROUP_TEMPLATE);
            }
        }
    };

}
