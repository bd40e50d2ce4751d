package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * The courses the user has completed, with a title bar.
 */
public class EleMyStudyCompletedActivity extends BaseSingleFragmentActivity<EleStudyMineCompletedFragment> {

    @Override
    protected EleStudyMineCompletedFragment onCreateFragment() {
        return EleStudyMineCompletedFragment.newInstance(true, false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleMyStudyCompletedActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
