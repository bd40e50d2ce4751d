/*
 * Shows a confirmation dialog warning that attachments are still uploading before a paper is
 * submitted. newInstance stores the core config in the shared ExpConfigManager and packs the
 * session id and pending count into arguments, which the @Restore fields read back. afterCreate
 * then binds the views and fills in the title, a message with the count highlighted, and a tip
 * built from the cached answer config's upload time limit. Cancel only dismisses; confirm
 * dismisses and then calls the OnBtnClickListener set through setOnBtnClickListener.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;

public class UploadingWarningDialogFragment extends BaseCoreDialogFragment {
    public static final String TAG = "ManualSubmitDialogFragment";
    private static final String UPLODING_COUNT = "UPLODING_COUNT";
    @Restore("SESSION_ID")
    private String mSessionId;

    @Restore(UPLODING_COUNT)
    private int mUploadingCount;
    protected TextView mTvConfirmContentTip;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected LinearLayout mLlConfirm;
    protected RelativeLayout mRlLoading;
    protected TextView mTvLoadingContent;
    protected Button mBtnConfirmCancel;
    protected Button mBtnConfirmSure;
    /**
     * Held only as a plain field, not in the arguments, so a recreated dialog has a null listener
     * until setOnBtnClickListener is called again; until then, confirm just dismisses.
     */
    private OnBtnClickListener mListener;

    public static UploadingWarningDialogFragment newInstance(ExpCoreConfig coreConfig, int count) {
        // Sets the process-wide core config as a side effect before the fragment exists; a null
        // config is still stored and yields an empty session id.
        ExpConfigManager.getInstance().setCoreConfig(coreConfig);
        UploadingWarningDialogFragment fragment = FragmentBuilder.create(new UploadingWarningDialogFragment())
                .putString("SESSION_ID", (null != coreConfig) ? coreConfig.getSessionId() : "")
                .putInt(UPLODING_COUNT, count)
                .build();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must run first, because every view field stays null until initView looks it up.
        initView();

        mTvConfirmTitle.setText(R.string.ele_exp_core_uploading_waring_title);
        mTvConfirmContent.setText(getUploadingContent());
        mTvConfirmContentTip.setText(getUploadingContentTip());
        mTvConfirmContentTip.setVisibility(View.VISIBLE);

        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (mListener != null) {
                    mListener.onSureClicked();
                }
            }
        });
        mBtnConfirmSure.setText(R.string.ele_exp_core_submit);
    }

    private void initView() {
        // The layout has both a confirm block and a loading block; only the confirm views get
        // content in this class.
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mTvConfirmContentTip = (TextView) findView(R.id.tv_confirm_content_tip);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    private SpannableString getUploadingContent() {
        String content = AppContextUtil
                .getString(R.string.ele_exp_core_submit_answer_attachment_uploading, mUploadingCount);
        SpannableString spCount = new SpannableString(content);

        String resCount = AppContextUtil.getString(R.string.ele_exp_core_submit_answer_attachment_uploading);
        // Finds the placeholder in the raw template so the span lands on the digits in the
        // formatted text. This holds only while the template has nothing but plain text before %d.
        // The span length is the digit count: count 12 with %d at index 5 colors indices 5 to 7.
        int resCountIndex = resCount.indexOf("%d");
        spCount.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)),
                resCountIndex, String.valueOf(mUploadingCount).length() + resCountIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spCount;
    }

    private SpannableString getUploadingContentTip() {
        // Stays 0 when no answer or config is cached, so the tip then shows 0.
        int time = 0;
        UserPaperAnswer userPaperAnswer = ExpCacheManager.getInstance().getUserPaperAnswer();
        if (userPaperAnswer != null) {
            AnswerConfig answerConfig = userPaperAnswer.getAnswerConfig();
            if (answerConfig != null) {
                // Integer division truncates: a limit of 150 gives 2, and anything under 60 gives
                // 0.
                time = answerConfig.getAttachmentUploadTimeLimit() / 60;
            }
        }

        String content = AppContextUtil
                .getString(R.string.ele_exp_core_submit_attachment_uploading_tip, time);
        SpannableString spCount = new SpannableString(content);

        String resCount = AppContextUtil.getString(R.string.ele_exp_core_submit_attachment_uploading_tip);
        // Same placement rule as getUploadingContent, with the span width taken from the digits of
        // time.
        int resCountIndex = resCount.indexOf("%d");
        spCount.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)),
                resCountIndex, String.valueOf(time).length() + resCountIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spCount;
    }

    private int getUploadingCount(String sessionId) {
        List<UploadTaskInfo> uploadTaskInfoList = AttachmentUploadTaskDataManager
                .getInstance()
                .getUploadTaskInfoList(sessionId);
        int count = 0;
        // A null or empty task list yields 0.
        if (null != uploadTaskInfoList && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                // Counts every task not in STATUS_SUCCESS, so failed and in-progress tasks both
                // count: statuses success, failed and uploading give 2.
                if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 点击按钮事件
     */
    public interface OnBtnClickListener {
        /**
         * Called from the confirm button after the dialog is dismissed.
         */
        void onSureClicked();
    }
}
