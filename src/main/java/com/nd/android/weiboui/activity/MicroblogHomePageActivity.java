package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.nd.android.weiboui.fragment.DefaultHeadFragment;
import com.nd.android.weiboui.fragment.microblogList.HomePageMicroblogListFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.GlobalSetting;

/**
 * A user's page ("uid"; the signed-in user's without one): the user's header (avatar, name, follow
 * button, follows and fans) above the user's microblogs, newest first.
 */
public class MicroblogHomePageActivity extends WeiboBaseActivity {

    private static final String TAG_HEADER = "header";
    private static final String TAG_LIST = "list";

    private long mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_homepage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_home_page);
        mUid = getIntent().getLongExtra("uid", GlobalSetting.getUid());
        if (savedInstanceState == null) {
            DefaultHeadFragment header = new DefaultHeadFragment();
            Bundle args = new Bundle();
            args.putLong("uid", mUid);
            header.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.flHeader, header, TAG_HEADER)
                    .add(R.id.flContainer, HomePageMicroblogListFragment.newInstance(mUid), TAG_LIST).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the header's views exist once the activity has started: its user and counters load now
        getSupportFragmentManager().executePendingTransactions();
        DefaultHeadFragment header = (DefaultHeadFragment) getSupportFragmentManager().findFragmentByTag(TAG_HEADER);
        if (header != null) {
            header.refreshData(mUid);
        }
    }

    /** The user hides the header's content (ext "weibo_header_hide"): the header leaves the page. */
    public void onHeaderContentHidden() {
        findViewById(R.id.flHeader).setVisibility(View.GONE);
    }

    /** The signed-in user's avatar changed: the list is loaded again, with the new avatar. */
    public void onAvatarChanged() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, HomePageMicroblogListFragment.newInstance(mUid), TAG_LIST).commit();
    }
}
