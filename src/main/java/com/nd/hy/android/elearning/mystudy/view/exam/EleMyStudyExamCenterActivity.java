/*
 * Hosts the exam center list fragment as a single-fragment screen, opened through the static start
 * helper with a plain intent carrying no extras.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleMyStudyExamCenterActivity extends BaseSingleFragmentActivity<EleMyStudyExamCenterFragment> {
    @Override
    protected EleMyStudyExamCenterFragment onCreateFragment() {
        return EleMyStudyExamCenterFragment.newInstance();
    }


    /**
     * Builds an explicit intent for this activity from the caller's context and starts it
     * directly.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, EleMyStudyExamCenterActivity.class);
        context.startActivity(intent);
    }
}
