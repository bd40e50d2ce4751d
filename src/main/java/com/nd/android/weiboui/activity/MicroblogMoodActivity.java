package com.nd.android.weiboui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.microblogList.MoodMicroblogListFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The mood (diary) microblogs of a day ("target_day_in_mill"), of the visible ids given.
 */
public class MicroblogMoodActivity extends WeiboBaseActivity {

    public static void start(Context context, long targetDayInMill, String visibleIds) {
        Intent intent = new Intent(context, MicroblogMoodActivity.class);
        intent.putExtra("target_day_in_mill", targetDayInMill);
        intent.putExtra("visible_ids", visibleIds);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_mood);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, MoodMicroblogListFragment.newInstance(getIntent().getLongExtra("target_day_in_mill", System.currentTimeMillis()), getIntent().getStringExtra("visible_ids"))).commit();
        }
    }
}
