/*
 * Offers three radio choices for the group join request policy, mapped to AUTOMATIC_GRANT,
 * MANUAL_GRANT and AUTOMATIC_REJECT. The initial policy comes from the arguments on first creation
 * or the saved state after recreation, and initData checks the matching button, falling back to
 * the first choice. getGroupJoinRequestPolicy maps whichever button is checked back to a policy
 * when the caller asks. Clicks do not change the stored field, so onSaveInstanceState writes back
 * the policy loaded at start.
 */
package com.nd.module_im.group.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.android.skin.base.BaseFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ActivityUtil;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

/**
 * 入群条件简单设置界面
 */
public class OldGroupJoinFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Key shared by the arguments bundle and the saved state bundle.
     */
    private static final String GROUP_JOIN_REQUEST_POLICY = "group_join_request_policy";

    private View mRootView;
    private RadioGroup mRgPolicy;
    private RadioButton mRbAllowAnyone;
    private RadioButton mRbNeedValidation;
    private RadioButton mRbNotAllowAnyone;

    private GroupJoinRequestPolicy mGroupJoinRequestPolicy;

    public static OldGroupJoinFragment getInstance(GroupJoinRequestPolicy groupJoinRequestPolicy){
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_JOIN_REQUEST_POLICY, groupJoinRequestPolicy);
        OldGroupJoinFragment oldGroupJoinFragment = new OldGroupJoinFragment();
        oldGroupJoinFragment.setArguments(bundle);
        return oldGroupJoinFragment;
    }

    /**
     * Reads the live checked button rather than the stored field, so user changes are reflected;
     * needs the views from initView, so call it only after onActivityCreated.
     */
    public GroupJoinRequestPolicy getGroupJoinRequestPolicy(){
        GroupJoinRequestPolicy groupJoinRequestPolicy = null;
        int id = mRgPolicy.getCheckedRadioButtonId();

        if (id == mRbAllowAnyone.getId()){
            groupJoinRequestPolicy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;
        } else if (id == mRbNeedValidation.getId()){
            groupJoinRequestPolicy = GroupJoinRequestPolicy.MANUAL_GRANT;
        } else if (id == mRbNotAllowAnyone.getId()){
            groupJoinRequestPolicy = GroupJoinRequestPolicy.AUTOMATIC_REJECT;
        }

        // Stays null when no button is checked or the checked id matches none of the three.
        return groupJoinRequestPolicy;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.im_chat_fragment_old_group_join, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read only on first creation; after recreation the saved policy is used.
        if (savedInstanceState == null){
            Bundle bundle = getArguments();
            if (bundle != null){
                mGroupJoinRequestPolicy = (GroupJoinRequestPolicy) bundle.getSerializable(GROUP_JOIN_REQUEST_POLICY);
            }
        } else {
            mGroupJoinRequestPolicy = (GroupJoinRequestPolicy) savedInstanceState.getSerializable(GROUP_JOIN_REQUEST_POLICY);
        }

        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(GROUP_JOIN_REQUEST_POLICY, mGroupJoinRequestPolicy);
    }

    private void initView(){
        mRgPolicy = (RadioGroup) mRootView.findViewById(R.id.rg_policy);
        mRbAllowAnyone = (RadioButton) mRootView.findViewById(R.id.rb_allow_anyone);
        mRbNeedValidation = (RadioButton) mRootView.findViewById(R.id.rb_need_validation);
        mRbNotAllowAnyone = (RadioButton) mRootView.findViewById(R.id.rb_not_allow_anyone);
    }

    private void initData(){
        // These listeners only dismiss the keyboard; the RadioGroup itself switches the checked
        // button.
        mRbAllowAnyone.setOnClickListener(this);
        mRbNeedValidation.setOnClickListener(this);
        mRbNotAllowAnyone.setOnClickListener(this);

        // A missing policy defaults to the allow-anyone choice.
        if (mGroupJoinRequestPolicy == null){
            mRbAllowAnyone.setChecked(true);
            return;
        }

        switch (mGroupJoinRequestPolicy){
            case AUTOMATIC_GRANT:
                mRbAllowAnyone.setChecked(true);
                break;
            case MANUAL_GRANT:
                mRbNeedValidation.setChecked(true);
                break;
            case AUTOMATIC_REJECT:
                mRbNotAllowAnyone.setChecked(true);
                break;
            // Any enum value other than the three handled above also falls back to allow-anyone.
            default:
                mRbAllowAnyone.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a choice hides the soft keyboard and drops focus from whatever view in the
        // activity holds it.
        ActivityUtil.hideSoftInput(getActivity());

        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            focusView.clearFocus();
        }
    }

}
