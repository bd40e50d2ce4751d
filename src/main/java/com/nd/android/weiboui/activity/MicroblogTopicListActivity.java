package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.fragment.microblogList.TopicMicroblogListFragment;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;

/**
 * The microblogs of a topic ("tags_name"), in a scope when given ("microblogScope").
 */
public class MicroblogTopicListActivity extends WeiboBaseActivity {

    private MicroblogScope scope() {
        MicroblogScope scope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        return scope == null ? MicroblogScopeHelper.getPublicScope() : scope;
    }

    private ViewConfig config() {
        ViewConfig config = (ViewConfig) getIntent().getSerializableExtra("MICROBLOGVIEW_CONFIG");
        return config == null ? ViewConfig.createTopicListConfig() : config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("tags_name"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, TopicMicroblogListFragment.newInstance(getIntent().getStringExtra("tags_name"), scope(), config())).commit();
        }
    }
}
