package com.nd.ele.collection.view.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.collection.service.init.ClientApiManager;
import com.nd.ele.collection.util.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * My collections (page collection_list): the signed-in user's favorites, newest first, a page at a
 * time; a favorite opens its link.
 */
public class MyCollectionListActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private Adapter mAdapter;
    private TextView mEmptyView;
    private Subscription mSubscription;
    private int mPage;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyCollectionListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_collection_activity_my_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_collection);
        list.setLayoutManager(new LinearLayoutManager(this));
        mEmptyView = (TextView) getLayoutInflater().inflate(R.layout.ele_collection_empty_view, list, false);
        mAdapter = new Adapter();
        mAdapter.setOnLoadMoreListener(this);
        list.setAdapter(mAdapter);
        load(0);
    }

    @Override
    public void onLoadMoreRequested() {
        load(mPage + 1);
    }

    private void load(final int page) {
        mSubscription = Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                return ClientApiManager.getCollectionDao().list(page, PAGE_SIZE);
            }
        }).compose(RxUtil.<JSONObject>applySchedulers()).subscribe(new Action1<JSONObject>() {
            @Override
            public void call(JSONObject answer) {
                List<JSONObject> items = new ArrayList<>();
                JSONArray array = answer.optJSONArray("items");
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.optJSONObject(i));
                }
                int count = answer.optInt("count");
                mPage = page;
                if (page == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.setNewData(items);
                    mAdapter.openLoadMore(PAGE_SIZE, items.size() < count);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(items, mAdapter.getData().size() + items.size() < count);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mEmptyView.setText(R.string.ele_collection_load_fail);
                mAdapter.setEmptyView(mEmptyView);
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static class Adapter extends BaseQuickAdapter<JSONObject> {

        Adapter() {
            super(R.layout.ele_collection_list_item, new ArrayList<JSONObject>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final JSONObject item) {
            helper.setText(R.id.tv_collection_title, item.optString("title"));
            helper.setText(R.id.tv_collection_text, item.optString("text"));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = item.optString("link");
                    if (!TextUtils.isEmpty(link)) {
                        AppFactory.instance().goPage(v.getContext(), link);
                    }
                }
            });
        }
    }
}
