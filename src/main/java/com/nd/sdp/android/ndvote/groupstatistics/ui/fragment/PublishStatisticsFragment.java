/*
 * Hosts the group statistics creation screen, which has three entries (sign-up, PK and vote), each
 * backed by a child fragment created on first use in one shared container. The arguments supply
 * the group id and optional echo data. onCreateView builds the views once, observes the LiveData
 * of PublishAuthorityViewModel and requests authority for this group. Each authority value enables
 * or disables one entry. The finish signal opens the child that matches the echo data, or sign-up
 * when no child has been shown yet. A group-member observer re-requests authority when membership
 * or roles change in this group, and onDestroy unregisters it.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishAuthorityViewModel;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 创建统计
 */
public class PublishStatisticsFragment extends BasicFragment {

    private String mGroupId;
    /**
     * Data to echo into a child form. Each show method overwrites it with its argument, so a tab
     * click (which passes null) drops it, and finishObserve no longer reopens that draft.
     */
    private VoteInfo mVoteInfo; // 回显数据

    private ImageView mIvSignUpIcon;
    private LinearLayout mLayoutSignUp;
    private TextView mTvSignUp1;
    private TextView mTvSignUp2;

    private ImageView mIvPKIcon;
    private LinearLayout mLayoutPK;
    private TextView mTvPK1;
    private TextView mTvPK2;

    private ImageView mIvVoteIcon;
    private LinearLayout mLayoutVote;
    private TextView mTvVote1;
    private TextView mTvVote2;

    private LinearLayout mLayoutNoAuthority;
    private FrameLayout mLayoutFragment;

    /**
     * Holds the three create-authority LiveData values and the finish signal that getAuthority
     * triggers.
     */
    private PublishAuthorityViewModel mAuthorityViewMode;

    private PublishSignUpFragment mSignUpFragment;
    private PublishPKFragment mPKFragment;
    private PublishVoteFragment mVoteFragment;

    /**
     * Last child actually shown. It stays null while every attempt has landed on the no-authority
     * view, which lets finishObserve fall back to sign-up.
     */
    private Fragment mCurrentFragment;

    /**
     * Registered once with MyGroups in onCreateView and removed in onDestroy.
     */
    private IGroupMemberChangedObserver mGroupMemberObserver;


    /**
     * vote_info is stored only when non-null. setArguments reads these keys back, so the group id
     * check already runs while the instance is built here.
     */
    public static PublishStatisticsFragment newInstance(String bizContextId, String groupId, VoteInfo vote) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putString("group_id", groupId);
        if (vote != null) {
            args.putSerializable("vote_info", vote);
        }
        PublishStatisticsFragment fragment = new PublishStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 使用给定数据重新创建统计
     */
    public void reCreateStatistics(VoteInfo voteInfo) {
        // Re-requesting authority makes the view model fire mGetFinishLD, and finishObserve then
        // opens the tab that matches this data's scope type. onCreateView must have run first,
        // because getAuthority uses the view model.
        this.mVoteInfo = voteInfo;
        getAuthority(Long.valueOf(mGroupId));
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // A null bundle leaves both fields as they were.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("vote_info");
            if (serializable != null) {
                this.mVoteInfo = (VoteInfo) serializable;
            }
            String groupId = bundle.getString("group_id");
            // An absent or empty group id throws here. Later code also needs the id to parse as a
            // long, because getAuthority calls Long.valueOf on it.
            if (groupId == null || groupId.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }
            this.mGroupId = groupId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is reused when the view is recreated, so views, LiveData observers and the
        // MyGroups observer are set up only once per instance rather than being added again on
        // each recreation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_create_statistics, container, false);

            mIvSignUpIcon = (ImageView) mRootView.findViewById(R.id.iv_signup_icon);
            mTvSignUp1 = (TextView) mRootView.findViewById(R.id.tv_signup_1);
            mTvSignUp2 = (TextView) mRootView.findViewById(R.id.tv_signup_2);
            mLayoutSignUp = mRootView.findViewById(R.id.layout_signup);
            mLayoutSignUp.setOnClickListener((v) -> {
                showSignUpFragment();
            });

            mIvPKIcon = (ImageView) mRootView.findViewById(R.id.iv_pk_icon);
            mTvPK1 = (TextView) mRootView.findViewById(R.id.tv_pk_1);
            mTvPK2 = (TextView) mRootView.findViewById(R.id.tv_pk_2);
            mLayoutPK = mRootView.findViewById(R.id.layout_pk);
            mLayoutPK.setOnClickListener((v) -> {
                showPKFragment();
            });

            mIvVoteIcon = (ImageView) mRootView.findViewById(R.id.iv_vote_icon);
            mTvVote1 = (TextView) mRootView.findViewById(R.id.tv_vote_1);
            mTvVote2 = (TextView) mRootView.findViewById(R.id.tv_vote_2);
            mLayoutVote = mRootView.findViewById(R.id.layout_vote);
            mLayoutVote.setOnClickListener((v) -> {
                showVoteFragment();
            });

            mLayoutFragment = (FrameLayout)mRootView.findViewById(R.id.create_fragment_container);
            mLayoutNoAuthority = (LinearLayout)mRootView.findViewById(R.id.layout_no_authority);

            // The observers are bound to the fragment's lifecycle. The three authority values each
            // refresh one entry's enabled state, and the finish signal decides which child to
            // show.
            mAuthorityViewMode = getFragmentViewModel(PublishAuthorityViewModel.class);
            mAuthorityViewMode.mCreateSignupLD.observe(this, auth-> signUpAuthObserve());
            mAuthorityViewMode.mCreatePKLD.observe(this, auth-> pkAuthObserve());
            mAuthorityViewMode.mCreateVoteLD.observe(this, auth-> voteAuthObserve());
            mAuthorityViewMode.mGetFinishLD.observe(this, object-> finishObserve());
            // Initial fetch. The echo data, if any, is routed only after the finish signal
            // arrives, so authority is known before a child is chosen.
            getAuthority(Long.valueOf(mGroupId));

            // 添加群成员变化监听
            mGroupMemberObserver = new IGroupMemberChangedObserver() {
                @Override
                public void onAddGroupMember(long gid, List<GroupMember> groupMembers) {
                    getAuthority(gid);
                }

                @Override
                public void onRemoveGroupMember(long gid, List<String> list) {
                    getAuthority(gid);
                }

                @Override
                public void onInviteGroupMemberAccept(long gid, GroupMember groupMember) {
                    getAuthority(gid);
                }

                @Override
                public void onGroupMemberQuit(long gid, String s) {
                    getAuthority(gid);
                }

                @Override
                public void onGroupMemberInit(long gid, List<GroupMember> list) {

                }

                @Override
                public void onGroupMemberRoleChange(long gid, List<String> list, RoleInfo roleInfo) {
                    getAuthority(gid);
                }

                @Override
                public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> list) {
                    getAuthority(gid);
                }
            };
            MyGroups.INSTANCE.addGroupMemberChangedObserver(mGroupMemberObserver);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The observer is removed in onDestroy rather than onDestroyView, because it is registered
        // only with the first root view and must live as long as the instance.
        super.onDestroy();
        if (mGroupMemberObserver != null) {
            MyGroups.INSTANCE.removeGroupMemberChangedObserver(mGroupMemberObserver);
        }
    }

    private void getAuthority(long gid) {
        // The event's gid is compared with the parsed group id. For example, with mGroupId "42",
        // an event for group 42 triggers a fetch and one for 43 is ignored.
        if (gid == Long.valueOf(mGroupId)) {
            mAuthorityViewMode.getAuthority(getActivity(), mGroupId);
        }
    }

    private void signUpAuthObserve() {
        // The icon and both texts follow the permission. With no value yet, the entry stays
        // disabled, but clicks still reach showSignUpFragment, which then shows the no-authority
        // view.
        boolean auth = hasAuth(mAuthorityViewMode.mCreateSignupLD);
        mIvSignUpIcon.setEnabled(auth);
        mTvSignUp1.setEnabled(auth);
        mTvSignUp2.setEnabled(auth);
    }

    private void pkAuthObserve() {
        boolean auth = hasAuth(mAuthorityViewMode.mCreatePKLD);
        mIvPKIcon.setEnabled(auth);
        mTvPK1.setEnabled(auth);
        mTvPK2.setEnabled(auth);
    }

    private void voteAuthObserve() {
        boolean auth = hasAuth(mAuthorityViewMode.mCreateVoteLD);
        mIvVoteIcon.setEnabled(auth);
        mTvVote1.setEnabled(auth);
        mTvVote2.setEnabled(auth);
    }

    private void selectedIcon(int type) {
        // At most one flag is true for distinct scope types. For example, GROUP_PK marks only the
        // PK layout and texts as selected; the icons are not given a selected state.
        boolean isSignUp = type == ScopeTypeSub.GROUP_SIGN_UP.getType();
        boolean isPk = type == ScopeTypeSub.GROUP_PK.getType();
        boolean isVote = type == ScopeTypeSub.GROUP_VOTE.getType();

        mLayoutSignUp.setSelected(isSignUp);
        mTvSignUp1.setSelected(isSignUp);
        mTvSignUp2.setSelected(isSignUp);

        mLayoutPK.setSelected(isPk);
        mTvPK1.setSelected(isPk);
        mTvPK2.setSelected(isPk);

        mLayoutVote.setSelected(isVote);
        mTvVote1.setSelected(isVote);
        mTvVote2.setSelected(isVote);
    }

    private void finishObserve() {
        // Echo data is routed by its scope type, and the matching show method seeds or refreshes
        // that child. A scope type that matches none of the three falls through to the default
        // below.
        if (mVoteInfo != null) {
            if (mVoteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                showSignUpFragment(mVoteInfo);
                return;
            }
            if (mVoteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_PK.getType()) {
                showPKFragment(mVoteInfo);
                return;
            }
            if (mVoteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_VOTE.getType()) {
                showVoteFragment(mVoteInfo);
                return;
            }
        }
        // Later finish signals, such as those from member changes, leave an already shown child in
        // place instead of jumping back to sign-up.
        if (mCurrentFragment == null) {
            showSignUpFragment();
        }
    }

    private boolean hasAuth(MutableLiveData<Boolean> liveData) {
        // An unset value counts as no permission, so null and false both give false.
        return liveData.getValue() != null && liveData.getValue();
    }

    private void showSignUpFragment() {
        showSignUpFragment(null);
    }

    private void showSignUpFragment(VoteInfo voteInfo) {
        // A click passes null here, which clears the echo data for later finish signals.
        mVoteInfo = voteInfo;

        // 切换样式
        selectedIcon(ScopeTypeSub.GROUP_SIGN_UP.getType());
        // 无权限
        if (!hasAuth(mAuthorityViewMode.mCreateSignupLD)) {
            // Without permission, only the notice is shown. No child is created or hidden, and
            // mCurrentFragment keeps its old value.
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
        } else {
            mLayoutNoAuthority.setVisibility(View.GONE);
            mLayoutFragment.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The child is created once and reused. Switching tabs only shows and hides children,
            // so each form keeps its state.
            if (mSignUpFragment == null) {
                // New echo data seeds the child only when its scope type is sign-up, so, for
                // example, a vote draft never fills the sign-up form.
                if (voteInfo != null && voteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    mSignUpFragment = PublishSignUpFragment.newInstance(mBizContextId, mGroupId, voteInfo);
                } else {
                    mSignUpFragment = PublishSignUpFragment.newInstance(mBizContextId, mGroupId, null);
                }
                transaction.add(R.id.create_fragment_container, mSignUpFragment);
            } else if (voteInfo != null) {
                mSignUpFragment.reCreateSignUp(voteInfo);
            }
            // Showing this child and hiding both siblings happen in one transaction, so only one
            // form is visible in the shared container.
            transaction.show(mSignUpFragment);
            if (mPKFragment != null) {
                transaction.hide(mPKFragment);
            }
            if (mVoteFragment != null) {
                transaction.hide(mVoteFragment);
            }
            // commit is applied asynchronously by the child FragmentManager, but mCurrentFragment
            // is set at once.
            transaction.commit();
            mCurrentFragment = mSignUpFragment;
        }
    }

    private void showPKFragment() {
        showPKFragment(null);
    }

    private void showPKFragment(VoteInfo voteInfo) {
        // Works like showSignUpFragment, but checks PK permission and shows the PK child.
        mVoteInfo = voteInfo;

        // 切换样式
        selectedIcon(ScopeTypeSub.GROUP_PK.getType());
        if (!hasAuth(mAuthorityViewMode.mCreatePKLD)) {
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
        } else {
            mLayoutNoAuthority.setVisibility(View.GONE);
            mLayoutFragment.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (mPKFragment == null) {
                // Only PK-type echo data seeds a new PK child; any other type starts an empty
                // form.
                if (voteInfo != null && voteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_PK.getType()) {
                    mPKFragment = PublishPKFragment.newInstance(mBizContextId, mGroupId, voteInfo);
                } else {
                    mPKFragment = PublishPKFragment.newInstance(mBizContextId, mGroupId, null);
                }
                transaction.add(R.id.create_fragment_container, mPKFragment);
            } else if (voteInfo != null) {
                // An existing PK child receives non-null echo data through reCreatePK.
                mPKFragment.reCreatePK(voteInfo);
            }
            transaction.show(mPKFragment);
            if (mSignUpFragment != null) {
                transaction.hide(mSignUpFragment);
            }
            if (mVoteFragment != null) {
                transaction.hide(mVoteFragment);
            }
            transaction.commit();
            mCurrentFragment = mPKFragment;
        }
    }

    private void showVoteFragment() {
        showVoteFragment(null);
    }

    private void showVoteFragment(VoteInfo voteInfo) {
        // Works like showSignUpFragment, but checks vote permission and shows the vote child.
        mVoteInfo = voteInfo;

        // 切换样式
        selectedIcon(ScopeTypeSub.GROUP_VOTE.getType());
        if (!hasAuth(mAuthorityViewMode.mCreateVoteLD)) {
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
        } else {
            mLayoutNoAuthority.setVisibility(View.GONE);
            mLayoutFragment.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (mVoteFragment == null) {
                // Only vote-type echo data seeds a new vote child; any other type starts an empty
                // form.
                if (voteInfo != null && voteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_VOTE.getType()) {
                    mVoteFragment = PublishVoteFragment.newInstance(mBizContextId, mGroupId, voteInfo);
                } else {
                    mVoteFragment = PublishVoteFragment.newInstance(mBizContextId, mGroupId, null);
                }
                transaction.add(R.id.create_fragment_container, mVoteFragment);
            } else if (voteInfo != null) {
                // An existing vote child receives non-null echo data through reCreateVote.
                mVoteFragment.reCreateVote(voteInfo);
            }
            // Shows the vote child and hides the PK and sign-up children if they exist, in the
            // same transaction.
            transaction.show(mVoteFragment);
            if (mPKFragment != null) {
                transaction.hide(mPKFragment);
            }
            if (mSignUpFragment != null) {
                transaction.hide(mSignUpFragment);
            }
            transaction.commit();
            mCurrentFragment = mVoteFragment;
        }
    }
}
