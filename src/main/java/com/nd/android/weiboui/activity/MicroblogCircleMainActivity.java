package com.nd.android.weiboui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList;
import com.nd.android.weiboui.bean.MicroblogScopeTypeInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.CircleLoadDataUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The circles: those the user follows, and all circles, the hottest first (one tab each); a circle
 * opens its page.
 */
public class MicroblogCircleMainActivity extends WeiboBaseActivity {

    private static final int TAB_FOLLOWED = 0;
    private static final int PAGE_SIZE = 20;

    private final List<MicroblogScopeTypeInfo> mCircles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Subscription mFollowed;
    private int mTab;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MicroblogCircleMainActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_relationship);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_circle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                WeiboActivityUtils.toMicroblogCircleDetailActivity(this, mCircles.get(position)));
        ((FrameLayout) findViewById(R.id.flContainer)).addView(list);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_circle_followed), false);
        tabs.addTab(tabs.newTab().setText(R.string.weibo_circle_all), false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                load(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.getTabAt(TAB_FOLLOWED).select();
    }

    @Override
    protected void onDestroy() {
        if (mFollowed != null) {
            mFollowed.unsubscribe();
        }
        super.onDestroy();
    }

    private void show(int tab, List<MicroblogScopeTypeInfo> circles) {
        if (isFinishing() || tab != mTab) {
            return;
        }
        mCircles.clear();
        mAdapter.clear();
        for (MicroblogScopeTypeInfo circle : circles) {
            mCircles.add(circle);
            mAdapter.add(circle.getName());
        }
    }

    private void showError(Throwable e) {
        if (!isFinishing()) {
            ToastUtils.display(this, e instanceof DaoException
                    ? ErrMsgHelper.getDaoExceptionErrMsg(this, (DaoException) e) : e.getMessage());
        }
    }

    private void load(final int tab) {
        mTab = tab;
        show(tab, new ArrayList<MicroblogScopeTypeInfo>());
        if (tab == TAB_FOLLOWED) {
            if (mFollowed != null) {
                mFollowed.unsubscribe();
            }
            mFollowed = CircleLoadDataUtil.INSTANCE.fetchFocusedScopeTypes().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MicroblogScopeTypeInfoList>() {
                        @Override
                        public void onNext(MicroblogScopeTypeInfoList list) {
                            show(tab, list.getItems() == null ? new ArrayList<MicroblogScopeTypeInfo>() : list.getItems());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError(e);
                        }
                    });
        } else {
            new AllCirclesTask().execute(tab);
        }
    }

    private class AllCirclesTask extends AsyncTask<Integer, Void, List<MicroblogScopeTypeInfo>> {
        private DaoException mError;
        private int mForTab;

        @Override
        protected List<MicroblogScopeTypeInfo> doInBackground(Integer... tab) {
            mForTab = tab[0];
            List<MicroblogScopeTypeInfo> circles = new ArrayList<>();
            try {
                for (MicroblogScopeTypeInfoExt circle : MicroblogManager.INSTANCE.getMBTimeLineService()
                        .listScopeTypes("", PAGE_SIZE, 0, "heat")) {
                    circles.add(circle.getMicroblogScopeTypeInfo());
                }
            } catch (DaoException e) {
                mError = e;
            }
            return circles;
        }

        @Override
        protected void onPostExecute(List<MicroblogScopeTypeInfo> circles) {
            if (mError != null) {
                showError(mError);
            }
            show(mForTab, circles);
        }
    }
}
