/*
 * Shows a particle question's analysis in a full-screen dialog, inside an ExerciseWeaverContainer.
 * showDialog stores a Config in the fragment's arguments. afterCreate looks up the header, makes
 * it close the dialog, and builds the container over fl_container. The analysis content does not
 * come with the Config: it arrives later through the "particle_load_quiz" bus event. loadQuestion
 * turns that event's data into JSON and passes it to the container, adding the Config's question
 * URL when one is set.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.data.ParticleAnalyseData;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer;

import java.io.Serializable;

public class ParticleAnalyseDialogFragment extends BaseCoreDialogFragment {

    public static final String TAG = "ParticleAnalyseDialogFragment";

    private static final String CONFIG = "config";

    private View mViewHeader;
    @Restore(CONFIG)
    private Config mConfig;

    private ExerciseWeaverContainer mExerciseWeaverContainer;

    /**
     * The builder creates the fragment and puts config into its arguments as a Serializable, so
     * mConfig gets its value from the arguments rather than being set directly; TAG goes along
     * with the builder.
     */
    public static void showDialog(FragmentManager fm, final Config config) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return FragmentBuilder.create(new ParticleAnalyseDialogFragment())
                        .putSerializable(CONFIG, config)
                        .build();
            }
        }, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_particle_analyse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the frameless full-screen style is in
        // place when it is.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initListener uses the header that initView finds, and initParticle
        // creates the container that loadQuestion needs.
        initView();
        initListener();
        initParticle();

    }

    private void initView() {
        mViewHeader = findView(R.id.view_header);
    }

    private void initListener() {
        mViewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParticleAnalyseDialogFragment.this.dismiss();
            }
        });

    }

    private void initParticle() {
        FrameLayout container = findView(R.id.fl_container);
        FontSize fontSize = new FontSize();
        // Only the size difference from SdpFontHelper is set; the container gets a fresh FontSize
        // carrying that diff.
        fontSize.diff = SdpFontHelper.getParticleFontDiff();
        mExerciseWeaverContainer = new ExerciseWeaverContainer(getActivity(), container, fontSize);
    }

    /**
     * Bus handler for the data posted by the quiz adapter. If the container has not been created
     * yet, the data is dropped, not queued.
     */
    @ReceiveEvents(name = "particle_load_quiz")
    private void loadQuestion(ParticleAnalyseData analyseData) {
        ExpLog.d(TAG, "loadQuestion");
        if (mExerciseWeaverContainer != null) {
            String analysisJsonData = ObjectMapperWrapperUtils.writeValueAsString(analyseData);
            ExpLog.d(TAG, "analysisJsonData=" + analysisJsonData);
            // A null Config or an empty URL (null or "") uses the one-argument overload; for
            // example, questionUrl "" loads the JSON alone.
            if (mConfig == null || TextUtils.isEmpty(mConfig.getQuestionUrl())) {
                mExerciseWeaverContainer.loadAnalysis(analysisJsonData);
            } else {
                mExerciseWeaverContainer.loadAnalysis(analysisJsonData, mConfig.getQuestionUrl());
            }

        }
    }

    /**
     * Travels through the arguments bundle, so it must stay Serializable; this fragment reads only
     * the question URL from it, though id and position are carried too.
     */
    public static class Config implements Serializable {

        private String mQuestionId;
        private int mQuizPosition;
        private String mQuestionUrl;

        public String getQuestionId() {
            return mQuestionId;
        }

        public int getQuizPosition() {
            return mQuizPosition;
        }

        public String getQuestionUrl() {
            return mQuestionUrl;
        }

        public static class Builder {

            private String mQuestionId;
            private int mQuizPosition;
            private String mQuestionUrl;

            public Builder setQuestionId(String questionId) {
                mQuestionId = questionId;
                return this;
            }

            public Builder setQuestionUrl(String questionUrl) {
                mQuestionUrl = questionUrl;
                return this;
            }

            public Builder setQuizPosition(int quizPosition) {
                mQuizPosition = quizPosition;
                return this;
            }

            /**
             * Copies the builder's fields into a new Config; any field left unset stays null, and
             * the position stays 0.
             */
            public Config build() {
                Config config = new Config();
                config.mQuestionId = mQuestionId;
                config.mQuizPosition = mQuizPosition;
                config.mQuestionUrl = mQuestionUrl;
                return config;
            }
        }
    }


}
