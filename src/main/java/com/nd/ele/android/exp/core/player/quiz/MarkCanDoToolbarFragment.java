package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * A quiz's "I can do it" mark: the user marks (or unmarks) the quiz as one they can do; the mark
 * goes with the quiz's answer.
 */
public class MarkCanDoToolbarFragment extends Fragment {

    private static final String QUIZ_POSITION = "QUIZ_POSITION";

    public static MarkCanDoToolbarFragment newInstance(ExpCoreConfig config, int quizPosition) {
        MarkCanDoToolbarFragment fragment = new MarkCanDoToolbarFragment();
        Bundle args = new Bundle();
        args.putInt(QUIZ_POSITION, quizPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final int position = getArguments().getInt(QUIZ_POSITION);
        final ProblemContext context = ExpCacheManager.getInstance().getProblemContext();
        CheckBox checkBox = new CheckBox(inflater.getContext());
        checkBox.setText(R.string.ele_exp_core_mark_can_do);
        Answer answer = context == null ? null : context.getUserAnswer(position);
        checkBox.setChecked(answer != null && Boolean.TRUE.equals(ExpAnswerObtainManager.isCando(answer)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (context == null) {
                    return;
                }
                ExpAnswerObtainManager.updateUserAnswerCando(context, context.getQuizIndexByPosition(position), isChecked);
                EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", position);
            }
        });
        return checkBox;
    }
}
