/*
 * Builds the screen for publishing a group sign-up vote and binds its title, button label, end
 * time, limit and effective counts, and two toggles to LiveData fields of a PublishViewModel. Each
 * input change runs an observer that recolors the hint texts and calls isPublishEnable, which
 * enables the publish button using the group's member count once that count has loaded. A member
 * observer registered on MyGroups reloads the count when members join or leave, and onDestroy
 * unregisters it. Publishing passes through a confirmation dialog and a sensitive-word check
 * before the view model sends the vote. The publish response then either closes the activity or
 * shows an error.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishSelectTimeItemView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishToggleBtnItemView;
import com.nd.sdp.android.ndvote.util.DialogUtil;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 发布报名投票Fragment
 */

public class PublishSignUpFragment extends BasicFragment {

    /**
     * Shared tag, so publishObserve dismisses the same loading dialog that OnRightClick opened.
     */
    private static final String PUBLISH_LOADING_DIA_TAG = "publish_sign_up_loading_dia_tag";

    private TextView mTvPublish;
    /**
     * Assigned once in onCreateView; every other method reads it, so they must run only after the
     * view has been created.
     */
    private PublishViewModel mPublishViewModel;
    private String mGroupId;
    /**
     * Non-null only when copying an existing vote; set from the "vote_info" argument or by
     * reCreateSignUp.
     */
    private VoteInfo mVoteInfo;

    /**
     * 投票的结束时间
     */
    private PublishSelectTimeItemView mEndTimeView;
    /**
     * 报名限制人数解释
     */
    private TextView mTvLimitCountExplain;
    /**
     * 报名生效人数解释
     */
    private TextView mTvEffectCountExplain;
    /**
     * 报名限制人数编辑框
     */
    private EditText mEtLimitCountText;
    /**
     * 报名生效人数编辑框
     */
    private EditText mEtEffectCountText;
    /**
     * 发起人是否自动参与报名
     */
    public PublishToggleBtnItemView mCreatorJoinView;
    /**
     * 是否匿名统计
     */
    public PublishToggleBtnItemView mAnonymousView;

    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver;

    public PublishSignUpFragment() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only references the
        // class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param bizContextId 投票关联外部的唯一id
     * @param groupId      群组id
     * @param vote         用于拷贝生成,传null表示新建
     * @return 获取Fragment
     */
    public static PublishSignUpFragment newInstance(@Nullable String bizContextId,
                                                    String groupId,
                                                    @Nullable VoteInfo vote) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putString("group_id", groupId);
        // The vote is stored only when present, so for a new vote setArguments finds no
        // "vote_info" entry and leaves mVoteInfo null.
        if (vote != null) {
            args.putSerializable("vote_info", vote);
        }
        PublishSignUpFragment fragment = new PublishSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            Serializable object = args.getSerializable("vote_info");
            if (object != null) {
                mVoteInfo = (VoteInfo) object;
            }

            String groupId = args.getString("group_id");
            // A missing or empty group id throws here, so the fragment cannot be configured
            // without a group; loadGroupCount later also parses this id as a long.
            if (groupId == null || groupId.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }
            mGroupId = groupId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated and wired only once; later calls return the cached view, so
        // bindings and observers are not registered twice.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_signup, container, false);

            //标题
            EditText etTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
            TextView tvTitleNum = (TextView) mRootView.findViewById(R.id.tv_publish_title_num);
            //报名按钮文字
            EditText etBtnLabel = (EditText) mRootView.findViewById(R.id.et_publish_sign_up_btn_title);
            mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
            // Initialized with the group and the sign-up scope type before any binding, so the
            // LiveData fields hold defaults; reCreateSignUp later overwrites them with a copied
            // vote.
            mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_SIGN_UP.getType());

            // This error LiveData is observed by groupCountErrorObserve, further down, which shows
            // the toast.

            mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_signup);
            mTvPublish.setOnClickListener(v -> publishSignUp());

            // Observers use the activity as lifecycle owner, so they stay active for the
            // activity's lifetime rather than the fragment view's.
            mPublishViewModel.mPublishResponseLD.observe(getActivity(), response -> publishObserve());


            //初始化输入框
            ViewBinder.bind(getActivity(), etTitle, tvTitleNum, 20, mPublishViewModel.mTitleLD);
            mPublishViewModel.mTitleLD.observe(getActivity(), title -> isPublishEnable());

            ViewBinder.bind(getActivity(), etBtnLabel, null, 0, mPublishViewModel.mBtnLabelLD);
            mPublishViewModel.mBtnLabelLD.observe(getActivity(), label -> isPublishEnable());

            mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_end_time);
            mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
            mPublishViewModel.mEndTimeLD.observe(getActivity(), endTime -> endTimeObserve());

            mTvLimitCountExplain = (TextView) mRootView.findViewById(R.id.tv_publish_limit_count_explain);
            mEtLimitCountText = (EditText) mRootView.findViewById(R.id.et_publish_limit_count);
            ViewBinder.bind(getActivity(), mEtLimitCountText, mPublishViewModel.mLimitCountLD);
            mPublishViewModel.mLimitCountLD.observe(getActivity(), limitCount -> limitCountObserve());

            mTvEffectCountExplain = (TextView) mRootView.findViewById(R.id.tv_publish_effective_count_explain);
            mEtEffectCountText = (EditText) mRootView.findViewById(R.id.et_publish_effective_count);
            ViewBinder.bind(getActivity(), mEtEffectCountText, mPublishViewModel.mEffectiveCountLD);
            mPublishViewModel.mEffectiveCountLD.observe(getActivity(), effectCount -> effectiveCountObserve());


            //发起人自动参与报名开关
            mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_creator_join);
            mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
            mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
            mPublishViewModel.mCreatorJoinLD.observe(getActivity(), join -> creatorJoinObserve());

            //匿名统计开关
            mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_anonymous_statistics);
            mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
            mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
            mPublishViewModel.mAnonymousLD.observe(getActivity(), anonymous -> anonymousObserve());

            // The count loads asynchronously; until it arrives, mGroupPersonCountLD is null and
            // isPublishEnable keeps the button disabled.
            mPublishViewModel.mGroupPersonCountLD.observe(getActivity(), count -> groupCountObserve());
            mPublishViewModel.mGroupPersonCountErrorLD.observe(getActivity(), count -> groupCountErrorObserve());
            mPublishViewModel.loadGroupPersonCount(getActivity(), mBizContextId, mGroupId);

            // This observer is registered on a shared singleton and captures the fragment. It is
            // removed in onDestroy.
            mGroupMemberChangedObserver = new IGroupMemberChangedObserver() {
                {
                    // Same never-executed class reference as in the constructor.
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onGroupMemberInit(long gid, List<GroupMember> groupMembers) {

                }

                @Override
                public void onAddGroupMember(long gid, List<GroupMember> groupMembers) {
                    // Every membership change (add, remove, accepted invite, quit) reloads the
                    // count; init and role events have empty bodies because they do not trigger a
                    // reload.
                    loadGroupCount(gid);
                }

                @Override
                public void onRemoveGroupMember(long gid, List<String> uris) {
                    loadGroupCount(gid);
                }

                @Override
                public void onInviteGroupMemberAccept(long gid, GroupMember groupMember) {
                    loadGroupCount(gid);
                }

                @Override
                public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo) {

                }

                @Override
                public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleInfos) {

                }

                @Override
                public void onGroupMemberQuit(long gid, String uri) {
                    loadGroupCount(gid);
                }
            };
            MyGroups.INSTANCE.addGroupMemberChangedObserver(mGroupMemberChangedObserver);

            // The copy is applied after all observers exist, so the copied values flow through
            // them and update the views.
            if (mVoteInfo != null) {
                reCreateSignUp(mVoteInfo);
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (mGroupMemberChangedObserver != null) {
            // Nulling the field after removal ensures the observer is unregistered at most once.
            MyGroups.INSTANCE.removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
            mGroupMemberChangedObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Needs mPublishViewModel, so it may only be called after onCreateView has run.
     */
    public void reCreateSignUp(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        mPublishViewModel.initVoteInfo(mVoteInfo);
    }

    private void loadGroupCount(long gid) {
        // Long.valueOf unboxes to a numeric comparison; events for other groups are ignored, and
        // mGroupId must parse as a long.
        if (gid == Long.valueOf(mGroupId)) {
            mPublishViewModel.loadGroupPersonCount(getActivity(), mBizContextId, mGroupId);
        }
    }

    private void showErrorMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    private void publishSignUp() {
        final Date endDate = mPublishViewModel.mEndTimeLD.getValue();
        // Rechecked at tap time even though the button may already be enabled, because a chosen
        // end time can pass while the screen stays open.
        if (endDate == null || endDate.getTime() < System.currentTimeMillis()) {
            ToastUtils.show(getActivity(), R.string.ndvote_group_publish_end_time_over);
            return;
        }
        // Snapshot taken before the dialog opens, so edits made while the dialog is shown are not
        // included in this vote.
        final VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();
        GroupUtil.showPublishDialog(getActivity(), voteInfo, new GroupUtil.OnDialogListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void OnRightClick() {
                // Only the title and the button label are sent to the sensitive-word check.
                List<String> sensitiveList = new ArrayList<>(2);
                sensitiveList.add(voteInfo.getTitle());
                sensitiveList.add(voteInfo.getButtonLabel());
                String sensitiveResult = SensitiveFilterHelper.getSensitiveResult(getActivity(),
                        getString(R.string.ndvote_component_name), sensitiveList);
                // An empty result means nothing sensitive was found; otherwise this listener
                // publishes nothing.
                if (TextUtils.isEmpty(sensitiveResult)) {
                    DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "", false);
                    // This extra statistics event fires only when the vote's anonymous value
                    // equals Anonymous.DISABLED.
                    if (voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_anonymousApplication_count", null);
                    }
                    StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_application_click", null);
                    mPublishViewModel.publish(mBizContextId);
                }
            }
        });
    }

    private void publishObserve() {
        // Dismissed first, so the loading dialog closes on every outcome.
        DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
        BasicViewModel.Response response = mPublishViewModel.mPublishResponseLD.getValue();
        // A null response counts as success: the host activity is finished.
        if (response == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // A sensitive-word error from the server is cast to DaoException and handed to the helper;
        // any other response shows its message as a toast.
        if (response.getThrowable() != null && SensitiveFilterHelper.isSensitiveException(response.getThrowable())) {
            SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) response.getThrowable());
        } else {
            ToastUtils.show(getActivity(), response.getMessage());
        }

    }

    /**
     * 投票完成的校验
     */
    private void isPublishEnable() {
        // The title must be non-null and non-blank after trimming.
        if (mPublishViewModel.mTitleLD.getValue() == null || TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
            return;
        }
        // A blank button label blocks publishing only when the label is non-null; a null label
        // passes this check.
        if (mPublishViewModel.mBtnLabelLD.getValue() != null && TextUtils.isEmpty(mPublishViewModel.mBtnLabelLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
            return;
        }
        if (mPublishViewModel.mEndTimeLD.getValue() == null) {
            mTvPublish.setEnabled(false);
            return;
        }
        Integer groupCount = mPublishViewModel.mGroupPersonCountLD.getValue();
        if (groupCount == null) {
            mTvPublish.setEnabled(false);
            return;
        }

        // An empty limit means the whole group and an empty effective count means 0. Example:
        // group 30, limit empty, effective "12" gives 30 and 12, and the button is enabled;
        // effective "40" makes 40 > 30, so it is disabled. Non-empty values must parse as int.
        int limitCount = TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue()) ? groupCount :
                Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
        int effectCount = TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue()) ? 0 :
                Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue());

        if (limitCount > groupCount || effectCount > limitCount || effectCount > groupCount) {
            mTvPublish.setEnabled(false);
            return;
        }
        mTvPublish.setEnabled(true);
    }

    private void endTimeObserve() {
        // Pushes the new date into the picker view before re-evaluating the button.
        mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
        isPublishEnable();
    }

    private void groupCountObserve() {
        // The count is formatted into the "over group" string first; limitCountObserve then
        // replaces it with the correct hint and color for the current limit.
        mTvLimitCountExplain.setText(getResources().getString(R.string.ndvote_group_publish_limit_count_over_group,
                mPublishViewModel.mGroupPersonCountLD.getValue()));
        limitCountObserve();
    }

    private void groupCountErrorObserve() {
        String errorMsg = mPublishViewModel.mGroupPersonCountErrorLD.getValue();
        ToastUtils.show(getActivity(), errorMsg);
    }

    @SuppressLint("PrivateResource")
    private void limitCountObserve() {
        // Without a group count, only the button gating runs and the hints stay unchanged.
        if (mPublishViewModel.mGroupPersonCountLD.getValue() == null) {
            isPublishEnable();
            return;
        }
        int allCount = mPublishViewModel.mGroupPersonCountLD.getValue();
        int limitCount = TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue()) ? allCount :
                Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
        // Example: group 30 and limit "35" gives 35 > 30, so the hint and the field turn red.
        if (limitCount > allCount) {
            mTvLimitCountExplain.setText(getResources().
                    getString(R.string.ndvote_group_publish_limit_count_over_group, allCount));
            mTvLimitCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
            mEtLimitCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
            isPublishEnable();
        } else {
            mTvLimitCountExplain.setText(getResources().
                    getString(R.string.ndvote_group_publish_limit_count_explain, allCount));
            mTvLimitCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
            mEtLimitCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));

            // With no effective count, there is nothing to compare against the valid limit.
            if (TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue())) {
                isPublishEnable();
                return;
            }

            int effectCount = Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue());
            // Example: group 30, limit "20", effective "25" gives 20 < 25, so the effective hint
            // turns red and the button is disabled.
            if (limitCount < effectCount) {
                mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_over_limit);
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mTvPublish.setEnabled(false);
            } else {
                mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_explain);
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));
                mTvPublish.setEnabled(true);
            }
            // The button's final state comes from this call, which overrides the setEnabled calls
            // just above.
            isPublishEnable();
        }
    }

    @SuppressLint("PrivateResource")
    private void effectiveCountObserve() {
        if (mPublishViewModel.mGroupPersonCountLD.getValue() == null) {
            isPublishEnable();
            return;
        }

        int allCount = mPublishViewModel.mGroupPersonCountLD.getValue();
        int effectCount = TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue()) ? 0 :
                Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue());
        // The "over group" hint applies only when no limit is entered; with a limit, the effective
        // count is compared to the limit instead.
        if (TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue()) && effectCount > allCount) {
            mTvEffectCountExplain.setText(getResources().
                    getString(R.string.ndvote_group_publish_effective_count_over_group, allCount));
            mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
            mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
            isPublishEnable();
        } else {
            int limitCount = TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue()) ? allCount :
                    Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
            if (effectCount > limitCount) {
                mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_over_limit);
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                isPublishEnable();
            } else {
                mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_explain);
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));
                isPublishEnable();
            }
        }
    }

    private void creatorJoinObserve() {
        Integer join = mPublishViewModel.mCreatorJoinLD.getValue();
        // Keeps the toggle in sync with the LiveData; a null value shows as unchecked.
        mCreatorJoinView.setChecked(join != null && join == CreatorJoin.JOIN.getValue());
    }

    private void anonymousObserve() {
        Integer anonymous = mPublishViewModel.mAnonymousLD.getValue();
        // Checked only when the stored value equals Anonymous.DISABLED; a null value shows as
        // unchecked.
        mAnonymousView.setChecked(anonymous != null && anonymous == Anonymous.DISABLED.getValue());
    }
}
