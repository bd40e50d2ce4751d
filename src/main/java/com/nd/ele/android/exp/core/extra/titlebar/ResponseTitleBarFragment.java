/*
 * Runs the title bar of the answering screen. It shows a back button, the current question
 * position or an answer-card label in the center, and a countdown in the right-hand view that it
 * hands to the base class through getTimerView. The center title is driven by bus events: the
 * show-title-bar event turns the bar on and sets the first position, and later position-change
 * events update it. An upload badge is rebuilt by initData on resume and whenever an upload event
 * concerns the configured session id. Clicking the badge opens the attachment upload screen with
 * that data. On timer ticks a configured warning event can fire once.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadActivity;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题标题栏
 */
public class ResponseTitleBarFragment extends BaseResponseTitleBarFragment {

    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";
    private static final String TAG = "ResponseTitleBarFragment";
    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;
    /**
     * Stays false until the show-title-bar event arrives, and position events are ignored until
     * then.
     */
    private boolean mIsShowTitleBar;
    private int mCurrentPosition;
    private Button mBtnTitleLeft;
    private TextView mTvTitleCenter;
    private TextView mTvTitleRight;
    private ProblemContext mProblemContext;

    /**
     * Latches after the end-time warning fires, so each fragment instance triggers it at most
     * once.
     */
    private boolean mIsShowAiTip;
    private RelativeLayout mRlUpload;
    private TextView mTvUploadingCount;
    /**
     * Holds the single upload summary built by initData and is passed as-is to the upload screen.
     */
    private ArrayList<PeriodicUploadTaskInfo> mList = new ArrayList<PeriodicUploadTaskInfo>();

    public ResponseTitleBarFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建ResponseTitleBarFragment
     *
     * @param responseTitleBarConfig 标题栏配置
     * @return ResponseTitleBarFragment
     */
    public static ResponseTitleBarFragment newInstance(ResponseTitleBarConfig responseTitleBarConfig) {
        return FragmentBuilder
                .create(new ResponseTitleBarFragment())
                .putSerializable(RESPONSE_TITLE_BAR_CONFIG, responseTitleBarConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_response_title;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    @Override
    protected void onTimeTick(long millisUntilFinished) {
        // The warning needs a config, a non-empty event name and a time rule, and it has not fired
        // yet; otherwise the tick is ignored.
        if (mTitleBarConfig == null || mIsShowAiTip) {
            return;
        }

        String endTimeWarnEvent = mTitleBarConfig.getEndTimeWarnEvent();
        if (TextUtils.isEmpty(endTimeWarnEvent)) {
            return;
        }

        PluginConfigExerciseTime time = mTitleBarConfig.getTime();
        if (time == null) {
            return;
        }

        // Both limits must hold. For example, with a rest threshold of 300000 ms and an exam
        // threshold of 1800000 ms, a 3600000 ms answer time fires at a tick of 299000 ms, while a
        // 1200000 ms answer time never fires.
        if (millisUntilFinished < time.getRestTimeLessThanMillis()
                && time.getExamTimeMoreThanMillis() < mStartAnswerInfo.getAnswerTimeMs()) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), endTimeWarnEvent, null);
            mIsShowAiTip = true;
        }

    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // The upload badge is recomputed each time the fragment is ready to resume, so it reflects
        // tasks that changed while it was hidden.
        initData();
    }

    /**
     * Builds one upload summary for the configured session and sets the badge. mList is cleared
     * first so repeated calls replace the entry instead of piling up. mTitleBarConfig and both
     * badge views must already be set.
     */
    private void initData() {
        mList.clear();
        PeriodicUploadTaskInfo periodicUploadTaskInfo = new PeriodicUploadTaskInfo();
        List<String> sessionIdList = new ArrayList<>();
        String sessionId = mTitleBarConfig.getSessionId();
        sessionIdList.add(sessionId);
        periodicUploadTaskInfo.putCountDown(sessionId, AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId));
        periodicUploadTaskInfo.setSessionIdList(sessionIdList);

        // The manager may return null or an empty list. Both hide the whole badge, and null is
        // still stored in the summary.
        List<UploadTaskInfo> uploadTaskInfoList = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);
        int undoneCount = 0;
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                // Any status other than success counts as undone, including tasks that are pending
                // or failed.
                if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    undoneCount++;
                }
            }
        }
        periodicUploadTaskInfo.putUploadTaskInfoList(sessionId, uploadTaskInfoList);
        mList.add(periodicUploadTaskInfo);
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            mRlUpload.setVisibility(View.VISIBLE);
            if (undoneCount > 0) {
                mTvUploadingCount.setVisibility(View.VISIBLE);
                // Counts above 99 are capped. For example, 120 undone tasks show "99+", while 7
                // show "7".
                if (undoneCount > 99) {
                    mTvUploadingCount.setText("99+");
                } else {
                    mTvUploadingCount.setText(String.valueOf(undoneCount));
                }
            } else {
                // Tasks exist but all succeeded, so the badge stays visible without a count.
                mTvUploadingCount.setVisibility(View.GONE);
            }
        } else {
            mRlUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        mBtnTitleLeft = findView(R.id.btn_header_left);
        mTvTitleCenter = findView(R.id.tv_header_center);
        mTvTitleRight = findView(R.id.tv_header_right);

        super.initView();

        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Drops a second tap that arrives too soon so the back event is not posted twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Back is posted as an event rather than handled here, so whoever listens decides
                // what leaving means.
                ExpExtraEventProvider.postBackPress();
            }
        });

        // A configured back text replaces the button's icon: all compound drawables are cleared
        // before the text is set.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }
        mRlUpload = findView(R.id.rl_upload);
        mTvUploadingCount = findView(R.id.tv_uploading_count);
        mRlUpload.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the upload screen with the summary last built by initData; no refresh
                // happens before launch.
                AttachmentUploadActivity.launch(getContext(), mList, false);
            }
        });
    }

    @Override
    protected TextView getTimerView() {
        return mTvTitleRight;
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        // The flag is set before the position call because onCurrentPositionChange returns early
        // while it is false; the cached problem context is needed by the position helpers.
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int position) {
        if (!mIsShowTitleBar) {
            return;
        }
        mCurrentPosition = position;
        // The answer-card page gets a fixed label instead of a question index.
        if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)) {
            mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
        } else {
            updateTitleQuizPosition(position);
        }
    }

    protected void updateTitleQuizPosition(int position) {
        // Positions are zero-based, so position 4 of 20 displays as 5.
        int curIndex = position + 1;
        int totalCount = mProblemContext.getCurrentQuizCount();
        SpannableString content = new SpannableString(getString(R.string.ele_exp_core_quiz_current_position, curIndex, totalCount));
        // The second argument makes the size 14 dip. The span starts just after the digits of
        // curIndex: for 12 it starts at offset 2, so everything after the leading index is drawn
        // at 14 dip. This relies on the formatted string beginning with that index.
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
        content.setSpan(spanSize, String.valueOf(curIndex).length(),
                content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitleCenter.setText(content);
        // Screen readers get a separate description built from the same index and total, passed as
        // strings.
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index,
                String.valueOf(curIndex), String.valueOf(totalCount)));
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE")
    private void onAddUploadTask(String eventName, String sessionId) {
        // Upload counts for other sessions are ignored; only the configured session rebuilds the
        // badge.
        if (!TextUtils.isEmpty(sessionId) && sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String eventName, String dentryId) {
        if (!TextUtils.isEmpty(dentryId)) {
            // The event carries only a dentry id, so the task is looked up to learn its session
            // before deciding whether to refresh.
            UploadTaskInfo newUploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
            String sessionId = newUploadTaskInfo.getSessionId();
            if (!TextUtils.isEmpty(sessionId) && sessionId.equals(mTitleBarConfig.getSessionId())) {
                initData();
            }
        }
    }
}
