package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.store.ContinueStudyStore;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reminds the user to go on with the study left off (the kept continue-study record): close, or
 * go on in the courses being studied.
 */
public class ContinueStudyRemindActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ContinueStudyRemindActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ele_mystudy_activity_continue_remind);
        final TextView content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMyStudyLearningActivity.start(ContinueStudyRemindActivity.this);
                finish();
            }
        });
        bind(ContinueStudyStore.get().bindContinueStudyInfo(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EleContinueStudyInfo>() {
                    @Override
                    public void call(EleContinueStudyInfo info) {
                        if (info != null) {
                            content.setText(getString(R.string.ele_mystudy_continue_study_remind, info.getDisplayName()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
