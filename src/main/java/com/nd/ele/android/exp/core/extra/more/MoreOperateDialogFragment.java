package com.nd.ele.android.exp.core.extra.more;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answering page's "more" menu: the operations its floating button configuration allows (the
 * answer card, the exam's description, submitting the paper, marking the quiz, questions and
 * answers, feedback on the quiz).
 */
public class MoreOperateDialogFragment extends DialogFragment {

    private static final String TAG = "MoreOperateDialogFragment";
    private static final String CONFIG = "CONFIG";
    private static final String FLOAT_BTN_CONFIG = "FLOAT_BTN_CONFIG";
    private static final String PAGING_ENABLED = "PAGING_ENABLED";

    public static void showDialog(FragmentManager fm, final Config config, final ExpFloatBtnConfig floatBtnConfig,
                                  final boolean pagingEnabled) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                MoreOperateDialogFragment fragment = new MoreOperateDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable(CONFIG, config);
                args.putSerializable(FLOAT_BTN_CONFIG, floatBtnConfig);
                args.putBoolean(PAGING_ENABLED, pagingEnabled);
                fragment.setArguments(args);
                return fragment;
            }
        }, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Config config = (Config) getArguments().getSerializable(CONFIG);
        final ExpFloatBtnConfig btnConfig = (ExpFloatBtnConfig) getArguments().getSerializable(FLOAT_BTN_CONFIG);
        final boolean pagingEnabled = getArguments().getBoolean(PAGING_ENABLED);
        final List<Integer> items = new ArrayList<>();
        if (btnConfig == null || !btnConfig.isDismissAnswerCard()) {
            items.add(R.string.ele_exp_core_answer_card);
        }
        if ((btnConfig == null || !btnConfig.isDismissDescription()) && !TextUtils.isEmpty(config.mResponseDescribe)) {
            items.add(R.string.ele_exp_core_description);
        }
        if (btnConfig == null || !btnConfig.isDismissSubmitPaper()) {
            items.add(R.string.ele_exp_core_submit);
        }
        if (btnConfig == null || btnConfig.isShowMark()) {
            items.add(R.string.ele_exp_core_mark);
        }
        if (btnConfig != null && btnConfig.isShowQa()) {
            items.add(R.string.ele_exp_core_qa);
        }
        if (btnConfig != null && btnConfig.isShowFeedback()) {
            items.add(R.string.ele_exp_core_feedback);
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = getString(items.get(i));
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOperate(items.get(which), config, btnConfig, pagingEnabled);
                    }
                })
                .create();
    }

    private void onOperate(int item, Config config, ExpFloatBtnConfig btnConfig, boolean pagingEnabled) {
        ProblemContext context = ExpCacheManager.getInstance().getProblemContext();
        int index = context == null ? config.mCurrentPosition : context.getQuizIndexByPosition(config.mCurrentPosition);
        if (item == R.string.ele_exp_core_answer_card) {
            AnswerCardDialogFragment.showDialog(getFragmentManager(), config.mCurrentPosition,
                    btnConfig != null && btnConfig.isDismissSubmitPaper(), pagingEnabled);
        } else if (item == R.string.ele_exp_core_description) {
            ResponseDescribeActivity.launch(getActivity(), config.mResponseDescribe, config.mExamName);
        } else if (item == R.string.ele_exp_core_submit) {
            ExpExtraEventProvider.postManualSubmit();
        } else if (item == R.string.ele_exp_core_mark && context != null) {
            Answer answer = context.getUserAnswerIfNullCreate(index);
            answer.setMark(!answer.isMark());
            context.updateAnswerByIndex(index, answer);
        } else if (item == R.string.ele_exp_core_qa) {
            ExpGoPageHelper.launchQaActivity(getActivity(), btnConfig.getQaParam());
        } else if (item == R.string.ele_exp_core_feedback) {
            ExpGoPageHelper.toFeedback(getActivity(), ExpPaperManager.findQuizIdByIndex(index), config.mExamName);
        }
    }

    /**
     * Where the menu was opened: the session, the quiz shown, the exam's description and name.
     */
    public static class Config implements Serializable {
        private String mSessionId;
        private int mCurrentPosition;
        private String mResponseDescribe;
        private String mExamName;

        public static class Builder {
            private final Config mConfig = new Config();

            public Builder setSessionId(String sessionId) {
                mConfig.mSessionId = sessionId;
                return this;
            }

            public Builder setCurrentPosition(int currentPosition) {
                mConfig.mCurrentPosition = currentPosition;
                return this;
            }

            public Builder setResponseDescribe(String responseDescribe) {
                mConfig.mResponseDescribe = responseDescribe;
                return this;
            }

            public Builder setExamName(String examName) {
                mConfig.mExamName = examName;
                return this;
            }

            public Config build() {
                return mConfig;
            }
        }
    }
}
