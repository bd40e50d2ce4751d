/*
 * Shows the confirmation dialog for leaving the exam, saves pending answers through ExitPresenter,
 * then posts an exit event. showDialog stores the ExpCoreConfig in ExpConfigManager and passes
 * only its session id in the arguments. afterCreate looks the config up by that id and takes the
 * ProblemContext from ExpCacheManager, and stops before creating the presenter or wiring the views
 * if either is missing. While a photo upload is still running, the first confirm only swaps in the
 * normal message and a second tap is needed. Otherwise the confirm starts the presenter, which
 * shows the loading panel and ends in onSaveSuccess, onSaveFail or onExit; each of these dismisses
 * the dialog and posts the exit.
 */
package com.nd.ele.android.exp.core.extra.exit;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.ele.android.exp.core.extra.photo.CsUploadPhoto;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 离开确认&退出弹窗
 */

public class ExitDialogFragment extends BaseCoreDialogFragment implements ExitContract.View {
    public static final String TAG = "ExitDialogFragment";
    public static final String CONTENT = "content";

    /**
     * Starts as true and is recomputed in initView; the confirm handler sets it to true after the
     * first warning, which is what makes the second tap exit.
     */
    private boolean mAttachmentUploadDone = true; // 附件是否已上传完成或未上传

    @Restore(CONTENT)
    private String mContent;

    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;

    private LinearLayout mLlConfirm;    // 退出提示
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;
    private RelativeLayout mRlLoading;  // 保存数据
    private TextView mTvLoadingContent;

    private ExitContract.Presenter mPresenter;

    public ExitDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Passes null content, so the message becomes the computed unanswered or all-done summary.
     */
    public static void showDialog(FragmentManager fm, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        showDialog(fm, expCoreConfig, null);
    }

    public static void showDialog(FragmentManager fm, final ExpCoreConfig expCoreConfig, final String content) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public DialogFragment build() {
                // 添加场景配置ExpCoreConfig
                ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
                // The config is stored in ExpConfigManager and only its session id goes into the
                // arguments; afterCreate uses that id to fetch the same config.
                return (DialogFragment) FragmentBuilder.create(new ExitDialogFragment())
                        .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                        .putString(CONTENT, content)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();  // 使用问卷引擎缓存的ProblemContext
        String sessionId = null;
        // With no arguments the session id stays null and is passed to getCoreConfig as is.
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId); // 使用问卷引擎缓存的ExpCoreConfig
        // Returning here leaves the presenter null and the buttons without listeners.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        initPresenter();
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the pending save subscription and the controller's submit listener, so no result
        // reaches this dialog after it has detached.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        mPresenter = new ExitPresenter(this, SchedulerProvider.getInstance(), mProblemContext, mExpCoreConfig);
    }

    protected void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);

        // Checked once, when the views are set up; an upload that finishes later does not update
        // the message until the next confirm tap.
        mAttachmentUploadDone = isAttachmentUploadDone();

        mTvConfirmTitle.setText(R.string.ele_exp_core_exit);
        if (mAttachmentUploadDone) {
            // Text passed through showDialog takes priority over the computed summary.
            mTvConfirmContent.setText(mContent != null ? mContent : getContent());
        } else {
            mTvConfirmContent.setText(getString(R.string.ele_exp_core_exit_confirm));
        }
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {    // 取消
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {   // 确认
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A save runs only when uploads were already finished, or on the second tap after
                // the upload warning.
                if (mAttachmentUploadDone) {
                    // 日志
                    ExamPlayerAnalyticsUtil.exit(mExpCoreConfig.getSessionId());
                    // 保存答案
                    mPresenter.start();
                } else {
                    mAttachmentUploadDone = true; // 附件未上传完时先提示，需要再点一次确认退出
                    mTvConfirmContent.setText(mContent != null ? mContent : getContent());
                }
            }
        });
    }

    /**
     * 是否已上传完成或未上传
     */
    private boolean isAttachmentUploadDone() {
        boolean uploadDone = true;
        String csUploadSession = ExpCacheManager.getInstance().getUploadSession();
        List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(csUploadSession);
        // A null or empty task list counts as done; the loop stops at the first task in the
        // uploading state.
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            for (UploadTask uploadTask : uploadTasks) {
                // 状态1表示正在上传
                if (uploadTask.getState() == 1) {
                    uploadDone = false;
                    break;
                }
            }
        }
        return uploadDone;
    }

    private SpannableString getContent() {
        int undoCount = UserAnswerHelper.getPaperUndoCount(mProblemContext);
        SpannableString content;
        // The undo template is used only when at least one question is unanswered; otherwise the
        // all-done text is shown.
        if (undoCount > 0) {
            String srcStr = AppContextUtil.getString(R.string.ele_exp_core_exit_undo, undoCount);
            content = new SpannableString(srcStr);
            // The placeholder's index in the raw template is also where the number starts in the
            // formatted text, provided no other format specifier comes before it. Example:
            // placeholder at index 2 and undoCount 12 colour indices 2 to 4.
            int startPosition = AppContextUtil.getString(R.string.ele_exp_core_exit_undo).indexOf("%1$d");
            content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)), startPosition, String.valueOf(undoCount).length() + startPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            content = new SpannableString(AppContextUtil.getString(R.string.ele_exp_core_exit_done));
        }
        return content;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Showing the loading panel hides the confirm panel; hiding the loading panel does not
        // bring the confirm panel back.
        if (active) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlConfirm.setVisibility(View.GONE);
        } else {
            mRlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingContent(@StringRes int contentId) {
        mTvLoadingContent.setText(contentId);
    }

    @Override
    public void onSaveSuccess() {
        // Success and failure both end in onExit, so a failed save never keeps the user on this
        // screen.
        onExit();
    }

    @Override
    public void onSaveFail() {
        onExit();
    }

    @Override
    public void onExit() {
        ExpLog.iLocal(TAG, "action=onExit");
        // The presenter calls this asynchronously, possibly after state is saved, when a plain
        // dismiss would throw; the exit event is posted after the dismissal.
        dismissAllowingStateLoss();
        ExpExtraEventProvider.postExit();
    }

}
