/*
 * Displays the title bar of the online answering screen: the back button, the centre title showing
 * the quiz position or the answer-card label, the refresh, previous and next buttons, the
 * countdown text, and an upload entry with a badge counting unfinished attachment uploads for one
 * session. The configuration arrives through fragment arguments, and initData rebuilds the upload
 * state on creation, on resume and whenever an upload event names the same session. The title and
 * quiz buttons stay unchanged until an ON_SHOW_RESPONSE_TITLE_BAR event sets mIsShowTitleBar and
 * loads the problem context. Button clicks post bus events that carry mCurrentPosition, and the
 * countdown tick can fire a configured warning event once.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 作答界面标题栏
 */
public class OnlineResponseTitleBarFragment extends BaseResponseTitleBarFragment {
    private static final String RESPONSE_TITLE_BAR_CONFIG = "response_title_bar_config";
    private static final String TAG = "OnlineResponseTitleBarFragment";

    private ImageView mIvRefresh;
    private TextView mTvTime;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private RelativeLayout mRlUpload;
    private TextView mTvUploadingCount;
    private Button mBtnTitleLeft;
    private TextView mTvTitleCenter;
    private boolean mIsShowAiTip;
    /**
     * Gates onCurrentPositionChange, so position events that arrive before showTitleBar has loaded
     * mProblemContext are ignored.
     */
    private boolean mIsShowTitleBar;
    private ProblemContext mProblemContext;

    /**
     * Read back from the argument written by newInstance under the same key, so the config type
     * must stay Serializable.
     */
    @Restore(RESPONSE_TITLE_BAR_CONFIG)
    private ResponseTitleBarConfig mTitleBarConfig;

    /**
     * Zero-based index of the page on screen, sent as the payload of the refresh, previous and
     * next events.
     */
    private int mCurrentPosition;
    /**
     * Holds exactly one entry for this session after each initData run, and is passed as-is to the
     * upload screen.
     */
    private ArrayList<PeriodicUploadTaskInfo> mList = new ArrayList<>();

    public static OnlineResponseTitleBarFragment newInstance(ResponseTitleBarConfig responseTitleBarConfig) {
        return FragmentBuilder.create(new OnlineResponseTitleBarFragment())
                .putSerializable(RESPONSE_TITLE_BAR_CONFIG, responseTitleBarConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_online_response_title;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        initData();
    }

    /**
     * Expects mRlUpload and mTvUploadingCount to be bound by initView already, because it changes
     * their visibility.
     */
    private void initData() {
        // Cleared first so that repeated calls from resume and from upload events do not pile up
        // duplicate entries.
        mList.clear();

        int unfinishedCount = 0;
        PeriodicUploadTaskInfo periodicUploadTaskInfo = new PeriodicUploadTaskInfo();
        List<String> sessionIdList = new ArrayList<>();
        String sessionId = mTitleBarConfig.getSessionId();
        sessionIdList.add(sessionId);
        periodicUploadTaskInfo.setSessionIdList(sessionIdList);
        periodicUploadTaskInfo.putCountDown(sessionId, AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId));
        List<UploadTaskInfo> uploadTaskInfoList = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
                // Any status other than success counts as unfinished, so failed and waiting tasks
                // both raise the badge.
                if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    unfinishedCount++;
                }
            }
        }
        // The list is stored even when it is null or empty, so the upload screen always gets this
        // session's entry.
        periodicUploadTaskInfo.putUploadTaskInfoList(sessionId, uploadTaskInfoList);

        mList.add(periodicUploadTaskInfo);

        if (uploadTaskInfoList != null && !uploadTaskInfoList.isEmpty()) {
            mRlUpload.setVisibility(View.VISIBLE);

            if (unfinishedCount > 0) {
                mTvUploadingCount.setVisibility(View.VISIBLE);

                // Caps the badge: for example, 150 unfinished tasks shows "99+", while 42 shows
                // "42".
                if (unfinishedCount > 99) {
                    mTvUploadingCount.setText("99+");
                } else {
                    mTvUploadingCount.setText(String.valueOf(unfinishedCount));
                }
            } else {
                // All tasks succeeded, so the upload entry stays visible but without a badge.
                mTvUploadingCount.setVisibility(View.GONE);
            }
        } else {
            mRlUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return null;
    }

    /**
     * Fires the configured warning event at most once per fragment instance, because mIsShowAiTip
     * stays true afterwards.
     */
    @Override
    protected void onTimeTick(long remainTime) {
        if (mTitleBarConfig != null) {
            if (!mIsShowAiTip) {
                String endTimeWarnEvent = mTitleBarConfig.getEndTimeWarnEvent();
                if (!TextUtils.isEmpty(endTimeWarnEvent)) {
                    PluginConfigExerciseTime time = mTitleBarConfig.getTime();
                    // For example, with a threshold of 300000 ms, a tick with 299000 ms left
                    // qualifies, but only when the total answer time is also above
                    // getExamTimeMoreThanMillis.
                    if (time != null && remainTime < time.getRestTimeLessThanMillis()) {
                        if (time.getExamTimeMoreThanMillis() < mStartAnswerInfo.getAnswerTimeMs()) {
                            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), endTimeWarnEvent, null);
                            mIsShowAiTip = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Views are bound before super.initView() so that getTimerView() already returns mTvTime if
     * the base class reads it there.
     */
    @Override
    protected void initView() {
        mBtnTitleLeft = (Button) findView(R.id.btn_header_left);
        mTvTitleCenter = (TextView) findView(R.id.tv_header_center);
        mIvRefresh = (ImageView) findView(R.id.iv_refresh);
        mTvTime = (TextView) findView(R.id.tv_time);
        mIvPrevious = (ImageView) findView(R.id.iv_previous);
        mIvNext = (ImageView) findView(R.id.iv_next);
        mRlUpload = (RelativeLayout) findView(R.id.rl_upload);
        mTvUploadingCount = (TextView) findView(R.id.tv_uploading_count);

        super.initView();

        mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 规避用户无意双击
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ExpExtraEventProvider.postBackPress();
            }
        });

        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.REFRESH_QUIZ", mCurrentPosition);
            }
        });

        mIvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_PREVIOUS_QUIZ", mCurrentPosition);
            }
        });

        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mCurrentPosition);
            }
        });

        mRlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AttachmentUploadActivity.launch(getContext(), mList, false);
            }
        });

        // A configured back text replaces the button's icon: the drawables are cleared and the
        // text is shown instead.
        if (!TextUtils.isEmpty(mTitleBarConfig.getBackBtnText())) {
            mBtnTitleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBtnTitleLeft.setText(mTitleBarConfig.getBackBtnText());
        }
    }

    @Override
    protected TextView getTimerView() {
        return mTvTime;
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR")
    private void showTitleBar(StartAnswerInfo startAnswerInfo) {
        mIsShowTitleBar = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        onCurrentPositionChange(startAnswerInfo.getFirstResponsePosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_CURRENT_POSITION_CHANGE")
    private void onCurrentPositionChange(int currentPosition) {
        if (mIsShowTitleBar) {
            mCurrentPosition = currentPosition;
            // The answer-card page gets a fixed title, and the prev, next and refresh buttons are
            // hidden because there is no single quiz to act on.
            if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, currentPosition)) {
                mTvTitleCenter.setText(R.string.ele_exp_core_answer_card);
                showQuizSwitchBtn(false);
            } else {
                updateTitleQuizPosition(currentPosition);
                showQuizSwitchBtn(true);
            }
        }
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE")
    private void onAddUploadTask(String key, String sessionId) {
        if (!TextUtils.isEmpty(sessionId) && sessionId.equals(mTitleBarConfig.getSessionId())) {
            initData();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String key, String localId) {
        if (!TextUtils.isEmpty(localId)) {
            // The event carries only a local task id, so the session is looked up through the task
            // before it is compared with this bar's session.
            UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(localId);
            String sessionId = uploadTaskInfo.getSessionId();
            if (!TextUtils.isEmpty(sessionId) && sessionId.equals(mTitleBarConfig.getSessionId())) {
                initData();
            }
        }
    }

    private void showQuizSwitchBtn(boolean visibility) {
        if (visibility) {
            mIvPrevious.setVisibility(View.VISIBLE);
            mIvNext.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.GONE);
            mIvNext.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
        }
    }

    protected void updateTitleQuizPosition(int currentPosition) {
        // Turns the zero-based index into the one-based number shown to the user: index 3 is
        // displayed as 4.
        final int position = currentPosition + 1;
        final int totalCount = mProblemContext.getCurrentQuizCount();
        SpannableString spannableString = new SpannableString(getString(R.string.ele_exp_core_quiz_current_position, position, totalCount));
        // 当前序号之后的文字使用较小字号
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), String.valueOf(position).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTitleCenter.setText(spannableString);
        // Screen readers get a separate, plainly worded description instead of the styled title
        // text.
        mTvTitleCenter.setContentDescription(getString(R.string.ele_exp_core_title_question_index,
                String.valueOf(position), String.valueOf(totalCount)));
    }
}
