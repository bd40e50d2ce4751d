/*
 * Drives a screen for publishing a two-option PK vote in a discussion group. The title, the two
 * option fields, the end time and the two toggles each write into LiveData held by
 * PublishViewModel, and observers on that LiveData recompute whether the publish button is enabled
 * and keep the views in sync. Tapping publish shows a confirmation dialog, runs a sensitive-word
 * check on the title and options, then calls the view model's publish, whose response is handled
 * in publishObserve. setArguments must run before onCreateView because the view model is
 * initialised with the group id it stores, and reCreatePK needs the views and view model that
 * onCreateView creates.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishPKFragment extends BasicFragment {

    /**
     * The same tag is used to show the loading dialog in publishPK and to dismiss it in
     * publishObserve, so the two must stay equal.
     */
    private static final String PUBLISH_LOADING_DIA_TAG = "publish_pk_loading_dia_tag";
    private EditText mEtItem1;
    private EditText mEtItem2;
    /**
     * Comes from the "vote_info" argument or from reCreatePK; when non-null, onCreateView
     * pre-fills the form from it.
     */
    private VoteInfo mVoteInfo;
    private TextView mTvPublish;
    private PublishSelectTimeItemView mEndTimeView;

    public PublishToggleBtnItemView mCreatorJoinView;
    public PublishToggleBtnItemView mAnonymousView;
    private PublishViewModel mPublishViewModel;
    private String mGroupId;


    /**
     * PK发布Fragment
     *
     * @param bizContextId 业务ID
     * @param groupId      讨论组ID
     * @param voteInfo     重新发起时的投票信息，可为空
     */
      public static PublishPKFragment newInstance(String bizContextId, String groupId, VoteInfo voteInfo) {

        // These keys must match the ones read back in setArguments; bizContextId is stored but not
        // read there.
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putString("group_id", groupId);
        // The vote info is optional: without the key, getSerializable returns null and the form
        // starts empty.
        if (voteInfo != null) {
            bundle.putSerializable("vote_info", voteInfo);
        }
        PublishPKFragment fragment = new PublishPKFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A null bundle is skipped entirely, so mGroupId stays null and no exception is thrown.
        if (args != null) {
            Serializable voteInfo = args.getSerializable("vote_info");
            if (voteInfo != null) {
                mVoteInfo = (VoteInfo) voteInfo;
            }
            String groupID = args.getString("group_id");
            // A null or empty group id throws at argument time, before any view is built.
            if (groupID == null || groupID.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }
            mGroupId = groupID;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is kept across calls, so inflation, listeners and observers are set up
        // only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_pk, container, false);

            EditText etTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
            TextView tvTitleNum = (TextView) mRootView.findViewById(R.id.tv_publish_title_num);
            mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
            // The view model is initialised for this group with the GROUP_PK scope before any
            // observer is attached; reCreatePK may later overwrite it with an existing vote.
            mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_PK.getType());

            mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_pk);
            mTvPublish.setOnClickListener(v -> publishPK());
            // Observers use the activity as lifecycle owner, so they stay registered for as long
            // as the activity lives.
            mPublishViewModel.mPublishResponseLD.observe(getActivity(), response -> publishObserve());

            // Binds the title field to mTitleLD with a counter shown in tvTitleNum and a limit of
            // 20.
            ViewBinder.bind(getActivity(), etTitle, tvTitleNum, 20, mPublishViewModel.mTitleLD);
            mPublishViewModel.mTitleLD.observe(getActivity(), title -> isPublishEnable());

            mEtItem1 = (EditText) mRootView.findViewById(R.id.et_publish_pk_item_1);
            mEtItem1.setHint(getString(R.string.ndvote_group_publish_item_hint, 1));
            ImageView ivClear1 = (ImageView) mRootView.findViewById(R.id.iv_clear_1);
            // The index ties each field to a fixed slot in the item list: 0 for the first option,
            // 1 for the second.
            editItem(mEtItem1, ivClear1, 0);

            mEtItem2 = (EditText) mRootView.findViewById(R.id.et_publish_pk_item_2);
            mEtItem2.setHint(getString(R.string.ndvote_group_publish_item_hint, 2));
            ImageView ivClear2 = (ImageView) mRootView.findViewById(R.id.iv_clear_2);
            editItem(mEtItem2, ivClear2, 1);

            mPublishViewModel.mVoteItemLD.observe(getActivity(), items -> isPublishEnable());

            mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_pk_end_time);
            mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
            mPublishViewModel.mEndTimeLD.observe(getActivity(), endTime -> endTimeObserve());


            mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_pk_creator_join);
            mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
            mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
            mPublishViewModel.mCreatorJoinLD.observe(getActivity(), join -> creatorJoinObserve());

            mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_pk_anonymous_statistics);
            mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
            mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
            mPublishViewModel.mAnonymousLD.observe(getActivity(), anonymous -> anonymousObserve());

            // Runs last so that setting the option texts fires the text watchers and fills
            // mVoteItemLD through the normal path.
            if (mVoteInfo != null) {
                reCreatePK(mVoteInfo);
            }
        }
        return mRootView;
    }

    public void reCreatePK(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        mPublishViewModel.initVoteInfo(mVoteInfo);
        List<VoteItem> list = mVoteInfo.getItems();
        // Requires at least two items and copies only the first two; with fewer, the option fields
        // stay empty.
        if (list != null && list.size() > 1) {
            mEtItem1.setText(mVoteInfo.getItems().get(0).getItemText());
            mEtItem2.setText(mVoteInfo.getItems().get(1).getItemText());

        }
    }


    /**
     * 对编辑框进行处理
     *
     * @param editText 编辑框对象
     * @param ivClear  清除按钮对象
     * @param index    表示第几个选项
     */
    private void editItem(final EditText editText, final ImageView ivClear, final int index) {
        // Setting an empty text fires onTextChanged, which hides this button and blanks the
        // matching item.
        ivClear.setOnClickListener(v -> {
            editText.setText("");
        });

        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                // If the list does not exist yet, two empty items are created. For example, typing
                // "A" into the second field first gives item 0 with a null text and item 1 with
                // "A", so publish stays disabled.
                List<VoteItem> itemList = mPublishViewModel.mVoteItemLD.getValue();
                if (itemList == null) {
                    itemList = new ArrayList<>(2);
                    itemList.add(new VoteItem());
                    itemList.add(new VoteItem());
                }
                VoteItem item = itemList.get(index);
                item.setItemText(s.toString());
                // The item is changed in place, so the list is set again to notify the observers
                // that run isPublishEnable.
                mPublishViewModel.mVoteItemLD.setValue(itemList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void publishPK() {
        // Builds the vote from the current LiveData values; the dialog and the sensitive check
        // work on this snapshot.
        final VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();

        GroupUtil.showPublishDialog(getActivity(), voteInfo, new GroupUtil.OnDialogListener() {
            @Override
            public void OnRightClick() {
                // The title and every option text are sent together to one sensitive-word check.
                List<String> toMatchList = new ArrayList<>(3);
                toMatchList.add(voteInfo.getTitle());
                for (VoteItem item : voteInfo.getItems()) {
                    toMatchList.add(item.getItemText());
                }
                String name = SensitiveFilterHelper.getSensitiveResult(
                        getActivity(), getString(R.string.ndvote_component_name), toMatchList);
                // Publishing continues only when the check returns an empty name; otherwise
                // nothing more happens in this method.
                if (TextUtils.isEmpty(name)) {
                    DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "", false);

                    // The anonymous PK statistic is recorded only when the vote's anonymous value
                    // equals Anonymous.DISABLED's value.
                    if (voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_anonymousPK_count", null);
                    }

                    StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_PK_click", null);

                    // The result arrives through mPublishResponseLD, which triggers
                    // publishObserve.
                    mPublishViewModel.publish(mBizContextId);
                }
            }
        });
    }


    private void publishObserve() {
        // The loading dialog is dismissed before the response is examined, whatever the outcome.
        DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
        BasicViewModel.Response response = mPublishViewModel.mPublishResponseLD.getValue();
        // A null response finishes the hosting activity, if it is still attached.
        if (response == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // A sensitive-content exception from the server is passed to the filter helper; any
            // other response has its message shown as a toast.
            if (response.getThrowable() != null
                    && SensitiveFilterHelper.isSensitiveException(response.getThrowable())) {
                SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) response.getThrowable());
            } else {
                ToastUtils.show(getActivity(), response.getMessage());
            }
        }
    }


    private void isPublishEnable() {
        // Checks run in order: title, end time, item list, then each item. The first failing check
        // disables the button, and a whitespace-only title counts as empty.
        if (mPublishViewModel.mTitleLD.getValue() == null || TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mEndTimeLD.getValue() == null) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mVoteItemLD.getValue() == null) {
            mTvPublish.setEnabled(false);
        } else {
            List<VoteItem> list = mPublishViewModel.mVoteItemLD.getValue();
            if (list != null) {
                for (VoteItem item : list) {
                    // Any option that is null, empty or only whitespace disables the button and
                    // ends the loop early.
                    if (item.getItemText() == null || TextUtils.isEmpty(item.getItemText().trim())) {
                        mTvPublish.setEnabled(false);
                        return;
                    }
                }
                mTvPublish.setEnabled(true);
            } else {
                mTvPublish.setEnabled(false);
            }
        }
    }


    private void endTimeObserve() {
        // Shows the new end time, then rechecks the button, because the end time is one of its
        // conditions.
        mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
        isPublishEnable();
    }

    private void creatorJoinObserve() {
        Integer value = mPublishViewModel.mCreatorJoinLD.getValue();
        // A null value leaves the toggle unchecked; it is checked only when the value equals
        // CreatorJoin.JOIN.
        mCreatorJoinView.setChecked(value != null && value == CreatorJoin.JOIN.getValue());
    }

    private void anonymousObserve() {
        Integer value = mPublishViewModel.mAnonymousLD.getValue();
        // A null value leaves the toggle unchecked; it is checked only when the value equals
        // Anonymous.DISABLED.
        mAnonymousView.setChecked(value != null && value == Anonymous.DISABLED.getValue());
    }
}
