/*
 * Drives the screen for creating a group vote: it binds a title field, a text/image type switch, a
 * list of options, a max-selection type, an end time and two toggles to LiveData fields of
 * PublishViewModel, and each observer pushes changes back into the views and, for title, items and
 * end time, re-checks whether the publish button is enabled. Publishing validates the options,
 * shows a confirmation dialog, runs a sensitive-word check and calls the view model, whose
 * response LiveData then closes the activity or reports an error. Results from the type picker and
 * the photo picker come back through onActivityResult. Arguments must be set before onCreateView,
 * and reCreateVote needs the view already built.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupSelectVoteTypeActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.PublishVoteItemAdapter;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishSelectTimeItemView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishToggleBtnItemView;
import com.nd.sdp.android.ndvote.util.DialogUtil;
import com.nd.sdp.android.ndvote.util.PhotoPickerHelper;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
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

public class PublishVoteFragment extends BasicFragment {

    /**
     * Shared tag so the loading dialog shown on confirm is the same one dismissed when the publish
     * response arrives.
     */
    private static final String PUBLISH_LOADING_DIA_TAG = "publish_vote_loading_dia_tag";

    private PublishViewModel mPublishViewModel;

    private RadioButton mRbTypeText;
    private RadioButton mRbTypeImage;

    private RecyclerView mItemsLayout;
    private PublishVoteItemAdapter mVoteItemAdapter;

    private TextView mTvMacCount;

    private PublishSelectTimeItemView mEndTimeView;

    public PublishToggleBtnItemView mCreatorJoinView;
    public PublishToggleBtnItemView mAnonymousView;
    private TextView mTvPublish;

    /**
     * Request codes that onActivityResult uses to tell the max-count type picker result from the
     * image picker result.
     */
    private static final int REQUEST_SELECT_TYPE = 1;
    private static final int REQUEST_SELECT_IMAGE = 2;

    /**
     * Vote to pre-fill the form with, taken from the "vote_info" argument when present and
     * replaced on each reCreateVote call.
     */
    private VoteInfo mVoteInfo;
    private String mGroupId;

    public PublishVoteFragment() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Packs the ids and the optional vote into arguments; a null vote simply leaves "vote_info"
     * out, while a null or empty group id makes setArguments throw.
     */
    public static PublishVoteFragment newInstance(String bizContextId, String groupId, VoteInfo vote) {
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putString("group_id", groupId);
        if (vote != null) {
            bundle.putSerializable("vote_info", vote);
        }
        PublishVoteFragment fragment = new PublishVoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            Serializable serializable = args.getSerializable("vote_info");
            if (serializable != null) {
                mVoteInfo = (VoteInfo) serializable;
            }

            String groupId = args.getString("group_id");
            if (groupId == null || groupId.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }
            mGroupId = groupId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree and all observers are built only once; later calls return the cached root,
        // so observers are not registered twice.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_vote, container, false);

            EditText etTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
            TextView tvTitleNum = (TextView) mRootView.findViewById(R.id.tv_publish_title_num);

            mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
            // Initialises the view model for this group with the group-vote scope before any
            // observer reads its LiveData.
            mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_VOTE.getType());

            mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_vote);
            mTvPublish.setOnClickListener(v -> publishVote());
            // Observers use the activity as lifecycle owner, so they stay active as long as the
            // host activity rather than this fragment's view.
            mPublishViewModel.mPublishResponseLD.observe(getActivity(), response -> publishObserve());

            ViewBinder.bind(getActivity(), etTitle, tvTitleNum, 20, mPublishViewModel.mTitleLD);
            mPublishViewModel.mTitleLD.observe(getActivity(), title -> isPublishEnable());

            RadioGroup rgType = (RadioGroup) mRootView.findViewById(R.id.rg_group_vote_type);
            mRbTypeText = (RadioButton) mRootView.findViewById(R.id.rb_group_vote_type_text);
            mRbTypeImage = (RadioButton) mRootView.findViewById(R.id.rb_group_vote_type_image);
            rgType.setOnCheckedChangeListener(onRadioGroupClickListener());
            mPublishViewModel.mVoteTypeLD.observe(getActivity(), type -> voteTypeObserve());

            mItemsLayout = (RecyclerView) mRootView.findViewById(R.id.layout_vote_items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mItemsLayout.setLayoutManager(layoutManager);
            mVoteItemAdapter = new PublishVoteItemAdapter(getActivity());
            mVoteItemAdapter.setImageClickListener(() -> onImageClickListener());
            // Item list changes only re-check the publish button; the adapter itself is given the
            // list LiveData in reCreateVote.
            mPublishViewModel.mVoteItemLD.observe(getActivity(), list -> isPublishEnable());

            mTvMacCount = (TextView) mRootView.findViewById(R.id.tv_group_view_vote_item_type);
            mRootView.findViewById(R.id.layout_vote_item_type).setOnClickListener(v -> gotoSelectType());
            mPublishViewModel.mVoteMaxLD.observe(getActivity(), filterType -> maxCountObserve());

            mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_vote_end_time);
            // The end-time view writes the chosen time into mEndTimeLD; endTimeObserve then shows
            // it and re-checks the publish button.
            mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
            mPublishViewModel.mEndTimeLD.observe(getActivity(), time -> endTimeObserve());

            mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_vote_creator_join);
            mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
            mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
            mPublishViewModel.mCreatorJoinLD.observe(getActivity(), creatorJoin -> creatorJoinObserve());

            mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_vote_anonymous_statistics);
            mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
            mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
            mPublishViewModel.mAnonymousLD.observe(getActivity(), anonymous -> anonymousObserve());

            // The radio listener is already attached, so checking the text button here also sets
            // mVoteTypeLD to 0 and, through voteTypeObserve, puts the adapter in text mode.
            mRbTypeText.setChecked(true);

            // Runs last because it needs both the view model and the adapter created above.
            reCreateVote(mVoteInfo);
        }
        return mRootView;
    }

    /**
     * Reloads the form from the given vote and reattaches the adapter; calling it before
     * onCreateView fails because mPublishViewModel and mVoteItemAdapter are still null.
     */
    public void reCreateVote(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        mPublishViewModel.initVoteInfo(mVoteInfo);
        mVoteItemAdapter.setItems(mPublishViewModel.mVoteItemLD);
        mItemsLayout.setAdapter(mVoteItemAdapter);
    }

    private void publishVote() {

        // Without a selected max-count type or an item list the tap is ignored with no message.
        VoteCountType voteType = mPublishViewModel.mVoteMaxLD.getValue();
        List<VoteItem> list = mPublishViewModel.getItemList();

        if (list == null || voteType == null) {
            return;
        }

        // Type 1 means image options: each item must have both an uploaded image id and non-blank
        // text, and the first item missing either stops the publish with a toast.
        if (mPublishViewModel.mVoteTypeLD.getValue() != null && mPublishViewModel.mVoteTypeLD.getValue() == 1) {//选项为图片
            for (VoteItem item : list) {
                if (TextUtils.isEmpty(item.getDentryId())) {
                    ToastUtils.show(getActivity(), R.string.ndvote_group_publish_empty_image);
                    return;
                }

                if (item.getItemText() == null || TextUtils.isEmpty(item.getItemText().trim())) {
                    ToastUtils.show(getActivity(), R.string.ndvote_group_publish_empty_text);
                    return;
                }
            }
        }

        // There must be at least one more option than the max-count number; for example a count of
        // 2 needs 3 or more options, so 2 options are rejected.
        int maxCount = voteType.getTypeCount();
        if (maxCount + 1 > list.size()) {
            ToastUtils.show(getActivity(), R.string.ndvote_group_publish_vote_count_too);
            return;
        }

        VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();
        GroupUtil.showPublishDialog(getActivity(), voteInfo, new GroupUtil.OnDialogListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void OnRightClick() {
                List<String> sensitiveList = new ArrayList<>(3);
                sensitiveList.add(voteInfo.getTitle());
                for (VoteItem item : voteInfo.getItems()) {
                    sensitiveList.add(item.getItemText());
                }
                String s = SensitiveFilterHelper.getSensitiveResult(getActivity(), getString(R.string.ndvote_component_name), sensitiveList);
                if (TextUtils.isEmpty(s)) {
                    DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "", false);
                    // An extra statistics event is sent when the anonymous setting equals
                    // Anonymous.DISABLED, before the general vote-click event.
                    if (voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()) {
                        StatisticsUtils.aspectStatisticsEvent(getActivity(),
                                "IM_moblieGroupstatistics_statistics_anonymousVote_count", null);
                    }
                    StatisticsUtils.aspectStatisticsEvent(getActivity(),
                            "IM_moblieGroupstatistics_statistics_vote_click", null);
                    // The outcome arrives later through mPublishResponseLD, whose observer
                    // dismisses the loading dialog shown above.
                    mPublishViewModel.publish(mBizContextId);
                }
            }
        });
    }

    private RadioGroup.OnCheckedChangeListener onRadioGroupClickListener() {
        // Maps the checked radio id to the vote type value: 0 for text, 1 for image; any other id
        // leaves the type unchanged.
        return (radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_group_vote_type_text) {
                mPublishViewModel.mVoteTypeLD.setValue(0);
            } else if (checkedId == R.id.rb_group_vote_type_image) {
                mPublishViewModel.mVoteTypeLD.setValue(1);
            }
        };
    }

    private void onImageClickListener() {
        // Opens the picker for a single photo; the chosen path is handled under
        // REQUEST_SELECT_IMAGE in onActivityResult.
        PhotoPickerHelper.startPhotoPickerForOne(this, REQUEST_SELECT_IMAGE);
    }

    private void voteTypeObserve() {
        // Keeps the radio buttons and adapter mode in step with mVoteTypeLD; any value other than
        // 0 is shown as image mode.
        if (mPublishViewModel.mVoteTypeLD.getValue() == null) {
            return;
        }

        int type = mPublishViewModel.mVoteTypeLD.getValue();
        if (type == 0) {//选择文字
            mRbTypeText.setChecked(true);
            mVoteItemAdapter.setVoteTypeText(true);
        } else {//选择图片
            mRbTypeImage.setChecked(true);
            mVoteItemAdapter.setVoteTypeText(false);
        }
    }

    private void maxCountObserve() {
        // Shows the name of the selected max-count type; a null value leaves the previous text.
        if (mPublishViewModel.mVoteMaxLD.getValue() != null) {
            mTvMacCount.setText(mPublishViewModel.mVoteMaxLD.getValue().getTypeName());
        }
    }

    private void gotoSelectType() {
        // Falls back to 3 options when the view model has no item list, so the picker still gets a
        // count.
        int count = 3;
        List<VoteItem> list = mPublishViewModel.getItemList();
        if (list != null) {
            count = list.size();
        }

        GroupSelectVoteTypeActivity.start(this, count, mPublishViewModel.mVoteMaxLD.getValue(), REQUEST_SELECT_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A type result is applied whenever data is present, without checking resultCode; an image
        // result needs RESULT_OK and data.
        if (requestCode == REQUEST_SELECT_TYPE) {
            if (data != null) {
                // The extra may be null, in which case mVoteMaxLD is set to null and publishVote
                // will ignore taps.
                VoteCountType type = (VoteCountType) data.getSerializableExtra("key_vote_type_selected");
                mPublishViewModel.mVoteMaxLD.setValue(type);
            }
        } else if (requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            if (data == null) {
                return;
            }

            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if (result == null || result.getPickerDataList() == null || result.getPickerDataList().isEmpty()) {
                return;
            }

            // Only the first picked entry is used; the adapter's updateImage call decides which
            // option receives the path.
            String path = result.getPickerDataList().get(0).getPath();
            mVoteItemAdapter.updateImage(path);
        }
    }

    private void publishObserve() {
        // Dismisses the loading dialog first, whatever the outcome.
        DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
        BasicViewModel.Response response = mPublishViewModel.mPublishResponseLD.getValue();
        // A null response value is taken as success and closes the host activity; a non-null value
        // is reported as an error.
        if (response == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (response.getThrowable() != null
                    && SensitiveFilterHelper.isSensitiveException(response.getThrowable())) {
                // Server-side sensitive-word errors get dedicated handling; every other error
                // shows the response message as a toast.
                SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) response.getThrowable());
            } else {
                ToastUtils.show(getActivity(), response.getMessage());
            }
        }
    }

    /**
     * Disables publishing when the title is blank, no end time is set, the item list is null, or
     * any option text is blank; an empty item list passes this check and enables the button.
     */
    private void isPublishEnable() {
        if (mPublishViewModel.mTitleLD.getValue() == null || TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mEndTimeLD.getValue() == null) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mVoteMaxLD == null) {
            mTvPublish.setEnabled(false);
        } else {
            List<VoteItem> list = mPublishViewModel.getItemList();
            if (list != null) {
                for (VoteItem item : list) {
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
        // Shows the new time and re-checks the button, since mEndTimeLD has no other observer
        // calling isPublishEnable.
        mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
        isPublishEnable();
    }

    private void creatorJoinObserve() {
        Integer join = mPublishViewModel.mCreatorJoinLD.getValue();
        boolean yes = false;
        // The toggle is checked only when the value equals CreatorJoin.JOIN; null or any other
        // value unchecks it.
        if (join != null && join == CreatorJoin.JOIN.getValue()) {
            yes = true;
        }
        mCreatorJoinView.setChecked(yes);
    }

    private void anonymousObserve() {
        Integer anonymous = mPublishViewModel.mAnonymousLD.getValue();
        boolean yes = false;
        // The anonymous-statistics toggle is checked only when the value equals
        // Anonymous.DISABLED, the same value publishVote uses for the anonymous event; null
        // unchecks it.
        if (anonymous != null && anonymous == Anonymous.DISABLED.getValue()) {
            yes = true;
        }
        mAnonymousView.setChecked(yes);
    }
}
