package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.fragment.microblogList.OpenCmpMicroblogListFragment;
import com.nd.app.factory.goodquestion.R;

/**
 * The microblogs of a scope opened by its page ("microblogScope"), in an OpenCmpMicroblogListFragment;
 * "repost", "share", "callpraise" and "post" ("false" turns one off) choose the rows' actions.
 */
public class MicroblogOpenCmpActivity extends WeiboBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MicroblogScope scope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        if (scope != null && !TextUtils.isEmpty(scope.scopeName)) {
            getSupportActionBar().setTitle(scope.scopeName);
        } else {
            getSupportActionBar().setTitle(R.string.weibo_module_name);
        }
        if (savedInstanceState == null && scope != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, OpenCmpMicroblogListFragment.newInstance(scope, null,
                    on("repost"), on("share"), on("callpraise"), on("post"), getIntent().getStringExtra("bizContextId"))).commit();
        }
    }

    private boolean on(String key) {
        return !"false".equals(getIntent().getStringExtra(key));
    }
}
