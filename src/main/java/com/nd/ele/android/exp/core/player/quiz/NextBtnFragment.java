package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * A quiz's "next" button: goes on to the next quiz of the paper.
 */
public class NextBtnFragment extends Fragment {

    private static final String QUIZ_POSITION = "QUIZ_POSITION";

    public static NextBtnFragment newInstance(ExpCoreConfig config, int quizPosition, boolean isResponse) {
        NextBtnFragment fragment = new NextBtnFragment();
        Bundle args = new Bundle();
        args.putInt(QUIZ_POSITION, quizPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText(R.string.ele_exp_core_next_quiz);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", getArguments().getInt(QUIZ_POSITION));
            }
        });
        return button;
    }
}
