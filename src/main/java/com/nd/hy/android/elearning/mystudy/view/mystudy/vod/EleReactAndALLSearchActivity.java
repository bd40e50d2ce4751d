/*
 * Hosts EleMyStudySearchFragment in a single-fragment activity. start() adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android requires when an
 * activity is launched from a non-Activity context.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleReactAndALLSearchActivity extends BaseSingleFragmentActivity<EleMyStudySearchFragment> {


    @Override
    protected EleMyStudySearchFragment onCreateFragment() {
        return EleMyStudySearchFragment.newInstance();
    }

    public static void start(Context pContext) {
        Intent intent = new Intent(pContext, EleReactAndALLSearchActivity.class);
        if (!(pContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        pContext.startActivity(intent);
    }
}
