package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import com.nd.android.weiboui.fragment.microblogList.BaseMicroblogListFragment;
import com.nd.android.weiboui.fragment.microblogList.ListFragmentParam;
import com.nd.android.weiboui.fragment.microblogList.ListTaskParam;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;

/**
 * The hot microblogs of a period ("hotType"), of a scope when given ("scope_type", "scope_id").
 */
public class HotWeiboActivity extends WeiboBaseActivity {

    /** The hot list: each request asks for the page's hot type (the list task reads it from extObj). */
    public static class HotListFragment extends BaseMicroblogListFragment {
        @Override
        protected void onSetTaskParam(ListTaskParam taskParam) {
            taskParam.extObj = getArguments().getInt("hotType");
        }
    }

    private static android.support.v4.app.Fragment createList(ListFragmentParam param, int hotType) {
        BaseMicroblogListFragment list = new HotListFragment();
        Bundle args = new Bundle();
        args.putSerializable(BaseMicroblogListFragment.PARAM_LIST_PARAM, param);
        args.putInt("hotType", hotType);
        list.setArguments(args);
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_hot);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, createList(ListFragmentParam.createHotWeiboParam(ViewConfig.createHotWeiboConfig(), getIntent().getIntExtra("hotType", 0), getIntent().getStringExtra("scope_type"), getIntent().getStringExtra("scope_id")), getIntent().getIntExtra("hotType", 0))).commit();
        }
    }
}
