/*
 * Runs the preparation screen for an online periodic exam. It reads the config restored from the
 * launching intent and builds a presenter over the data-layer services. It then acts as that
 * presenter's view, drawing exam details, the current or best result, pass rules, timing text, pay
 * and enroll blocks, and bottom-bar buttons. The presenter pushes data in through refreshView,
 * showAnswerCard, the response-button setters and the container toggles, while clicks and bus
 * events are routed back to the presenter. Boolean flags shared by lifecycle callbacks and event
 * receivers decide, on the next resume, whether to reload the full detail, only refresh upload
 * tasks, or do nothing.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadActivity;
import com.nd.ele.android.exp.core.common.fragment.ExpCtfBtnFragment;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ConfigUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.PassRule;
import com.nd.ele.android.exp.data.model.QuestionStat;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.common.helper.GoPageHelper;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.online.history.OnlineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.online.result.AnswerCardIntermediary;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.ele.android.exp.period.vp.online.util.ResultShowModeUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 在线考试准备页面
 */
public class OnlinePrepareActivity extends PeriodBaseCompatActivity implements OnlinePrepareContract.View, View.OnClickListener, BottomBar.OnMenuItemClickListener,ExpResponseBtnFragment.OnBtnClickListener {

    /**
     * Tag for the error and debug logs written from this screen.
     */
    private static final String TAG = "OnlinePrepareActivity";

    private static final String PREPARE_CONFIG = "prepare_config";
    /**
     * Three-space gap between a label and its value; the label-building methods put it on the side
     * that matches the layout direction.
     */
    private static final String TITLE_SPACE = "   ";

    /**
     * Filled from the extras under PREPARE_CONFIG before afterCreate runs; initData dereferences
     * it at once, so the page only works when launch stored a non-null config.
     */
    @Restore(PREPARE_CONFIG)
    private OnlinePrepareConfig mPrepareConfig;

    /**
     * Created in initPresenter once the views exist; most callbacks then call it without a null
     * check, so the view methods below assume afterCreate has finished.
     */
    private OnlinePrepareContract.Presenter mPresenter;

    private ExpComSkinHeader mSimpleHeader;
    private ScrollView mSvDescription;
    private ImageView mIvCover;
    private LinearLayout mLlCtf;
    private TextView mTvPassStatus;
    private TextView mTvResultTitle;
    private TextView mTvResultStatus;
    private TextView mTvResultValue;
    private TextView mTvResultUnit;
    private TextView mTvResultCorrectCount;
    private TextView mTvResultObjectScore;
    private TextView mTvResultSubjectScore;
    private TextView mTvResultTime;
    private TextView mTvPassStandardTitle;
    private TextView mTvPassStandard;
    private TextView mTvAnswerChances;
    private TextView mTvWarn;
    private TextView mTvPassRule;
    private TextView mTvFieldTime;
    private TextView mTvTimeRequirement;
    private TextView mTvQuestionCount;
    private TextView mTvResponseDuration;
    private TextView mTvAnalyse;
    private TextView mTvFree;
    private TextView mTvApplyCtfTip;

    private RelativeLayout mRlRankingLayout;
    private RelativeLayout mRlHistoryLayout;
    private RelativeLayout mRlInstructionLayout;
    private RelativeLayout mRlResult;

    private LoadingAndTipView mLoadingAndTipView;
    private SwipeRefreshLayoutPlus mSrlPrepare;
    private RingProgressBar mRpbResult;
    private ImageView mIvAnalyse;
    private LinearLayout mLlAnswerCard, mLlPassRule;
    private RecyclerView mRvAnswerCard;
    private LinearLayout mLlQuestionCountLayout, mLlResponseDurationLayout;
    private LinearLayout mLlFieldTimeLayout;

    /*自定义按钮*/
    private BottomBar mBottomBar;

    private RecyclerViewHeaderFooterAdapter mAdapter;
    private AnswerCardIntermediary mIntermediary;

    /**
     * A single response-button fragment reused across refreshes; showResponseBtnFragment adds it
     * to the bottom bar only when the right slot does not already hold an ExpResponseBtnFragment.
     */
    private ExpResponseBtnFragment mStatusBtnFragment = new ExpResponseBtnFragment();
    /**
     * Holds either the next-exam count-down or the remaining-answer-time count-down; both start
     * methods call destroyTimer first, so only the newest timer keeps writing to the response
     * button.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Set by goResponse, by the refresh event and by the presenter; onReadyResume reads and clears
     * it to decide on a full detail reload.
     */
    private boolean mIsRefreshByResume;
    /**
     * Set only by the show-current-result event and cleared by goResponse; isShowCurrentScore
     * needs it true before the latest session's score is shown instead of the best score.
     */
    private boolean mIsFromScoreResultActivity;
    /**
     * Set just before the exam-complete event closes the page, so onBackPressed skips the AI back
     * tip; onBackPressed resets it on every call.
     */
    private boolean mIsCloseAfterCompleteExam;
    /**
     * Set in onPause and cleared in onReadyResume, so a pull-refresh spinner still running when
     * the page paused gets its reload restarted on return.
     */
    private boolean mIsOnPause;
    /**
     * Set when an AI event starts the exam; the next onReadyResume consumes it and does no refresh
     * work on that resume.
     */
    private boolean mIsGoToExamFromAi;
    /**
     * Turns true once the AI farewell count-down has been shown, which stops onBackPressed from
     * asking for another AI back tip; afterCreate resets it.
     */
    private boolean mIsBackAiShowed;

    /**
     * Description text from the most recent refreshView, handed to the instruction page; null
     * until the first refresh.
     */
    private String mInstructionContent;

    /**
     * Starts as the detail carried by the config and is replaced by every refreshView that gets a
     * non-null detail with a periodic exam; most rendering methods read it without a null check.
     */
    private OnlineExamDetail mOnlineExamDetail;
    private String mOnlineExamId;
    /**
     * Pass model from the presenter: 1 shows a pass accuracy, 2 hides the pass standard, any other
     * value shows total and qualified scores; results are shown as a percentage in models 1 and 2
     * and as a score otherwise.
     */
    private int mPassModel;

    private View mVPayInfoDivider,mVEnrollInfoDivider;
    private FrameLayout mFlDiscountInfoContainer, mFlPriceContainer,mFlPriceNotFreeContainer, mFlDiscountAndVipContainer,mFlEnrollInfoContainer;

    public OnlinePrepareActivity() {
    }

    /**
     * The consume timings are started before the null check, so a null config leaves them started,
     * logs an error and opens nothing.
     */
    public static void launch(Context context, OnlinePrepareConfig config) {
        ConsumeUtils.iStart("online_prepare");
        ConsumeUtils.dStart("online_prepare_on_create");

        if (config == null) {
            ExpLog.e("PeriodPrepareActivity", "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlinePrepareActivity.class);
        Bundle bundle = new Bundle();
        // The config travels as a Serializable extra under PREPARE_CONFIG, which is where the
        // @Restore field picks it up.
        bundle.putSerializable(PREPARE_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_prepare;
    }

    /**
     * initData runs before initView because initView reads the detail for the warning text;
     * listeners are wired before the presenter starts so its first callbacks find a fully bound
     * page, and the create timing closes before the presenter is built, leaving its start outside
     * the measured span.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Reset per creation so this instance may show the AI back tip once.
        mIsBackAiShowed = false;
        AIManager.getInstance().setBizNeed(true);
        initData();
        initView();
        initClickEvent();

        ConsumeUtils.dEnd("online_prepare_on_create");

        initPresenter();
        supportAccessibility();
    }

    /**
     * The presenter gets five data-layer services, this view, the scheduler provider and the
     * config; start() begins loading and results come back through the view methods of this class.
     */
    private void initPresenter() {
        mPresenter = new OnlinePreparePresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getAnswerService(),
                getDataLayer().getExamService(),
                getDataLayer().getAiDbService(),
                getDataLayer().getOnlineExamDbService(),
                this,
                SchedulerProvider.getInstance(),
                mPrepareConfig);
        mPresenter.start();
    }

    /**
     * Three outcomes: right after an AI-started exam the flag is only cleared; after goResponse or
     * a refresh event, or when a pull-refresh was still spinning at pause, the spinner is shown,
     * the timer cancelled and the full detail reloaded; otherwise only the upload task info is
     * fetched. For example, returning from the exam page after goResponse takes the reload branch
     * once, and the next plain resume takes the upload branch.
     */
    @Override
    public void onReadyResume() {
        super.onReadyResume();
        AIManager.getInstance().show3dCharacter();
        if (mIsGoToExamFromAi) {
            mIsGoToExamFromAi = false;
        } else {
            if (mIsRefreshByResume || (mIsOnPause && mSrlPrepare != null && mSrlPrepare.isRefreshing())) {
                mIsRefreshByResume = false;
                mSrlPrepare.setRefreshing(true);
                // The old count-down is cancelled before reloading so its onFinish cannot call
                // changeToNextExam, or write stale text, while the new detail is loading.
                destroyTimer();
                mPresenter.getOnlineExamDetail();
            } else {
                mPresenter.getUploadTaskInfo(true);
            }
            // Cleared after both branches so a pause seen once does not force a reload on later
            // resumes.
            if (mIsOnPause) {
                mIsOnPause = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    /**
     * Presenter subscriptions are dropped once the page is no longer visible; work after returning
     * comes from the new presenter calls made in onReadyResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Server-time tracking and the count-down are stopped before super so a pending onFinish
     * cannot reach the presenter after destruction; the AI character is hidden and cleared along
     * with the page.
     */
    @Override
    public void onDestroy() {
        ServerTimeUtils.onDestroy();
        destroyTimer();
        AIManager.getInstance().hide3dCharacter();
        AIManager.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Copies the exam id and the preloaded detail out of the config; initView dereferences this
     * detail before the presenter has returned anything, so the config must carry one.
     */
    private void initData() {
        mOnlineExamId = mPrepareConfig.getOnlineExamId();
        mOnlineExamDetail = mPrepareConfig.getOnlineExamDetail();
    }

    private void initView() {
        mSimpleHeader = findView(R.id.sh_header);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);
        mSrlPrepare = findView(R.id.srl_prepare);
        mSvDescription = findView(R.id.sv_description);
        mIvCover = findView(R.id.iv_cover);
        mTvPassStatus = findView(R.id.tv_pass_status);
        mRlRankingLayout = findView(R.id.rl_ranking);
        mRlHistoryLayout = findView(R.id.rl_history);
        mRlInstructionLayout = findView(R.id.rl_instruction);
        mRlResult = findView(R.id.rl_result);
        mRpbResult = findView(R.id.rpb_result);
        mTvResultTitle = findView(R.id.tv_best_result_title);
        mTvResultStatus = findView(R.id.tv_best_result_state);
        mTvResultValue = findView(R.id.tv_best_result_value);
        mTvResultUnit = findView(R.id.tv_best_result_unit);
        mTvResultCorrectCount = findView(R.id.tv_result_correct_count);
        mTvResultObjectScore = findView(R.id.tv_result_object_score);
        mTvResultSubjectScore = findView(R.id.tv_result_subject_score);
        mTvResultTime = findView(R.id.tv_result_duration);
        mTvAnalyse = findView(R.id.tv_analyse);
        mIvAnalyse = findView(R.id.iv_analyse);
        mLlAnswerCard = findView(R.id.ll_answer_card);
        mRvAnswerCard = findView(R.id.rv_answer_card);
        mLlQuestionCountLayout = findView(R.id.ll_question_count);
        mTvQuestionCount = findView(R.id.tv_question_count);
        mLlResponseDurationLayout = findView(R.id.ll_response_duration);
        mTvResponseDuration = findView(R.id.tv_response_duration);
        mTvPassStandardTitle = findView(R.id.tv_pass_standard_title);
        mTvPassStandard = findView(R.id.tv_pass_standard);
        mTvAnswerChances = findView(R.id.tv_answer_chances);
        mLlFieldTimeLayout = findView(R.id.ll_field_time);
        mTvFieldTime = findView(R.id.tv_field_time);
        mTvTimeRequirement = findView(R.id.tv_time_requirement);
        mLlPassRule = findView(R.id.ll_pass_rule);
        mTvPassRule = findView(R.id.tv_pass_rule);
        mLlCtf = findView(R.id.ll_certificate);
        mTvApplyCtfTip = findView(R.id.tv_apply_ctf_tip);

        // The swipe layout is tied to the description scroll view and disabled, so the user cannot
        // pull it; its spinner is only driven from code through setRefreshing.
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        mSrlPrepare.setEnabled(false);
        mBottomBar = findView(R.id.bb_bottom_bar);

        mFlDiscountInfoContainer = findView(R.id.fl_discount_info_container);
        mFlPriceContainer = findView(R.id.fl_price_container);
        mTvFree = findView(R.id.tv_free);
        mFlPriceNotFreeContainer = findView(R.id.fl_price);
        mFlDiscountAndVipContainer = findView(R.id.fl_discount_and_vip_container);
        mVPayInfoDivider = findView(R.id.v_pay_info_divider);

        mFlEnrollInfoContainer = findView(R.id.fl_enroll_info_container);
        mVEnrollInfoDivider = findView(R.id.v_enroll_divider);
        mTvWarn = findView(R.id.tv_warn);
        // Chooses the single-response warning when the exam allows one response, otherwise the
        // general warning.
        mTvWarn.setText(mOnlineExamDetail.isSingleResponse() ? R.string.ele_exp_ped_warn_single : R.string.ele_exp_ped_warn3);
    }

    private void supportAccessibility() {
        // Screen readers announce the ranking, history and instruction rows as buttons with these
        // labels.
        AccessibilityUtils.setBtnContentDescription(mRlRankingLayout, R.string.ele_exp_ped_ranking);
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_ped_history_score);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_ped_instruction);
    }

    /**
     * Adds or removes the wrong-question entry by its menu id; onItemClick matches on the same id.
     */
    @Override
    public void showWrongQuestionBtn(boolean isShow) {
        if (isShow) {
            BottomBarMenuItem wrongQuestionItem = new BottomBarMenuItem(R.drawable.ele_exp_ped_wrong_question, R.string.ele_exp_ped_wrong_question, R.id.ele_exp_menu_item_wrong_question);
            mBottomBar.addMenuItem(wrongQuestionItem);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_wrong_question);
        }
    }

    @Override
    public void showFaqBtn(boolean isShow) {
        if (isShow) {
            BottomBarMenuItem faqItem = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_faq, R.string.ele_exp_ped_faq, R.id.ele_exp_menu_item_faq);
            mBottomBar.addMenuItem(faqItem);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_faq);
        }
    }

    /**
     * The pending upload count is set on the menu item before it is added; hiding removes the item
     * by id.
     */
    @Override
    public void showUploadList(boolean isShow, int count) {
        if (isShow) {
            BottomBarMenuItem uploadListItem = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_upload, R.string.ele_exp_ped_upload_list, R.id.ele_exp_menu_item_upload_list);
            uploadListItem.setCount(count);
            mBottomBar.addMenuItem(uploadListItem);
        } else {
            mBottomBar.removeMenuItem(R.id.ele_exp_menu_item_upload_list);
        }
    }

    /**
     * The response fragment's listener is bound here and again by every setResponseBtnContent, so
     * clicks on it reach onClick or onBtnClick.
     */
    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());
        mStatusBtnFragment.setOnClickListener(this);
        mRlRankingLayout.setOnClickListener(this);
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
        mTvApplyCtfTip.setOnClickListener(this);
        mBottomBar.setOnMenuItemClickListener(this);
    }

    /**
     * A double-click guard keyed by the view id runs first. The response button goes to the
     * presenter, ranking and history show a message instead when scores are hidden, instruction
     * opens the description page, and the certificate tip scrolls down to the certificate block.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        int vId = v.getId();
        if (vId == R.id.tv_response) {
            mPresenter.clickResponseBtn();

        } else if (vId == R.id.rl_ranking) {
            onRankClick(v);

        } else if (vId == R.id.rl_history) {
            if (!mOnlineExamDetail.showScore()) {
                showMessage(R.string.ele_exp_ped_online_not_show_score);
            } else {
                // Analytics are recorded only when the history page actually opens.
                ExamPlayerAnalyticsUtil.viewHistoricalClick(mPresenter.getExamId());

                OnlineHistoryListActivity.launch(this,
                        new OnlineHistoryListActivity.Config.Builder()
                                .setOnlineExamId(mOnlineExamId)
                                .setPassModel(mPassModel)
                                .setIsMarkCando(isMarkCando())
                                .build());
            }
        } else if (vId == R.id.rl_instruction) {
            ExamPlayerAnalyticsUtil.explainClick(mPresenter.getExamId());

            ResponseDescribeActivity.launch(this, mInstructionContent);

        } else if (vId == R.id.tv_apply_ctf_tip) {
            // Scroll target is the content height minus the certificate block height; with 2400 px
            // of content and a 600 px block it scrolls to 1800, and ScrollView limits the value to
            // its scroll range.
            int totalHeight = mSvDescription.getChildAt(0).getMeasuredHeight();
            mSvDescription.smoothScrollTo(0, totalHeight - mLlCtf.getMeasuredHeight());
        }
    }

    /**
     * Does nothing when no detail is loaded; with scores hidden it only shows a message, and an
     * empty rank URL built from the rank configs, exam id and project id leaves the click with no
     * effect.
     */
    private void onRankClick(View v) {
        if (mOnlineExamDetail != null) {
            if (!mOnlineExamDetail.showScore()) {
                showMessage(R.string.ele_exp_ped_online_not_show_score);
            } else {
                ExamPlayerAnalyticsUtil.rankingListClick(mPresenter.getExamId());

                String rankUrl = ConfigUtil.getRankUrl(mOnlineExamDetail.getRankConfigs(), mPresenter.getExamId(),
                        ElearningConfigs.getProjectId());
                if (!TextUtils.isEmpty(rankUrl)) {
                    ExpGoPageHelper.goPageWithContext(this, rankUrl);
                }
            }
        }
    }

    /**
     * Called when the exam is entered: the next resume reloads the detail, and clearing the result
     * flag means the following refresh shows the best score unless the show-current-result event
     * arrives again.
     */
    @Override
    public void goResponse() {
        mIsRefreshByResume = true;
        mIsFromScoreResultActivity = false;
    }

    @Override
    public void showResponseLoading(boolean isShow) {
        mStatusBtnFragment.setIsLoading(isShow);
    }

    /**
     * The consume timing ends even when the method returns early; a null detail or periodic exam
     * aborts without touching the stored state. The detail and pass model are stored first because
     * the helper methods below read the fields rather than the argument.
     */
    @Override
    public void refreshView(final OnlineExamDetail onlineExamDetail) {
        ConsumeUtils.iEnd("online_prepare");
        if (onlineExamDetail == null) {
            ExpLog.e(TAG, "examDetail is null!");
            return;
        }

        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }
        mOnlineExamDetail = onlineExamDetail;
        // Re-read on each refresh because setResult and the pass-standard block below depend on
        // it.
        mPassModel = mPresenter.getPassModel();

        // TOP BAR
        mSimpleHeader.setCenterText(periodicExam.getName());

        // CONTENT
        // cover
        Glide.with(this)
             .load(periodicExam.getCoverUrl())
             .placeholder(R.drawable.ele_exp_ped_bg_cover)
             .into(mIvCover);

        // Only sets the pass badge when there is a verdict; it never hides the badge, so a badge
        // shown once stays until another verdict replaces it.
        setPassStatus(onlineExamDetail);

        // ranking
        setHistoryBtnState();
        // Ranking visibility follows the biz view config, while history is always shown.
        setRankingBtnState(onlineExamDetail);

        //result
        setResult(onlineExamDetail, periodicExam.getTotalScore());

        //question count
        mLlQuestionCountLayout.setVisibility(View.VISIBLE);
        // The question count block is made visible on every refresh.
        mTvQuestionCount.setText(AppContextUtil.getString(R.string.ele_exp_ped_question_count, periodicExam.getQuestionNumber()));

        //response duration
        long duration = periodicExam.getAnswerTime();
        // A non-positive answer time hides the duration row; otherwise the value is divided by 60
        // with integer truncation, so 5430 becomes 90.
        if (duration <= 0) {
            mLlResponseDurationLayout.setVisibility(View.GONE);
        } else {
            mLlResponseDurationLayout.setVisibility(View.VISIBLE);
            mTvResponseDuration.setText(AppContextUtil.getString(R.string.ele_exp_ped_duration, duration / 60));
        }

        //pass standard
        if (mPassModel == 1) {
            // Model 1 shows the session exam's pass accuracy as "N%"; if the session or its exam
            // is missing, the title and value keep whatever text they had.
            PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    int accuracy = exam.getPassAccuracy();
                    mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_accuary_title);
                    mTvPassStandard.setText(accuracy + "%");
                }
            }
        } else if (mPassModel == 2) {
            // Model 2 hides the title and value, and no branch here makes them visible again.
            mTvPassStandardTitle.setVisibility(View.GONE);
            mTvPassStandard.setVisibility(View.GONE);
        } else {
            // Total and qualified scores are formatted with two decimals through NumberUtil.
            mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_qualified_score_title);
            mTvPassStandard.setText(
                    getString(R.string.ele_exp_ped_full_pass_qualified_score,
                            NumberUtil.decimalFormatScore(periodicExam.getTotalScore(), 2),
                            NumberUtil.decimalFormatScore(periodicExam.getPassScore(), 2)));
        }
        // A chance count of zero or more shows the count, including zero; a negative count shows
        // the unlimited-attempts text.
        mTvAnswerChances.setText(periodicExam.getChance() >= 0 ? getString(R.string.ele_exp_ped_chance_total, periodicExam.getChance()) : getString(R.string.ele_exp_ped_infinite_time));

        // Field and exam times are redrawn on each refresh; the description is only stored for the
        // instruction click.
        showFieldTime(onlineExamDetail);
        showExamTime(onlineExamDetail);
        // detail
        mInstructionContent = onlineExamDetail.getPeriodicExam().getDescription();
        // pass rule
        showPassRule(onlineExamDetail);

        // Runs last because it resets the bottom bar's left and enroll slots and the certificate
        // tip on every refresh.
        isShowCertificate();
    }

    /**
     * The bell is bound only when no enrollment is needed; with enrollment the right view is
     * cleared with a zero resource and no listener. The click flips the icon and toast from the
     * captured detail's flag and asks the presenter for the opposite of that flag.
     */
    @Override
    public void refreshExamReminder(final OnlineExamDetail onlineExamDetail) {
        if (mSimpleHeader != null) {
            if (!onlineExamDetail.isNeedEnroll()) {
                mSimpleHeader.bindRightView(onlineExamDetail.isEnableSubscribeExamRemind() ?
                                R.drawable.ele_exp_ped_notification : R.drawable.ele_exp_ped_notification_off,
                        "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onlineExamDetail.isEnableSubscribeExamRemind()) {
                                    mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification_off);
                                    showMessage(R.string.ele_exp_ped_exam_reminder_close_tip);
                                } else {
                                    showMessage(R.string.ele_exp_ped_exam_reminder_open_tip);
                                    mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification);
                                }
                                mPresenter.subscribeExamReminder(!onlineExamDetail.isEnableSubscribeExamRemind());
                            }
                        });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }
    }

    /**
     * Shown only when the pass rule is enabled and the verdict is non-null. The relative-drawable
     * call on API 17 and later puts the icon on the start side in RTL, while older versions fall
     * back to the left side.
     */
    private void setPassStatus(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail != null && onlineExamDetail.getPassed() != null && onlineExamDetail.isEnablePassRule()) {
            Boolean passed = onlineExamDetail.getPassed();
            mTvPassStatus.setVisibility(View.VISIBLE);
            mTvPassStatus.setText(passed ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);

            int iconId = passed ? R.drawable.ele_exp_ped_pass : R.drawable.ele_exp_ped_not_pass;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mTvPassStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
            } else {
                mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            }
        }
    }

    /**
     * The rule text joins a room-rule part and a score part with no separator: "$all" or
     * "$stipulated" with its room count, then the minimum and average room scores when the minimum
     * is above zero. Any other rule type adds nothing, so with a minimum of 0 the block stays
     * visible with empty text; a null rule hides the block.
     */
    private void showPassRule(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail.isEnablePassRule()) {
            mLlPassRule.setVisibility(View.VISIBLE);
            PassRule passRule = onlineExamDetail.getPassRule();
            if (passRule == null) {
                mLlPassRule.setVisibility(View.GONE);
            } else {
                StringBuilder content = new StringBuilder();
                String passRuleType = passRule.getRoomRuleType();
                if (!TextUtils.isEmpty(passRuleType)) {
                    switch (passRuleType) {
                        case "$all":
                            content.append(getString(R.string.ele_exp_ped_pass_rule_all_field));
                            break;
                        case "$stipulated":// n 个场次
                            content.append(getString(R.string.ele_exp_ped_pass_rule_stipulated_room_no_less, passRule.getStipulatedRoom()));
                            break;
                    }
                }

                if (passRule.getMinRoomScore() > 0) {
                    content.append(getString(R.string.ele_exp_ped_pass_rule_min_avg_score,
                            passRule.getMinRoomScore(), passRule.getAvgRoomScore()));
                }

                mTvPassRule.setText(content);
            }

        } else {
            mLlPassRule.setVisibility(View.GONE);
        }

    }

    /**
     * Returns without changing anything when the current detail has no user session. The grid has
     * six columns; the intermediary is built from the session status, analyse flag, session id,
     * exam name and result mode, and gets its data before the adapter is attached.
     */
    @Override
    public void showAnswerCard(List<ResultAnswerCardInfo> resultAnswerCardInfos, boolean canAnalyse) {
        UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();
        if (userExamSession == null) {
            return;
        }
        mLlAnswerCard.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);

        mRvAnswerCard.setLayoutManager(layoutManager);

        // FAQ parameters are built only when FAQ is enabled, otherwise null is passed to the
        // intermediary.
        boolean isShowQa = ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(), mOnlineExamDetail.getBizViewConfig());
        Map<String, String> qaParams = null;
        if (isShowQa) {
            qaParams = ExpCoreUtil.generateQaParams("online_exam", mOnlineExamId, null, null, "exam3_biz_view", mPresenter.getExamName(), mOnlineExamId);
        }

        mIntermediary = new AnswerCardIntermediary(
                this,
                userExamSession.getStatus(),
                canAnalyse,
                userExamSession.getUserExamSessionId(),
                mPresenter.getExamName(),
                ResultShowModeUtil.get(mOnlineExamDetail));

        mIntermediary.setIsShowQa(isShowQa);
        mIntermediary.setQaParam(qaParams);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mIntermediary.addData(resultAnswerCardInfos);
        mRvAnswerCard.setAdapter(mAdapter);

        // With more than six cards, which is more than one grid row, the list height is set to 105
        // dp; with six or fewer the height is left as it was.
        if (mIntermediary.getItemCount() > 6) {
            ViewGroup.LayoutParams params = mRvAnswerCard.getLayoutParams();
            params.height = ResourceUtils.dpToPx(this, 105.0F);
            mRvAnswerCard.setLayoutParams(params);
        }
    }

    /**
     * Every call first hides the tip, the certificate block, and the left and enroll buttons; they
     * come back only when certificates are enabled in the biz view config and the certificate
     * component is present.
     */
    private void isShowCertificate() {
        mTvApplyCtfTip.setVisibility(View.GONE);
        mLlCtf.setVisibility(View.GONE);
        mBottomBar.hideLeftBtnView();
        mBottomBar.hideEnrollBtnView();
        if (BizViewUtil.certEnabled(mOnlineExamDetail.getBizViewConfig()) && ComponentHelper.isCertComponentExist()) {
            Fragment leftFragment = mBottomBar.getLeftFragment();
            // The exact class comparison keeps the existing certificate button across refreshes
            // instead of adding a second one.
            if (leftFragment == null || leftFragment.getClass() != ExpCtfBtnFragment.class) {
                final ExpCtfBtnFragment expCtfBtnFragment = new ExpCtfBtnFragment();
                expCtfBtnFragment.setOnAfterCreateListener(new ExpCtfBtnFragment.OnAfterCreateListener() {
                    @Override
                    public void onAfterCreate() {
                        // Once the button fragment has been created, an app-factory event hands
                        // the exam id, fragment manager, container id and button to the
                        // certificate component so it can fill the fl_certificate container.
                        MapScriptable<Object, Object> mapScriptable = new MapScriptable<>();
                        mapScriptable.put("object_id", mOnlineExamId);
                        mapScriptable.put("FRAGMENT_MANAGER", getSupportFragmentManager());
                        mapScriptable.put("FRAME_LAYOUT_ID", R.id.fl_certificate);
                        mapScriptable.put("CTF_BTN", expCtfBtnFragment.getBtnCtf());
                        AppFactory.instance().triggerEvent(OnlinePrepareActivity.this, "EVENT_FILL_EXAM_WITH_CTF", mapScriptable);
                    }
                });
                mBottomBar.addLeftBtnView(getSupportFragmentManager().beginTransaction(), expCtfBtnFragment);
            }
            mLlCtf.setVisibility(View.VISIBLE);
            mBottomBar.showLeftBtnView();
        }
    }

    /**
     * Date-only range is built first. Type 0 shows start and end with hours and minutes, types 1
     * and 2 prefix the date range to the daily period from PeriodTimeUtils, type 3 shows the
     * period alone, and any other type or a missing config leaves the text unchanged.
     */
    private void showExamTime(OnlineExamDetail onlineExamDetail) {
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam != null) {
            PeriodConfig periodConfig = periodicExam.getPeriodConfig();
            if (periodConfig != null) {
                String timeDay = getString(R.string.ele_exp_ped_date_to_date,
                        TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getStartTime()),
                        TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getEndTime()));
                switch (periodConfig.getType()) {
                    case 0:
                        String timePeriod =
                                getString(R.string.ele_exp_ped_date_to_date,
                                        TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getStartTime()),
                                        TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getEndTime()));
                        mTvTimeRequirement.setText(timePeriod);
                        break;
                    case 1:
                        mTvTimeRequirement.setText(timeDay + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                    case 2:
                        mTvTimeRequirement.setText(timeDay + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                    case 3:
                        mTvTimeRequirement.setText(PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                        break;
                }
            }
        }

    }

    /**
     * Before the exam, the next session's start is used, falling back to the exam's next session
     * start, and a null start hides the row. During the exam the row shows the session close time
     * only while that end is still ahead; otherwise, or with no session, the row is hidden.
     */
    @Override
    public void showFieldTime(OnlineExamDetail onlineExamDetail) {
        PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();
        if (onlineExamDetail.isBeforeExam()) {//未开始：显示开放作答时间
            String startTime;
            if (onlineExamDetail.getNextPeriodicExamSession() != null) {
                startTime = onlineExamDetail.getNextPeriodicExamSession().getStartTime();
            } else {
                startTime = onlineExamDetail.getPeriodicExam().getNextSessionStartTime();
            }
            if (startTime != null) {
                mLlFieldTimeLayout.setVisibility(View.VISIBLE);
                mTvFieldTime.setText(getString(R.string.ele_exp_ped_open_answer, TimeUtils.dateToYMDhhmmString(startTime)));
            } else {
                mLlFieldTimeLayout.setVisibility(View.GONE);
            }
        } else if (periodicExamSession != null) {
            mLlFieldTimeLayout.setVisibility(View.VISIBLE);
            // The session end is compared with the device clock from System.currentTimeMillis, not
            // with server time.
            if (TimeUtils.formatLong(periodicExamSession.getEndTime()) > System.currentTimeMillis()) {
                mTvFieldTime.setText(getString(R.string.ele_exp_ped_close_answer, TimeUtils.dateToYMDhhmmString(periodicExamSession.getEndTime())));
            } else {
                mLlFieldTimeLayout.setVisibility(View.GONE);
            }
        } else {
            mLlFieldTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Four cases in order: the current session result after returning from the score page; a
     * pass-rule verdict, which hides the result and answer card; the best submitted session; or
     * nothing, which hides both. The status badge is hidden first and set again by
     * setResultStatusView.
     */
    private void setResult(OnlineExamDetail onlineExamDetail, float totalScore) {
        mTvResultStatus.setVisibility(View.GONE);
        if (isShowCurrentScore(onlineExamDetail)) {
            UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
            if (userExamSession == null) {
                return;
            }
            mRlResult.setVisibility(View.VISIBLE);
            mTvResultTitle.setText(R.string.ele_exp_ped_current_score);
            int status = userExamSession.getStatus();

            setResultStatusView(userExamSession);
            setCorrectCountView(userExamSession);
            setObjectScore(userExamSession);
            setSubjectScore(userExamSession);
            setDuration(userExamSession);
            setUserTotalScore(userExamSession, totalScore, getString(R.string.ele_exp_ped_current_score));
            // Only when analysis and scores are allowed is the presenter asked for the marking and
            // analysis strategy; status 2 is passed as true, and the answer card then comes back
            // through showAnswerCard.
            if (mOnlineExamDetail.canAnalyse() && mOnlineExamDetail.showScore()) {
                mPresenter.getQuestionMarkAndAnalysisStrategy(userExamSession.getUserExamSessionId(), status == 2);
            }
        } else if (onlineExamDetail.isEnablePassRule() && onlineExamDetail.getPassed() != null) {
            mRlResult.setVisibility(View.GONE);
            mLlAnswerCard.setVisibility(View.GONE);
        } else if (isShowFieldBestResult(onlineExamDetail.getHighestScoreUserExamSession())) {
            UserExamSession userExamSession = onlineExamDetail.getHighestScoreUserExamSession();
            if (userExamSession == null) {
                return;
            }
            mLlAnswerCard.setVisibility(View.GONE);
            mRlResult.setVisibility(View.VISIBLE);
            mTvResultTitle.setText(R.string.ele_exp_ped_online_best_score);
            setResultStatusView(userExamSession);
            setCorrectCountView(userExamSession);
            setObjectScore(userExamSession);
            setSubjectScore(userExamSession);
            setDuration(userExamSession);
            setUserTotalScore(userExamSession, totalScore, getString(R.string.ele_exp_ped_online_best_score));
            // The best-score block opens analysis only for online configs with analysis and score
            // display allowed; otherwise the block is disabled.
            if (mPrepareConfig.isOnline() && mOnlineExamDetail.canAnalyse() && mOnlineExamDetail.showScore()) {
                showAnalyseBtn(userExamSession.getUserExamSessionId());
            } else {
                dismissAnalyseBtn();
            }
        } else {
            mRlResult.setVisibility(View.GONE);
            mLlAnswerCard.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 shows a pending badge: the waiting-for-grade text when the paper has subjective
     * questions, the subjective score is still null and marking is autonomous, and the
     * waiting-for-mark text otherwise. Any other status hides the badge.
     */
    private void setResultStatusView(UserExamSession userExamSession) {
        if (userExamSession.getStatus() == 1) {
            if (hasSubject() && userExamSession.getSubjectiveScore() == null && isAutonomousMark()) {
                mTvResultStatus.setVisibility(View.VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_result_status_wait_grade);
            } else {
                mTvResultStatus.setVisibility(View.VISIBLE);
                mTvResultStatus.setBackgroundColor(getResources().getColor(R.color.color17));
                mTvResultStatus.setText(R.string.ele_exp_ped_status_wait_for_mark);
            }
        } else {
            mTvResultStatus.setVisibility(View.GONE);
        }
    }

    /**
     * With scores hidden the label is followed by the not-shown text. For status 2 it reads
     * "correct/total" with the correct count coloured; for other statuses the correct count
     * becomes "-". In RTL the parts are reversed as "total/correct" before the label.
     */
    private void setCorrectCountView(UserExamSession userExamSession) {
        int status = userExamSession.getStatus();
        String title;
        if (RtlUtil.isRtl()) {
            title = TITLE_SPACE + getString(R.string.ele_exp_ped_correct_count);
        } else {
            title = getString(R.string.ele_exp_ped_correct_count) + TITLE_SPACE;
        }
        if (!mOnlineExamDetail.showScore()) {
            if (RtlUtil.isRtl()) {
                title = getString(R.string.ele_exp_ped_online_not_show_score) + title;
            } else {
                title = title + getString(R.string.ele_exp_ped_online_not_show_score);
            }
            mTvResultCorrectCount.setText(title);
        } else {
            int totalCount = userExamSession.getTotalQuestionNumber();

            if (status == 2) {
                int correctCount = userExamSession.getCorrectQuestionNumber();
                SpannableString content;
                if (RtlUtil.isRtl()) {
                    String prefix = totalCount + "/";
                    content = new SpannableString(totalCount + "/" + correctCount + title);
                    // RTL span starts after "total/"; with total 20 and correct 12 the text begins
                    // "20/12", and the span covers positions 3 to 5.
                    content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color20)), prefix.length(), prefix.length() + String.valueOf(correctCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    int titleLength = title.length();
                    content = new SpannableString(title + correctCount + "/" + totalCount);
                    // LTR span starts right after the label; with a label of length 5 and correct
                    // 12 it covers positions 5 to 7, colouring only "12".
                    content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color20)), titleLength, titleLength + String.valueOf(correctCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvResultCorrectCount.setText(content);
            } else {
                // In RTL the count text is placed before the title.
                if (RtlUtil.isRtl()) {
                    // Unfinished sessions keep the total and replace the correct count with a
                    // dash, e.g. "20/-" before the label in RTL.
                    title = totalCount + "/-" + title;
                } else {
                    title = title + "-/" + totalCount;
                }
                mTvResultCorrectCount.setText(title);
            }
        }
    }

    /**
     * The unit, value and ring follow showScore. For status 2 the colour follows isPassed; score
     * models show one-decimal scores and accuracy models show accuracy with a "%" unit. Status 1
     * shows "?" with an empty ring and a spoken pending text, and any other status leaves the
     * previous values in place.
     */
    private void setUserTotalScore(UserExamSession userExamSession, float paperTotalScore, String accessibilityDescription) {
        boolean showScore = mOnlineExamDetail.showScore();

        mTvResultUnit.setVisibility(showScore ? View.VISIBLE : View.GONE);
        mTvResultValue.setVisibility(showScore ? View.VISIBLE : View.GONE);
        mRpbResult.setVisibility(showScore ? View.VISIBLE : View.GONE);

        if (showScore) {

            int status = userExamSession.getStatus();

            if (status == 2) {
                mTvResultUnit.setVisibility(View.VISIBLE);
                boolean isPass = userExamSession.isPassed();
                int resultColor = isPass ? R.color.ele_exp_color20 : R.color.ele_exp_color13;
                int percent;
                if (mPassModel != 1
                        && mPassModel != 2) {
                    float score = userExamSession.getScore();
                    String value = NumberUtil.decimalFormatScore(score, 1);
                    mTvResultValue.setText(value);
                    mTvResultValue.setContentDescription(accessibilityDescription + value);
                    mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);

                    // The score is capped at the paper total before dividing and the result is
                    // truncated: 73.5 of 100 gives 73, and 120 of 100 gives 100. With a total of 0
                    // the division yields NaN, which the int cast turns into 0.
                    percent = (int) ((score > paperTotalScore ? paperTotalScore : score) / paperTotalScore * 100);
                } else {
                    percent = userExamSession.getAccuracy();
                    mTvResultValue.setText(String.valueOf(percent));
                    mTvResultValue.setContentDescription(accessibilityDescription + percent + "%");
                    mTvResultUnit.setText("%");
                    //无法获得焦点
                    AccessibilityUtils.setNoAccessibility(mTvResultUnit);
                }
                mTvResultValue.setTextColor(getResources().getColor(resultColor));
                mRpbResult.setFgColor(resultColor);
                mRpbResult.setPerCent(percent);
            } else if (status == 1) {
                String s;
                // Same pending-text rule as setResultStatusView, appended to the title for screen
                // readers.
                if (hasSubject() && userExamSession.getSubjectiveScore() == null && isAutonomousMark()) {
                    s = accessibilityDescription + getString(R.string.ele_exp_ped_result_status_wait_grade);
                } else {
                    s = accessibilityDescription + getString(R.string.ele_exp_ped_status_wait_for_mark);
                }
                mTvResultUnit.setVisibility(View.VISIBLE);
                if (mPassModel != 1
                        && mPassModel != 2) {
                    mTvResultUnit.setText(R.string.ele_exp_ped_score_unit);
                } else {
                    mTvResultUnit.setText("%");
                }
                mRpbResult.setPerCent(0);
                mTvResultValue.setTextColor(getResources().getColor(R.color.ele_exp_color5));
                mTvResultValue.setText("?");
                mTvResultValue.setContentDescription(s);
            }
        }
    }

    /**
     * Hidden when scores are hidden or the mark stats count no objective questions; a null
     * objective score shows "-", otherwise a one-decimal score plus the unit. LTR gives label,
     * gap, "8.5" and then the unit; RTL puts the unit and value before the label.
     */
    private void setObjectScore(UserExamSession userExamSession) {
        if (!mOnlineExamDetail.showScore()) {
            mTvResultObjectScore.setVisibility(View.GONE);
        } else if (hasObject()) {
            mTvResultObjectScore.setVisibility(View.VISIBLE);
            String objectScore;
            if (RtlUtil.isRtl()) {
                objectScore = TITLE_SPACE + getString(R.string.ele_exp_ped_object);
            } else {
                objectScore = getString(R.string.ele_exp_ped_object) + TITLE_SPACE;
            }
            if (userExamSession.getObjectiveScore() == null) {
                if (RtlUtil.isRtl()) {
                    objectScore = "-" + objectScore;
                } else {
                    objectScore = objectScore + "-";
                }
            } else {
                if (RtlUtil.isRtl()) {
                    objectScore = getString(R.string.ele_exp_ped_score_unit) + NumberUtil.decimalFormatScore(userExamSession.getObjectiveScore(), 1) + objectScore;
                } else {
                    objectScore = objectScore + NumberUtil.decimalFormatScore(userExamSession.getObjectiveScore(), 1) + getString(R.string.ele_exp_ped_score_unit);
                }
            }
            mTvResultObjectScore.setText(objectScore);
        } else {
            mTvResultObjectScore.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setObjectScore for subjective questions, using the subjective stats and score.
     */
    private void setSubjectScore(UserExamSession userExamSession) {
        if (!mOnlineExamDetail.showScore()) {
            mTvResultSubjectScore.setVisibility(View.GONE);
        } else if (hasSubject()) {
            mTvResultSubjectScore.setVisibility(View.VISIBLE);
            String subjectScore;
            if (RtlUtil.isRtl()) {
                subjectScore = TITLE_SPACE + getString(R.string.ele_exp_ped_subject);
            } else {
                subjectScore = getString(R.string.ele_exp_ped_subject) + TITLE_SPACE;
            }
            if (userExamSession.getSubjectiveScore() == null) {
                if (RtlUtil.isRtl()) {
                    subjectScore = "-" + subjectScore;
                } else {
                    subjectScore = subjectScore + "-";
                }
            } else {
                if (RtlUtil.isRtl()) {
                    subjectScore = getString(R.string.ele_exp_ped_score_unit) + NumberUtil.decimalFormatScore(userExamSession.getSubjectiveScore(), 1) + subjectScore;
                } else {
                    subjectScore = subjectScore + NumberUtil.decimalFormatScore(userExamSession.getSubjectiveScore(), 1) + getString(R.string.ele_exp_ped_score_unit);
                }
            }
            mTvResultSubjectScore.setText(subjectScore);
        } else {
            mTvResultSubjectScore.setVisibility(View.GONE);
        }
    }

    /**
     * Only a positive fixed cost time is shown, formatted by DateUtils.formatRemainTime; RTL puts
     * the time before the label.
     */
    private void setDuration(UserExamSession userExamSession) {
        if (userExamSession.getFixCostTime() > 0) {
            mTvResultTime.setVisibility(View.VISIBLE);
            String resultTime;
            if (RtlUtil.isRtl()) {
                resultTime = DateUtils.formatRemainTime(this, userExamSession.getFixCostTime()) + TITLE_SPACE + getString(R.string.ele_exp_ped_duration_title);
            } else {
                resultTime = getString(R.string.ele_exp_ped_duration_title) + TITLE_SPACE + DateUtils.formatRemainTime(this, userExamSession.getFixCostTime());
            }
            mTvResultTime.setText(resultTime);
        } else {
            mTvResultTime.setVisibility(View.GONE);
        }
    }

    /**
     * A null session counts as status 0, so the current result is shown only after the score-page
     * event and only for statuses 1 or 2.
     */
    private boolean isShowCurrentScore(OnlineExamDetail onlineExamDetail) {
        UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
        int status = userExamSession != null ? userExamSession.getStatus() : 0;
        return mIsFromScoreResultActivity && (status == 2 || status == 1);
    }

    /**
     * A best result needs a highest-score session with a non-empty submit time.
     */
    private boolean isShowFieldBestResult(UserExamSession highestScoreUserExamSession) {
        return highestScoreUserExamSession != null && !TextUtils.isEmpty(highestScoreUserExamSession.getSubmitTime());
    }

    private void setHistoryBtnState() {
        mRlHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility is read from the biz view config on each refresh.
     */
    private void setRankingBtnState(OnlineExamDetail onlineExamDetail) {
        if (BizViewUtil.rankEnabled(onlineExamDetail.getBizViewConfig())) {
            mRlRankingLayout.setVisibility(View.VISIBLE);
        } else {
            mRlRankingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the result block clickable; its listener captures this session id and opens the
     * analysis container with the period analyse director, a float-button config with feedback on
     * and mark off, FAQ when enabled, the exam name and the result mode.
     */
    @Override
    public void showAnalyseBtn(final String sessionId) {
        mTvAnalyse.setVisibility(View.VISIBLE);
        mIvAnalyse.setVisibility(View.VISIBLE);
        mRlResult.setEnabled(true);
        mRlResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard is keyed by the result block's id.
                if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                    boolean isShowQa = ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(), mOnlineExamDetail.getBizViewConfig());

                    ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder()
                            .setShowFeedback(true)
                            .setShowMark(false)
                            .setShowQa(isShowQa);
                    if (isShowQa) {
                        Map<String, String> qaParams = ExpCoreUtil.generateQaParams("online_exam", mOnlineExamId, null, null, "exam3_biz_view", mPresenter.getExamName(), mOnlineExamId);
                        builder.setQaParam(qaParams);
                    }

                    StandardAnalyseContainerActivity.launch(OnlinePrepareActivity.this,
                            new StandardAnalyseContainerConfig.Builder()
                                    .setSessionId(sessionId)
                                    .setDramaDirectorClass(PeriodDramaAnalyseDirector.class)
                                    .setFloatBtnConfig(builder.build())
                                    .setExamName(mPresenter.getExamName())
                                    .setResultMode(ResultShowModeUtil.get(mOnlineExamDetail))
                                    .build());
                }
            }
        });
    }

    /**
     * The click listener stays attached, but a disabled view does not fire it from touches.
     */
    @Override
    public void dismissAnalyseBtn() {
        mTvAnalyse.setVisibility(View.GONE);
        mIvAnalyse.setVisibility(View.GONE);
        mRlResult.setEnabled(false);
    }

    /**
     * A sticky event; it is cleared before the flag is set, and the flag only takes effect at the
     * next setResult.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT")
    private void fromScoreResultActivity() {
        EventBus.clearStickyEvents("ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT");
        mIsFromScoreResultActivity = true;
    }

    /**
     * Sets the close flag before onBackPressed so the AI back tip is skipped, and clears the
     * reload flag, which leaves no pending reload behind.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE")
    private void fromResultToClosePrepare() {
        EventBus.clearStickyEvents("ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE");
        mIsCloseAfterCompleteExam = true;
        mIsRefreshByResume = false;
        onBackPressed();
    }

    /**
     * Only records the request; the reload happens in the next onReadyResume.
     */
    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    /**
     * The tip made visible here is hidden again by isShowCertificate on every refresh.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_CTF_APPLICABLE")
    private void showCtfTip() {
        mTvApplyCtfTip.setVisibility(View.VISIBLE);
    }

    /**
     * Lets other components return the description view to its top.
     */
    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP")
    private void scrollToTop() {
        mSvDescription.smoothScrollTo(0, 0);
    }

    /**
     * A non-positive time leaves the button as it was. Otherwise the tip is cleared, the button
     * disabled and loading stopped; each one-second tick writes the remaining whole seconds, e.g.
     * 90500 ms shows 90 seconds, and onFinish asks the presenter to switch to the next exam.
     */
    @Override
    public void startNextExamCountDown(long countDownTime) {
        destroyTimer();
        if (countDownTime > 0) {
            mStatusBtnFragment.setTip(null);
            setResponseBtnEnable(false);
            showResponseLoading(false);
            mCountDownTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    mStatusBtnFragment.setContent(DateUtils.formatHmsTime(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mPresenter.changeToNextExam();
                }
            }.start();
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void goToUploadListActivity(ArrayList<PeriodicUploadTaskInfo> data) {
        AttachmentUploadActivity.launch(this, data, true);
    }

    /**
     * The share button takes the header's single right view, the same slot used by the reminder
     * bell and the cart, so whichever call comes last decides what is shown.
     */
    @Override
    public void showShareBtn() {
        mSimpleHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getActivity());
            }
        });
        mSimpleHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    /**
     * Cancels the running timer, if any; the field keeps its reference afterwards.
     */
    private void destroyTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Convenience form that passes a null tip.
     */
    @Override
    public void setResponseBtnContent(String content, boolean enable) {
        setResponseBtnContent(content, null, enable);
    }

    /**
     * The fragment is attached first, then content, tip and enabled state are applied, the
     * listener rebound and loading turned off.
     */
    @Override
    public void setResponseBtnContent(String content, String tip, boolean enable) {
        showResponseBtnFragment();
        mStatusBtnFragment.setContent(content);
        mStatusBtnFragment.setTip(tip);
        setResponseBtnEnable(enable);
        mStatusBtnFragment.setOnClickListener(this);
        showResponseLoading(false);
    }

    @Override
    public void setResponseBtnEnable(boolean enable) {
        mStatusBtnFragment.setEnabled(enable);
    }

    /**
     * The enroll button is hidden so the response button can take over; the exact class check
     * re-adds the shared fragment only when the right slot holds something else or nothing.
     */
    @Override
    public void showResponseBtnFragment() {
        mBottomBar.hideEnrollBtnView();
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, mStatusBtnFragment);
        }
    }

    /**
     * The discount fragment is created once, only while the container has no children; this
     * activity's hashCode is handed to PayUtils so later pay events can be matched in
     * onPayInfoEvent. A null fragment leaves the container visible and empty.
     */
    @Override
    public void showDiscountInfoView(boolean isShow) {
        if (mFlDiscountInfoContainer != null) {
            if (isShow) {
                mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
                if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                    Fragment discountInfoFragment = PayUtils.getDiscountInfoFragment(this,
                            mOnlineExamId, hashCode());
                    if (discountInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                        transaction.commit();
                    }
                }
            } else {
                mFlDiscountInfoContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only toggles the price container; its content comes from setPriceType.
     */
    @Override
    public void showPriceInfoView(boolean isShow) {
        if (mFlPriceContainer != null) {
            if (isShow) {
                mFlPriceContainer.setVisibility(View.VISIBLE);
            } else {
                mFlPriceContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Free shows the free label; paid creates the price-and-VIP fragment once, when the price
     * container is empty, and shows that container instead.
     */
    @Override
    public void setPriceType(boolean isFree) {
        if (mTvFree != null && mFlPriceNotFreeContainer != null) {
            if (isFree) {
                mTvFree.setVisibility(View.VISIBLE);
                mFlPriceNotFreeContainer.setVisibility(View.GONE);
            } else {
                if (mFlPriceNotFreeContainer.getChildCount() <= 0) {
                    Fragment fragment = PayUtils.getPriceAndVIPInfoFragment(this,
                            mOnlineExamId, hashCode());
                    if (fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_price, fragment);
                        transaction.commit();
                    }
                }
                mTvFree.setVisibility(View.GONE);
                mFlPriceNotFreeContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same create-once rule as the discount block, keyed by whether the container has children.
     */
    @Override
    public void showVipInfoView(boolean isShow) {
        if (mFlDiscountAndVipContainer != null) {
            if (isShow) {
                if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                    Fragment discountInfoFragment = PayUtils.getDiscountAndOpenVipFragment(this,
                            mOnlineExamId, hashCode());
                    if (discountInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_discount_and_vip_container, discountInfoFragment);
                        transaction.commit();
                    }
                }
                mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);

            } else {
                mFlDiscountAndVipContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPayinfoDivider(boolean isShow) {
        if (mVPayInfoDivider != null) {
            if (isShow) {
                mVPayInfoDivider.setVisibility(View.VISIBLE);
            } else {
                mVPayInfoDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The enroll fragment is created once and is shown and hidden together with its divider.
     */
    @Override
    public void showEnrollInfoView(boolean isShow) {
        if (mFlEnrollInfoContainer != null) {
            if (isShow) {
                if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                    Fragment discountInfoFragment = EnrollUtils.getEnrollInfoFragment(this,
                            mOnlineExamId, hashCode());
                    if (discountInfoFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fl_enroll_info_container, discountInfoFragment);
                        transaction.commit();
                    }
                }
                mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
                mVEnrollInfoDivider.setVisibility(View.VISIBLE);
            } else {
                mFlEnrollInfoContainer.setVisibility(View.GONE);
                mVEnrollInfoDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the cart to the shared right view of the header; hiding clears that slot, which also
     * removes a bell or share button bound there.
     */
    @Override
    public void showCart(boolean isShow) {
        if (mSimpleHeader != null) {
            if (isShow) {
                mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PayUtils.gotoCartActivity(OnlinePrepareActivity.this);
                            }
                        });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }
    }

    /**
     * A non-positive value shows "00:00" at once. Otherwise the argument is used unchanged as the
     * timer's total duration, and each 500 ms tick divides the remaining milliseconds by 1000 and
     * formats them with formatTime; onFinish writes "00:00".
     */
    @Override
    public void startContinueTimeCount(long surplusAnswerTimeSec) {
        destroyTimer();
        if (surplusAnswerTimeSec <= 0) {
            mStatusBtnFragment.setRawTip("00:00");
        } else {
            mCountDownTimer = new CountDownTimer(surplusAnswerTimeSec, 500) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    mStatusBtnFragment.setRawTip(formatTime(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mStatusBtnFragment.setRawTip("00:00");
                }
            }.start();
        }
    }

    /**
     * Only swaps the bell icon; the listener bound in refreshExamReminder stays.
     */
    @Override
    public void showExamRemindStatus(boolean enableExamRemind) {
        if (enableExamRemind) {
            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification);
        } else {
            mSimpleHeader.setRightView(R.drawable.ele_exp_ped_notification_off);
        }
    }

    /**
     * Splits seconds into parts: 125 gives "02:05", 3725 gives "01:02:05", and 86400 or more gives
     * the over-24-hours text.
     */
    @SuppressLint("DefaultLocale")
    private String formatTime(long time) {
        int sec = (int) (time % 60);
        int min = (int) (time / 60 % 60);
        int hour = (int) (time / 3600);
        if (hour <= 0) {
            return String.format("%02d:%02d", min, sec);
        } else if (hour < 24) {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        }

        return getString(R.string.ele_exp_ped_over_24h);
    }

    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlPrepare.setRefreshing(refreshing);
    }

    /**
     * Turning loading off also stops the pull-refresh spinner so both indicators end together.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * Retry restarts the presenter from start(), the same entry used at creation.
     */
    @Override
    public void showErrorIndicator(Throwable throwable) {
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Hides the right and left buttons first. A null fragment is still passed to addEnrollBtnView;
     * a non-null one is added only while the enroll slot is empty, otherwise the presenter
     * refreshes the existing button and it is shown again.
     */
    @Override
    public void setEnrollBtn(Fragment fragment) {
        if (mBottomBar != null) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(transaction, fragment);
            } else if (mBottomBar.getEnrollViewChildCount() <= 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                mBottomBar.addEnrollBtnView(transaction, fragment);
            } else {
                mPresenter.refreEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        }
    }

    /**
     * The fast-click guard here is global, not keyed by item id. The wrong-question entry needs a
     * loaded detail with an online exam; the FAQ entry passes the exam id as both target ids with
     * fixed biz strings; the upload entry goes to the presenter.
     */
    @Override
    public void onItemClick(int id) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (R.id.ele_exp_menu_item_wrong_question == id) {
            if (mOnlineExamDetail != null) {
                OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
                if (onlineExam != null) {
                    ExamPlayerAnalyticsUtil.errorBookClick(mPresenter.getExamId());
                    GoPageHelper.toWqOnlineExamList(this, onlineExam.getName(), onlineExam.getId());
                }
            }

        } else if (R.id.ele_exp_menu_item_faq == id) {
            GoPageHelper.goPageToFaq(this,
                    mOnlineExamId,
                    mOnlineExamId,
                    mPresenter.getExamName(),
                    "online_exam",
                    null,
                    "exam3_biz_view",
                    null,
                    "com.nd.sdp.component.elearning-exam-player");
        }else if (R.id.ele_exp_menu_item_upload_list == id){
            mPresenter.onClickUploadList();
        }
    }

    /**
     * 点击按钮
     */
    @Override
    public void onBtnClick() {
        mPresenter.clickResponseBtn();
    }

    /**
     * Acts only when the target hash code equals this activity's hashCode, the value given to the
     * PayUtils and EnrollUtils fragment factories, so several open prepare pages ignore each
     * other's fragments.
     */
    @ReceiveEvents(name = "ele.exp.ped.isShowPayInfo")
    private void onPayInfoEvent(MapScriptable param) {
        if (param != null && param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity activity = getActivity();
            if (activity != null && targetHashCode == hashCode() && mPresenter != null) {
                mPresenter.refreshEnrollInfo(param);
            }
        }
    }

    /**
     * Same hash-code match as onPayInfoEvent; the buy flag is then applied through showCart.
     */
    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable param) {
        if (param != null && param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity activity = getActivity();
            if (activity != null && targetHashCode == hashCode() && param.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
                boolean isShow = (boolean) param.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
                showCart(isShow);
            }
        }
    }

    /**
     * Acts only when the event's periodic exam id matches the loaded exam; the sticky event is
     * cleared, the flag set so the next resume skips refreshing, and the response click runs as if
     * tapped.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_go_to_exam")
    private void goToExam(MapScriptable param) {
        if (param != null && param.containsKey("periodic_exam_id")) {
            String periodicExamId = (String) param.get("periodic_exam_id");
            if (mOnlineExamDetail != null) {
                PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();
                if (periodicExam != null && periodicExam.getId().equals(periodicExamId)) {
                    EventBus.clearStickyEvents("ele_exp_core_ai_go_to_exam");
                    mIsGoToExamFromAi = true;
                    mPresenter.clickResponseBtn();
                }
            }
        }
    }

    /**
     * The hash code is compared as a string, so it matches whether the sender put a number or
     * text.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void finishPage(MapScriptable param) {
        if (param != null && param.containsKey("hash_code")) {
            String id = String.valueOf(param.get("hash_code"));
            if (String.valueOf(hashCode()).equals(id)) {
                finish();
            }
        }
    }

    /**
     * For a matching exam the AI back tip is marked shown, the character speaks the farewell text,
     * and three seconds later the character is hidden and the page finished; errors from the timer
     * are ignored.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_finish_online_exam_prepare_count_down")
    private void finishPageCountDown(MapScriptable param) {
        if (param != null && param.containsKey("online_exam_id")) {
            String onlineExamId = (String) param.get("online_exam_id");
            if (mOnlineExamDetail != null && mOnlineExamDetail.getExamId().equals(onlineExamId)) {
                mIsBackAiShowed = true;
                AIManager.getInstance().show3dCharacterTalk(getString(R.string.ele_exp_ped_notice_back_2), null, 3, false);
                Observable.timer(3, TimeUnit.SECONDS)
                          .compose(applyIoSchedulers())
                          .subscribe(new Action1<Long>() {
                              @Override
                              public void call(Long aLong) {
                                  AIManager.getInstance().hide3dCharacterAction();
                                  finish();
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {

                              }
                          });
            }
        }
    }

    /**
     * The sticky event is cleared before the parameters are checked; a record with the exam id and
     * user id, marked as shown, is saved, and save errors are only logged.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_last_time_not_show_anymore")
    private void onAiLastTimeNotShowAnymore(MapScriptable param) {
        EventBus.clearStickyEvents("ele_exp_core_ai_last_time_not_show_anymore");
        if (param != null && param.containsKey("periodic_exam_id") && param.containsKey("user_id")) {
            ExamLastTimeTipInfo examLastTimeTipInfo = new ExamLastTimeTipInfo();
            examLastTimeTipInfo.setId((String) param.get("periodic_exam_id"));
            examLastTimeTipInfo.setUserId((String) param.get("user_id"));
            examLastTimeTipInfo.setShowed(true);
            getDataLayer().getAiDbService()
                          .saveExamLastTimeTipInfo(examLastTimeTipInfo)
                          .compose(applyIoSchedulers())
                          .subscribe(new Action1<Boolean>() {
                                         @Override
                                         public void call(Boolean aBoolean) {

                                         }
                                     }, new Action1<Throwable>() {
                                         @Override
                                         public void call(Throwable throwable) {
                                             Log.e(TAG, throwable.toString());
                                         }
                                     }
                          );
        }
    }

    /**
     * True only when the session exam's subjective mark strategy equals 2; any missing link in the
     * chain gives false.
     */
    private boolean isAutonomousMark() {
        //获取自主评分的标志位
        if (mOnlineExamDetail != null) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    MarkStrategy markStrategy = exam.getMarkStrategy();
                    if (markStrategy != null) {
                        int subjectiveMarkStrategy = markStrategy.getSubjectiveMarkStrategy();
                        return subjectiveMarkStrategy == 2;
                    }
                }
            }
        }
        return false;
    }

    private boolean isMarkCando(){
        return true;
    }

    /**
     * True only when the user paper mark stats list at least one objective question.
     */
    private boolean hasObject() {
        if (mOnlineExamDetail != null) {
            UserPaperMarkStat userPaperMarkStat = mOnlineExamDetail.getUserPaperMarkStat();
            if (userPaperMarkStat != null) {
                QuestionStat objectStats = userPaperMarkStat.getObjectStats();
                if (objectStats != null && objectStats.getQuestionCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the user paper mark stats list at least one subjective question.
     */
    private boolean hasSubject() {
        if (mOnlineExamDetail != null) {
            UserPaperMarkStat userPaperMarkStat = mOnlineExamDetail.getUserPaperMarkStat();
            if (userPaperMarkStat != null) {
                QuestionStat subjectStats = userPaperMarkStat.getSubjectStats();
                if (subjectStats != null && subjectStats.getQuestionCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The presenter shows the AI back tip only when AI tips are on, the 3D component exists, no
     * farewell was shown and the page is not closing after an exam; otherwise the page closes and
     * the exit is logged. The close flag is reset in both cases.
     */
    @Override
    public void onBackPressed() {
        if (AIManager.getInstance().isAiTipEnabled() && ComponentHelper.is3DCharacterComponentExist() && !mIsBackAiShowed && !mIsCloseAfterCompleteExam) {
            mPresenter.showAiBackTip();
        } else {
            super.onBackPressed();
            ExamPlayerAnalyticsUtil.outPage(mPresenter.getExamId());

        }
        mIsCloseAfterCompleteExam = false;
    }

    /**
     * Saved only when the tip's id equals the config's exam id; the sticky event is cleared just
     * in that case.
     */
    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object object) {
        if (object instanceof ExamPassedTipInfo) {
            if (mPrepareConfig.getOnlineExamId().equals(((ExamPassedTipInfo) object).getId())) {
                EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
                mPresenter.saveExamPassedInfo((ExamPassedTipInfo) object);
            }
        }
    }

    /**
     * Closes with no exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Only the dentry id is forwarded to the presenter.
     */
    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onUploadStateChanged(String name,String dentryId) {
        mPresenter.onUploadStateChanged(dentryId);
    }
}
