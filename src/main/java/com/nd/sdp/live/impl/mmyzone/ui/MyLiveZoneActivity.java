package com.nd.sdp.live.impl.mmyzone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.mmyzone.presenter.MyRelateLiveListContact;
import com.nd.sdp.live.core.mmyzone.presenter.imp.MyRelateLiveListPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My live zone (the live component's page live_push_my_broadcast): the user's own broadcasts, by
 * title, a page of ten at a time from its presenter; picking one opens its detail (or its replay).
 */
public class MyLiveZoneActivity extends BaseFragmentActivity implements MyRelateLiveListContact.View {

    private final List<VideoLiveBroadcast> broadcasts = new ArrayList<>();
    private MyRelateLiveListContact.Presenter presenter;
    private ListView lvBroadcast;
    private TextView tvEmpty;
    private boolean loadEnd;
    private ArrayAdapter<String> adapter;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, MyLiveZoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_my_live_zone;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.live_my_zone);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        lvBroadcast = (ListView) findViewById(R.id.lv_broadcast);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lvBroadcast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onJump(MyLiveZoneActivity.this, broadcasts.get(position));
            }
        });
        lvBroadcast.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                // the next page when the last row shows
                if (!loadEnd && total > 0 && first + visible >= total) {
                    loadEnd = true;
                    presenter.getList(broadcasts.size(), false);
                }
            }
        });
        presenter = new MyRelateLiveListPresenter(this);
        presenter.getList(0, false);
    }

    private void show() {
        List<String> titles = new ArrayList<>();
        for (VideoLiveBroadcast broadcast : broadcasts) {
            titles.add(broadcast.getTitle());
        }
        if (adapter == null) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
            lvBroadcast.setAdapter(adapter);
        }
        adapter.clear();
        adapter.addAll(titles);
        tvEmpty.setText(R.string.live_list_empty);
        tvEmpty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    @Override
    public void onDataRefresh(ArrayList<VideoLiveBroadcast> items, long serverTime) {
        broadcasts.clear();
        if (items != null) {
            broadcasts.addAll(items);
        }
        loadEnd = false;
        show();
    }

    @Override
    public void onDataLoadMore(ArrayList<VideoLiveBroadcast> items, long serverTime) {
        if (items != null) {
            broadcasts.addAll(items);
        }
        loadEnd = false;
        show();
    }

    @Override
    public void onDataLoadEnd() {
        loadEnd = true;
    }

    @Override
    public void onDataChangeError(Throwable throwable) {
        loadEnd = false;
        tvEmpty.setText(R.string.live_list_load_fail);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJumpSuccess() {
    }

    @Override
    public void onJumpFail(Throwable throwable) {
        Toast.makeText(this, R.string.live_list_load_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onArchiveSuccess(String bid) {
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            if (bid != null && bid.equals(broadcasts.get(i).getBid())) {
                broadcasts.remove(i);
            }
        }
        show();
    }

    @Override
    public void onArchiveFail(Throwable throwable) {
        Toast.makeText(this, R.string.live_list_load_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getThisActivityName() {
        return "我的直播间";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
