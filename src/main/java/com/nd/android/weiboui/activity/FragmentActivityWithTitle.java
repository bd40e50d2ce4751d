package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.TopicWeiboFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The page of a topic's microblogs opened from a microblog ("topic_id", "topic_title").
 */
public class FragmentActivityWithTitle extends WeiboBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(TopicWeiboFragment.KEY_TOPIC_TITLE));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, TopicWeiboFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
