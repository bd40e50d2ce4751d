package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyEnrollUnderwayFragment;

/**
 * The user's enrolments under way; the page's title is the one it is opened with.
 */
public class EleMyStudyMyEnrollActivity extends BaseSingleFragmentActivity<EleMyStudyEnrollUnderwayFragment> {

    private static final String EXTRA_HEADER_TITLE = "headerTitle";

    @Override
    protected EleMyStudyEnrollUnderwayFragment onCreateFragment() {
        String title = getIntent().getStringExtra(EXTRA_HEADER_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        return EleMyStudyEnrollUnderwayFragment.newInstance();
    }

    public static void start(Context context, String headerTitle) {
        Intent intent = new Intent(context, EleMyStudyMyEnrollActivity.class);
        intent.putExtra(EXTRA_HEADER_TITLE, headerTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
