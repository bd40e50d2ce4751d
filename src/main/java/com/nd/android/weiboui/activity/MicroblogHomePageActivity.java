package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.microblogList.HomePageMicroblogListFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.GlobalSetting;

/**
 * A user's microblogs ("uid"; the signed-in user's without one), newest first.
 */
public class MicroblogHomePageActivity extends WeiboBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_home_page);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, HomePageMicroblogListFragment.newInstance(getIntent().getLongExtra("uid", GlobalSetting.getUid()))).commit();
        }
    }
}
