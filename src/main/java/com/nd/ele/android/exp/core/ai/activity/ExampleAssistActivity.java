/*
 * Shows one quiz from the cached problem context on its own page. start builds the launch intent
 * with a position, and afterCreate reads that position back, takes the quiz at that index from
 * ExpCacheManager and inflates a quiz player view into the container. A header above the container
 * shows the title and a back action.
 */
package com.nd.ele.android.exp.core.ai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.helper.QuizPlayerViewHelper;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

/**
 * 范例辅助Activity
 */
public class ExampleAssistActivity extends BaseCoreCompatActivity {

    private ExpComSkinHeader simpleHeader;
    private FrameLayout flContainer;
    private int position;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ExampleAssistActivity.class);
        // On Android, starting an activity from a context that is not an Activity, such as an
        // application context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_example_assist;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        simpleHeader = (ExpComSkinHeader) findView(R.id.simple_header);
        flContainer = (FrameLayout) findView(R.id.fl_container);

        simpleHeader.setCenterText(R.string.ele_exp_core_assist_examples);
        simpleHeader.bindBackAction(this);

        // The key must match the "position" extra written in start; if the extra is missing, index
        // 0 is used.
        position = getIntent().getIntExtra("position", 0);
        Quiz quiz = ExpCacheManager.getInstance().getProblemContext().getQuiz(position);

        QuizPlayerViewHelper.inflateQuizPlayerView(this, quiz, null ,flContainer, 32);
    }
}
