package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;

/**
 * The courses the user is studying, with a title bar.
 */
public class EleMyStudyLearningActivity extends BaseSingleFragmentActivity<EleStudyMineLearningFragment> {

    @Override
    protected EleStudyMineLearningFragment onCreateFragment() {
        return EleStudyMineLearningFragment.newInstance(true, false, StudyStatus.LEARNING);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleMyStudyLearningActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
