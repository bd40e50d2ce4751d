package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.RelationshipFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.WeiboComponent;

/**
 * The users a user follows (tab 0) and the user's fans (tab 1); the "pos" extra picks the tab
 * shown first, the "uid" extra the user (the signed-in user by default).
 */
public class RelationshipActivity extends WeiboBaseActivity {

    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_relationship);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_relation);

        uid = getIntent().getLongExtra(WeiboComponent.PARAM_UID, 0);
        if (uid == 0) {
            uid = com.nd.weibo.GlobalSetting.getUid();
        }
        int pos = getIntent().getIntExtra(WeiboComponent.PARAM_POS, 0) == 0 ? 0 : 1;

        TabLayout tabs = (TabLayout) findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_relation_following), pos == 0);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_relation_fans), pos == 1);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        show(pos);
    }

    private void show(int type) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, RelationshipFragment.newInstance(uid, type, false))
                .commitAllowingStateLoss();
    }
}
