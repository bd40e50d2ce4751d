package com.nd.hy.android.elearning.mystudy.view.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * The learning centre: the user's study data, modules, tasks and courses.
 */
public class EleStudyCenterActivity extends BaseSingleFragmentActivity<EleStudyCenterFragment> {

    private static final String EXTRA_SHOW_TITLE = "is_show_title";

    @Override
    protected EleStudyCenterFragment onCreateFragment() {
        return EleStudyCenterFragment.newInstance(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true), false);
    }

    public static void start(Context context, boolean isShowTitle) {
        Intent intent = new Intent(context, EleStudyCenterActivity.class);
        intent.putExtra(EXTRA_SHOW_TITLE, isShowTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
