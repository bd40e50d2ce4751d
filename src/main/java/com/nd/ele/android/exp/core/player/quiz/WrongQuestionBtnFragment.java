package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.AddWrongSetInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * An analysed quiz's "add to the wrong-question set" button.
 */
public class WrongQuestionBtnFragment extends Fragment {

    private static final String QUIZ_POSITION = "QUIZ_POSITION";

    public static WrongQuestionBtnFragment newInstance(ExpCoreConfig config, int quizPosition) {
        WrongQuestionBtnFragment fragment = new WrongQuestionBtnFragment();
        Bundle args = new Bundle();
        args.putInt(QUIZ_POSITION, quizPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText(R.string.ele_exp_core_add_wrong_set);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                String questionId = ExpPaperManager.findQuizIdByIndex(getArguments().getInt(QUIZ_POSITION));
                ExpPlayerEventProvider.postAddWrongSet(new AddWrongSetInfo(questionId));
            }
        });
        return button;
    }
}
