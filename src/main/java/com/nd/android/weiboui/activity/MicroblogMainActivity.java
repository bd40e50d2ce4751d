package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.fragment.microblogList.BaseMicroblogListFragment;
import com.nd.android.weiboui.fragment.microblogList.ListFragmentParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.WeiboComponent;

/**
 * The weibo square (the good-question tab's page): the microblogs of the scope it was opened with
 * ("microblogScope"; else the square), newest first, and a button to write one (unless the
 * component hides it).
 */
public class MicroblogMainActivity extends WeiboBaseActivity {

    private static final int MENU_COMPOSE = 1;

    private MicroblogScope mScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mScope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        if (mScope == null) {
            mScope = MicroblogScopeHelper.getSquareItem(this);
        }
        getSupportActionBar().setTitle(mScope.scopeName == null ? getString(R.string.weibo_module_name) : mScope.scopeName);

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.flContainer) == null) {
            BaseMicroblogListFragment list = new BaseMicroblogListFragment();
            Bundle args = new Bundle();
            args.putSerializable(BaseMicroblogListFragment.PARAM_LIST_PARAM,
                    ListFragmentParam.createMainParam(mScope, ViewConfig.createPublicListConfig()));
            list.setArguments(args);
            fm.beginTransaction().add(R.id.flContainer, list).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!WeiboComponent.PROPERTY_COMPOSE_WEIBO_BUTTON_HIDE) {
            menu.add(0, MENU_COMPOSE, 0, R.string.weibo_compose).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COMPOSE) {
            Intent intent = new Intent(this, MicroblogComposeActivity.class);
            intent.putExtra("microblogScope", mScope);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
