package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;

/**
 * PK -- 挑战结果页
 * The page's own screens are not in the sources: it opens with its title and keeps what it was
 * launched with in its intent.
 */
public class PkChallengeResultActivity extends BaseCoreCompatActivity {

    private static final String EXTRA_PK_RECORD_ID = "pkRecordId";
    private static final String EXTRA_USER_LATEST_ANSWER_TIME = "userLatestAnswerTime";

    public static void launch(Context context, String pkRecordId) {
        launch(context, pkRecordId, null);
    }

    public static void launch(Context context, String pkRecordId, String userLatestAnswerTime) {
        Intent intent = new Intent(context, PkChallengeResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PK_RECORD_ID, pkRecordId);
        intent.putExtra(EXTRA_USER_LATEST_ANSWER_TIME, userLatestAnswerTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.ele_exp_pk_result_title);
    }
}
