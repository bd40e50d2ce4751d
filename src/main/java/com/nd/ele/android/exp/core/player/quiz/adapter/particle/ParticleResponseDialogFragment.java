/*
 * Shows a full-screen dialog that hosts an ExerciseMasterContainer for one particle question and
 * writes the user's answer back into the shared ProblemContext. showDialog builds the fragment
 * with a serialized Config, which @Restore puts into mConfig. afterCreate then finds the views,
 * wires the listeners, creates the container, and only after that asks it to load the question.
 * Tapping save asks the container for its current answer, and the container hands it back through
 * onGetAnswerResult, which stores, persists and broadcasts it and then closes the dialog. While
 * loading, the container can pull an earlier answer through getAnswer, which rebuilds it from the
 * stored JSON content.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.ExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 * Dialog fragment that shows a particle question so the user can answer it.
 * </pre>
 */
public class ParticleResponseDialogFragment extends BaseCoreDialogFragment {
    /**
     * Used both as the fragment tag in showDialog and as the log tag.
     */
    public static final String TAG = "ParticleResponseDialogFragment";

    private static final String CONFIG = "config";
    /**
     * Orientation strings passed to the container's config by loadQuestion.
     */
    private static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";
    private static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";

    /**
     * Read by loadQuestion, saveUserAnswer and getUserAnswer without a null check, so the dialog
     * must be created through showDialog with a non-null Config.
     */
    @Restore(CONFIG)
    private Config mConfig;

    private TextView mTvSave;
    private TextView mTvCancel;

    /**
     * Created in initParticle; the save listener and loadQuestion both call it, so neither may run
     * before initParticle.
     */
    private ExerciseMasterContainer mExerciseMasterContainer;
    /**
     * Taken from ExpCacheManager at the end of initParticle; getUserAnswer and the database save
     * in saveUserAnswer read it.
     */
    private ProblemContext mProblemContext;
    private View mViewHeader;

    public ParticleResponseDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Hands a builder to DialogUtils.safeShowDialogFragment under TAG; the builder puts the config
     * into the fragment arguments under CONFIG.
     */
    public static void showDialog(final FragmentManager fm, final Config config) {

        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new ParticleResponseDialogFragment())
                        .putSerializable(CONFIG, config)
                        .build();
            }

        }, TAG);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_particle_respone;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME combined with the full-dialog style lets the layout fill the window
        // without a dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected void afterCreate( Bundle savedInstanceState ) {
        // initView must come first because initListener attaches to the views it finds, and
        // initParticle must precede loadQuestion because loadQuestion uses the container it
        // creates.
        initView();
        initListener();
        initParticle();
        loadQuestion();

    }

    private void initView() {
        mViewHeader = findView(R.id.view_header);
        mTvSave = (TextView) findView(R.id.tv_save);
        mTvCancel = (TextView) findView(R.id.tv_cancel);
    }

    private void initListener() {
        // Tapping the header area closes the dialog without saving, just like cancel.
        mViewHeader.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick( View v ) {
                dismiss();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick( View v ) {
                // The return value is ignored; saving happens only when the container calls
                // onGetAnswerResult, which then also dismisses the dialog.
                mExerciseMasterContainer.getCurrentAnswerData();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick( View v ) {
                // Closes without asking the container for its answer, so unsaved changes are
                // dropped.
                dismiss();
            }
        });
    }

    /**
     * Builds the container config: the orientation string comes from the current device
     * orientation (for example, portrait gives "portrait"), the font size diff comes from
     * SdpFontHelper, and duplicateData is set only when a question URL is present.
     */
    private void loadQuestion() {
        com.nd.sdp.courseware.exercisemaster.model.Config config = new com.nd.sdp.courseware.exercisemaster.model.Config();

        String orientation = isScreenOrientationPortrait() ? SCREEN_ORIENTATION_PORTRAIT : SCREEN_ORIENTATION_LANDSCAPE;
        config.orientation = orientation;

        FontSize fontSize = new FontSize();
        fontSize.diff = SdpFontHelper.getParticleFontDiff();
        config.fontSize = fontSize;

        Question question = new Question();
        question.questionId = mConfig.getQuestionId();

        // An empty or null question URL leaves duplicateData at the container config's default
        // instead of overwriting it.
        if (!TextUtils.isEmpty(mConfig.getQuestionUrl())) {
            config.duplicateData = mConfig.getQuestionUrl();
        }
        mExerciseMasterContainer.loadQuestion(question, config);
    }

    /**
     * Does nothing when the answer or its userAnswer is null. Otherwise it serializes userAnswer
     * to JSON, stores it with its result on the core answer at the quiz position (creating that
     * answer if needed), saves it to the database, and posts two events that carry the quiz
     * position.
     */
    private void saveUserAnswer( Answer answer ) {
        if (null == answer) {
            ExpLog.e(TAG, "answer is null.");
            return;
        }

        Object userAnswer = answer.userAnswer;
        if (userAnswer == null) {
            ExpLog.d(TAG, "answer content is null.");
            return;
        }
        ExpLog.d(TAG, "#saveUserAnswer(), userAnswerJson=" + userAnswer.toString());

        // 1. 把 userAnswerJson 赋给用户答案
        ProblemContext problemContext = ExpCacheManager.getInstance()
                .getProblemContext();
        com.nd.hy.android.problem.core.model.answer.Answer corePackageAnswer = problemContext
                .getUserAnswerIfNullCreate(mConfig.getQuizPosition());

        // If serialization throws, content stays null and that null is still written into the core
        // answer.
        String content = null;
        try {
            content = ObjectMapperUtils.getMapperInstance()
                    .writeValueAsString(userAnswer);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Besides storing the content, this marks the answer as waiting to be submitted.
        corePackageAnswer.syncSetContentAndSetWaitSubmitState( content );

        // 设置答案是否正确
        final int resultStr = ExpAnswerObtainManager.formatParticleUserAnswerResult(userAnswer);
        // The result code is derived from the particle answer object itself, not from the
        // serialized string.
        corePackageAnswer.setResult(resultStr);

        // 2. 把用户答案存入db cache 临时答案中
        ExpAnswerDbManager.saveAnswerToDb(
                mProblemContext, mProblemContext.getQuizIndexByPosition(mConfig.getQuizPosition()),
                mConfig.getSessionId()
        );

        // 3. 通知展示层
        EventBus.postEvent( "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE", mConfig.getQuizPosition());
        // The sticky post keeps the last position available to subscribers that register after it
        // is sent.
        EventBus.postEventSticky( "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE", mConfig.getQuizPosition());

    }

    /**
     * Works as the reverse of saveUserAnswer: it reads the stored JSON content for the quiz
     * position and parses it into a Map inside a new Answer. It returns null when there is no
     * stored answer, no content, or the JSON does not parse.
     */
    private Answer getUserAnswer() {
        com.nd.hy.android.problem.core.model.answer.Answer userAnswer =
                mProblemContext.getUserAnswer(mConfig.getQuizPosition());
        if (null != userAnswer) {
            String userAnswerJson = userAnswer.getContentStr();
            if (null != userAnswerJson) {
                ExpLog.d(TAG, "#getUserAnswer(), userAnswerJson=" + userAnswerJson);
                try {
                    Answer answer = new Answer();
                    answer.questionId = mConfig.getQuestionId();
                    // A JSON object is parsed into a Map, so the container gets a map rather than
                    // the type it originally produced.
                    answer.userAnswer = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
                    return answer;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void initParticle() {
        FrameLayout container = findView(R.id.fl_container);
        // The container renders into the fl_container frame of this dialog's layout.
        mExerciseMasterContainer = new ExerciseMasterContainer(getActivity(), container);
        mExerciseMasterContainer.setExerciseMasterListener(new IExerciseMasterListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // The load, answer-change and load-error callbacks are empty; only onGetAnswerResult
            // and getAnswer move data.
            @Override
            public void onPageLoaded( String questionId ) {

            }

            @Override
            public void onPlayerAnswerChanged( String questionId ) {

            }

            @Override
            public void onGetAnswerResult( Answer answer ) {
                ExpLog.d(TAG, "onGetAnswerResult");
                saveUserAnswer(answer);
                // The dialog is dismissed even when saveUserAnswer returned early because of a
                // null answer.
                dismiss();
            }

            @Override
            public void onPageLoadedError( JSONObject error ) {

            }

            @Override
            public Answer getAnswer( String questionId ) {
                // Lets the container prefill the question with the answer stored earlier for this
                // quiz position.
                return getUserAnswer();
            }
        });

        // Assigned after the listener is set; getUserAnswer dereferences it whenever the
        // listener's getAnswer is invoked.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
    }

    /**
     * Serializable so it can travel in the fragment arguments; its fields can be set only through
     * Builder.
     */
    public static class Config implements Serializable {
        private String mSessionId;
        private String mQuestionId;
        private int mQuizPosition;
        private String mQuestionUrl;

        public Config() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getSessionId() {
            return mSessionId;
        }

        public String getQuestionId() {
            return mQuestionId;
        }

        public int getQuizPosition() {
            return mQuizPosition;
        }

        public String getQuestionUrl() {
            return mQuestionUrl;
        }

        /**
         * build copies the four fields into a new Config; unset strings stay null and an unset
         * quiz position is 0.
         */
        public static class Builder {
            private String mSessionId;
            private String mQuestionId;
            private int mQuizPosition;
            private String mQuestionUrl;

            public Builder() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public Builder setSessionId( String sessionId ) {
                mSessionId = sessionId;
                return this;
            }

            public Builder setQuestionId( String questionId ) {
                mQuestionId = questionId;
                return this;
            }

            public Builder setQuizPosition( int quizPosition ) {
                mQuizPosition = quizPosition;
                return this;
            }

            public Builder setQuestionUrl( String questionUrl ) {
                mQuestionUrl = questionUrl;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.mSessionId = mSessionId;
                config.mQuestionId = mQuestionId;
                config.mQuizPosition = mQuizPosition;
                config.mQuestionUrl = mQuestionUrl;
                return config;
            }
        }
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; every other value, including undefined, makes
     * loadQuestion report landscape.
     */
    private boolean isScreenOrientationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
