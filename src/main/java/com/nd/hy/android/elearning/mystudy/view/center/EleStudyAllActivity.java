package com.nd.hy.android.elearning.mystudy.view.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * All of the user's study: required, not started, studying and completed courses in tabs, with
 * the filter of resource types.
 */
public class EleStudyAllActivity extends BaseSingleFragmentActivity<EleStudyAllFragment> {

    @Override
    protected EleStudyAllFragment onCreateFragment() {
        return new EleStudyAllFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleStudyAllActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
