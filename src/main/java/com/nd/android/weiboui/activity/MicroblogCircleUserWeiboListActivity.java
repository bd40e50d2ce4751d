package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import com.nd.android.weiboui.fragment.microblogList.MicroblogCircleUserWeiboListFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The signed-in user's microblogs in a circle ("scope_type"), titled with the circle's name
 * ("param_title").
 */
public class MicroblogCircleUserWeiboListActivity extends WeiboBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("param_title");
        if (TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(R.string.weibo_circle);
        } else {
            getSupportActionBar().setTitle(title);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer,
                    MicroblogCircleUserWeiboListFragment.newInstance(getIntent().getStringExtra("scope_type"))).commit();
        }
    }
}
