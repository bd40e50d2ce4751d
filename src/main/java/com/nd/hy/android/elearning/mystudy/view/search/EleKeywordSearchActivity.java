package com.nd.hy.android.elearning.mystudy.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.vod.EleMyStudySearchFragment;

/**
 * Searches the user's study records by keyword.
 */
public class EleKeywordSearchActivity extends BaseSingleFragmentActivity<EleMyStudySearchFragment> {

    @Override
    protected EleMyStudySearchFragment onCreateFragment() {
        return EleMyStudySearchFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleKeywordSearchActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
