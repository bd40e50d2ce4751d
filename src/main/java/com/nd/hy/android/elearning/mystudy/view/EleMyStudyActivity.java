package com.nd.hy.android.elearning.mystudy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;

/**
 * My study: the user's courses by study status.
 */
public class EleMyStudyActivity extends BaseSingleFragmentActivity<EleStudyMineFragment> {

    private static final String EXTRA_SHOW_TITLE = "is_show_title";

    @Override
    protected EleStudyMineFragment onCreateFragment() {
        return EleStudyMineFragment.newInstance(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true));
    }

    public static void start(Context context, boolean isShowTitle) {
        Intent intent = new Intent(context, EleMyStudyActivity.class);
        intent.putExtra(EXTRA_SHOW_TITLE, isShowTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
