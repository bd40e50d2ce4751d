/*
 * Loads one exercise activity's current result from the server, shows its status and last score,
 * and lets the user choose a question type, a question count and an answer mode before starting,
 * resuming or reviewing an answering session. After the views are found and listeners bound,
 * remoteData fetches a SessionEntry; its success callback fills the screen through initViews and
 * then restores the saved choices through getSettingFromCache. The radio groups write the chosen
 * child positions into the shared exerciseSetting, which the start button saves and turns into a
 * new session, or a stored session is resumed as it is. Event bus messages sent when answering
 * ends trigger a reload, after a finish request in one case.
 */
package com.nd.sdp.android.activityframe.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.activityframe.data.BaseActivity;
import com.nd.sdp.android.activityframe.data.RedirectParams;
import com.nd.sdp.android.activityframe.exercise.api.ServiceManager;
import com.nd.sdp.android.activityframe.exercise.cache.ExerciseSettingCache;
import com.nd.sdp.android.activityframe.exercise.model.ExerciseSetting;
import com.nd.sdp.android.activityframe.exercise.model.SessionCreate;
import com.nd.sdp.android.activityframe.exercise.model.SessionEntry;
import com.nd.sdp.android.activityframe.exercise.model.SessionFinishVo;
import com.nd.sdp.android.activityframe.exercise.utils.ExerciseUtil;
import com.nd.sdp.android.activityframe.exercise.utils.StartExerciseUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Holds two pieces of shared state, the last fetched sessionEntry and the current exerciseSetting;
 * the radio-group listeners write exerciseSetting, while the start button, createSession and
 * startExercise read it.
 */
public class ExerciseMainActivity extends BaseActivity {

    private SimpleHeader mHvHeader;
    private FrameLayout mViewLoadingAndTip;
    private StateViewManager mStateViewManager;

    private RadioGroup rgType;
    private RadioGroup rgCount;
    private RadioGroup rgModel;
    private TextView tvStart;
    private TextView tvTotal;
    private RadioButton rbAll;
    private RadioButton rb10;
    private RadioButton rb20;
    private RadioButton rb30;
    private RadioButton rbWrong;
    private TextView tvAccuracy;
    private TextView tvAnalyse;
    private TextView tvDone;
    private LinearLayout llSummary;
    private RedirectParams params;
    /**
     * Starts as a default instance so listeners and startExercise have an object before the cache
     * loads; getSettingFromCache swaps in the cached instance only when one is returned.
     */
    private ExerciseSetting exerciseSetting = new ExerciseSetting();
    /**
     * Null until the first remoteData success, and replaced by the entry returned from
     * createSession.
     */
    private SessionEntry sessionEntry;
    /**
     * Taken from total_question_number; it decides which count buttons are enabled and is passed
     * to getAnswerSetting when a session is created.
     */
    private int mQuestionCount;
    private int mWrongQuestionCount;

    public static void start(Context context, RedirectParams params) {
        Intent intent = new Intent(context, ExerciseMainActivity.class);

        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The "params" key must match the key read in afterCreate.
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eaf_activity_exercise_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // activity_instance_id from these params is used by both remoteData and createSession.
        params = (RedirectParams) getIntent().getSerializableExtra("params");

        // Views must be found before listeners are bound, and remoteData goes last because its
        // callbacks update those views.
        findViews();
        bindListeners();
        remoteData();
    }

    private void findViews() {
        mHvHeader = (SimpleHeader) findViewById(R.id.hv_header);
        mViewLoadingAndTip = (FrameLayout) findViewById(R.id.view_loading_and_tip);

        rgType = (RadioGroup) findViewById(R.id.rg_type);
        rgCount = (RadioGroup) findViewById(R.id.rg_count);
        rgModel = (RadioGroup) findViewById(R.id.rg_model);
        tvStart = (TextView) findViewById(R.id.tv_start_exercise);
        tvTotal = (TextView) findViewById(R.id.tv_total_question);

        rbAll = (RadioButton) findViewById(R.id.rb_all);
        rb10 = (RadioButton) findViewById(R.id.rb_10);
        rb20 = (RadioButton) findViewById(R.id.rb_20);
        rb30 = (RadioButton) findViewById(R.id.rb_30);
        rbWrong = (RadioButton) findViewById(R.id.rb_wrong);

        tvAccuracy = (TextView) findViewById(R.id.tv_accuracy);
        tvAnalyse = (TextView) findViewById(R.id.tv_analysis);
        tvDone = (TextView) findViewById(R.id.tv_done);
        llSummary = (LinearLayout) findViewById(R.id.ll_summary);

        // The retry action reruns remoteData, which shows the loading state again before the new
        // request.
        mStateViewManager = StateViewManager.in(mViewLoadingAndTip)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        remoteData();
                    }
                })
                .build();

    }

    private void remoteData() {
        // The overlay stays visible with a loading view until the request ends; success hides it,
        // failure swaps in an error view.
        setLoadingIndicator(true);
        ServiceManager.getExerciseApi().getResult(params.activity_instance_id)
                .compose(this.<SessionEntry>applyIoSchedulers())
                .subscribe(new Action1<SessionEntry>() {
                    @Override
                    public void call(SessionEntry exerciseResult) {
                        setLoadingIndicator(false);
                        // Runs before getSettingFromCache on purpose: cache restoring checks which
                        // count buttons initViews enabled and whether rbWrong is visible.
                        sessionEntry = exerciseResult;
                        mQuestionCount = exerciseResult.total_question_number;
                        initViews(exerciseResult);
                        getSettingFromCache();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorIndicator(throwable);
                    }
                });
    }

    /**
     * Both the manager state and the container visibility change together; showing content also
     * hides the overlay so the form underneath is usable.
     */
    private void setLoadingIndicator(boolean active) {
        if (active) {
            mStateViewManager.showLoading();
            mViewLoadingAndTip.setVisibility(View.VISIBLE);
        } else {
            mStateViewManager.showContent();
            mViewLoadingAndTip.setVisibility(View.GONE);
        }
    }
    /**
     * The container is kept visible so the error view and its retry stay on screen.
     */
    private void showErrorIndicator(Throwable throwable) {
        ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
        mViewLoadingAndTip.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        mHvHeader.bindDefaultLeftView();
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before the first load succeeds are ignored.
                if (sessionEntry == null) {
                    return;
                }
                // A stored session id whose status passes isAvailable is resumed with whatever
                // mode is currently selected; in every other case a new session is created from
                // the current choices.
                if (!TextUtils.isEmpty(sessionEntry.exam_session_id)
                        && ExerciseUtil.isAvailable(sessionEntry.status)) {
                    startExercise(sessionEntry.exam_session_id);
                } else {
                    updateSetting();
                    // Disabling blocks repeated createSession requests; resetBtnState re-enables
                    // the button in both the success and the failure callback.
                    tvStart.setEnabled(false);
                    createSession();
                }

            }
        });

        tvAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sessionEntry.exam_session_id)) {
                    // Opens the stored session with launch type 3, unlike the 1 or 2 that
                    // startExercise passes.
                    StartExerciseUtil.startExercise(ExerciseMainActivity.this, sessionEntry.exam_session_id, 3);
                }
            }
        });

        rgCount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The child position is stored rather than the view id, so the saved setting
                // depends on the order of buttons in the layout; checking the third child stores
                // 2.
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseCount(index);

            }
        });

        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseMode(index);
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                exerciseSetting.setExerciseType(index);
            }
        });
    }

    /**
     * Counts below a threshold disable the matching buttons, so 25 questions enables rb10 and rb20
     * but not rb30. The review button and summary are hidden first and shown again only for a
     * scored or finished status with a non-empty session id; a status matching none of the checks
     * keeps the layout's button text.
     */
    private void initViews(SessionEntry result) {
        mHvHeader.setCenterText(result.exercise_activity_name);
        tvTotal.setText(getExerciseCountString(String.valueOf(mQuestionCount)));
        rb10.setEnabled(mQuestionCount >= 10);
        rb20.setEnabled(mQuestionCount >= 20);
        rb30.setEnabled(mQuestionCount >= 30);
        tvAnalyse.setVisibility(View.GONE);
        llSummary.setVisibility(View.GONE);
        if (ExerciseUtil.isScored(result.status) || ExerciseUtil.isFinish(result.status)) {
            tvStart.setText(R.string.eaf_exercise_exercise_restart);
            if (!TextUtils.isEmpty(result.exam_session_id)) {
                tvAnalyse.setVisibility(View.VISIBLE);
                llSummary.setVisibility(View.VISIBLE);
                tvDone.setText(getString(R.string.eaf_exercise_done_count,
                        result.answer_question_number));
                // The accuracy is printed as a whole number followed by a literal percent sign, so
                // 85 becomes "85%".
                tvAccuracy.setText(String.format(Locale.getDefault(), "%d%%", result.accuracy));
            }
        } else if (ExerciseUtil.isNotStart(result.status)) {
            tvStart.setText(R.string.eaf_exercise_exercise_start);
        } else if (ExerciseUtil.isAnswering(result.status)) {
            tvStart.setText(R.string.eaf_exercise_exercise_continue);
        }

        if (mWrongQuestionCount == 0) {
            rbWrong.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats the total-question template with the count and colours the last place the count
     * appears in the result; for a count of "25" the span covers exactly those two characters.
     */
    private SpannableString getExerciseCountString(String count) {
        String total = String.format(getString(R.string.eaf_exercise_exercise_total_question), count);
        int indexStart = total.lastIndexOf(count);
        SpannableString spannableString = new SpannableString(total);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.efv_color14)), indexStart, indexStart + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void updateSetting() {
        // defer postpones updateCache until subscription, so the write runs on the scheduler
        // chosen by applyIoSchedulers; both callbacks are empty, so success and failure go
        // unreported.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
               ExerciseSettingCache.updateCache(exerciseSetting);
                return Observable.just(true);
            }
        }).compose(applyIoSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
    private void getSettingFromCache() {
        // Reads the cache inside defer for the same reason as updateSetting, and the subscriber
        // then applies the result to the radio groups.
        Observable.defer(new Func0<Observable<ExerciseSetting>>() {
            @Override
            public Observable<ExerciseSetting> call() {
                return Observable.just(ExerciseSettingCache.getCache());
            }
        }).compose(applyIoSchedulers())
                .subscribe(new Action1<ExerciseSetting>() {
                    @Override
                    public void call(ExerciseSetting exerciseSetting) {
                        // A null cache result keeps the current default instance.
                        if (exerciseSetting != null) {
                            ExerciseMainActivity.this.exerciseSetting = exerciseSetting;
                        }
                        int exerciseType = ExerciseMainActivity.this.exerciseSetting.getExerciseType();
                        // the wrong-question type falls back to the first type when its button is hidden
                        if (2 == exerciseType && rbWrong.getVisibility() != View.VISIBLE) {
                            exerciseType = 0;
                        }
                        // Any stored index outside the group's child range falls back to the first
                        // child, so a damaged or outdated cache can never make getChildAt return
                        // null.
                        if (exerciseType >= rgType.getChildCount() || exerciseType < 0) {
                            exerciseType =  0;
                        }
                        ExerciseMainActivity.this.exerciseSetting.setExerciseType(exerciseType);
                        // check fires the group's change listener, which writes the same index
                        // into exerciseSetting again.
                        rgType.check(rgType.getChildAt(exerciseType).getId());

                        int exerciseMode = ExerciseMainActivity.this.exerciseSetting.getExerciseMode();
                        if (exerciseMode >= rgModel.getChildCount() || exerciseMode < 0) {
                            exerciseMode =  0;
                            ExerciseMainActivity.this.exerciseSetting.setExerciseMode(exerciseMode);
                        }
                        rgModel.check(rgModel.getChildAt(exerciseMode).getId());
                        int exerciseCount = ExerciseMainActivity.this.exerciseSetting.getExerciseCount();
                        if (exerciseCount >= ExerciseMainActivity.this.rgCount.getChildCount() || exerciseCount < 0) {
                            exerciseCount = 0;
                        }
                        // A count button disabled by initViews cannot be restored; for example, a
                        // saved third option on an activity with only 15 questions becomes index
                        // 0.
                        if (!ExerciseMainActivity.this.rgCount.getChildAt(exerciseCount).isEnabled()) {
                            exerciseCount = 0;
                        }
                        ExerciseMainActivity.this.exerciseSetting.setExerciseCount(exerciseCount);
                        ExerciseMainActivity.this.rgCount.check(rgCount.getChildAt(exerciseCount).getId());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void createSession() {
        // No request is sent before the first successful load.
        if (this.sessionEntry != null) {
            SessionCreate sessionCreate = new SessionCreate();
            sessionCreate.exercise_instance_id = params.activity_instance_id;
            // The answer setting is built from the chosen type, count and mode together with the
            // total question count.
            sessionCreate.answer_setting = ExerciseUtil.getAnswerSetting(exerciseSetting, mQuestionCount);
            ServiceManager.getExerciseApi().createSession(sessionCreate)
                    .compose(this.<SessionEntry>applyIoSchedulers())
                    .subscribe(new Action1<SessionEntry>() {
                        @Override
                        public void call(SessionEntry sessionEntry) {
                            // Replacing the stored entry means a later start tap can resume this
                            // session, and the finish event uses its session_entry_id.
                            ExerciseMainActivity.this.sessionEntry = sessionEntry;
                            resetBtnState();
                            startExercise(sessionEntry.exam_session_id);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            resetBtnState();
                            showMessage(throwable.getMessage());
                        }
                    });
        }
    }

    private void resetBtnState() {
        tvStart.setEnabled(true);
    }

    private void startExercise(String sessionId) {
        // Mode index 0 maps to launch type 1, and every other mode maps to 2.
        int type = exerciseSetting.getExerciseMode() == 0 ? 1 : 2;
        StartExerciseUtil.startExercise(this, sessionId, type);
    }

    /**
     * Runs when the session-finish event arrives, carrying the latest answer time.
     */
    @ReceiveEvents(name = "EVENT_BUS_FINISH_SESSION")
    private void eventAfterSubmit(String msg, String lastAnswerTime) {
        // Clearing the sticky event prevents the same finish from being delivered and submitted
        // again when the receiver registers later.
        EventBus.clearStickyEvents("EVENT_BUS_FINISH_SESSION");
        SessionFinishVo finishVo = new SessionFinishVo();
        finishVo.latest_answer_time = lastAnswerTime;
        // The finish request targets the entry id of the session currently stored; on success
        // remoteData reloads so the status, button text and summary reflect the submitted answers.
        ServiceManager.getExerciseApi().finish(sessionEntry.session_entry_id, finishVo)
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        remoteData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Handles the exam-exit event by clearing it and reloading, without a finish request.
     */
    @ReceiveEvents(name = "EVENT_BUS_EXAM_EXIT")
    private void eventAfterSubmit(String msg) {
        EventBus.clearStickyEvents("EVENT_BUS_EXAM_EXIT");
        remoteData();
    }
}
