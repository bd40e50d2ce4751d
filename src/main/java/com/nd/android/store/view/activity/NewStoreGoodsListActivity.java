package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's goods list: the first page of goods from the store service; a goods opens its
 * details.
 */
public class NewStoreGoodsListActivity extends AppCompatActivity {

    /** The first page's size. */
    protected static final int PAGE_SIZE = 20;

    private final List<GoodsSummaryInfo> mGoods = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_list);
        ((TextView) findViewById(R.id.store_title)).setText(getPageTitle());
        ListView listView = (ListView) findViewById(R.id.store_goods_list);
        mEmptyView = (TextView) findViewById(R.id.store_goods_empty);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGoods(mGoods.get(position));
            }
        });
        refresh();
    }

    /** The title of the page. */
    protected CharSequence getPageTitle() {
        return getString(R.string.store_goods_list_title);
    }

    /** The first page of the goods of this list. */
    protected GoodsSummaryList loadGoods() throws Exception {
        return ServiceFactory.INSTANCE.getGoodsService().getGoodsSummaryList(0, PAGE_SIZE);
    }

    /** Opens a goods of the list. */
    protected void openGoods(GoodsSummaryInfo goods) {
        Intent intent = new Intent(this, NewStoreGoodsDetailActivity.class);
        intent.putExtra("KEY_COMMODITY_ID", goods.getId());
        startActivity(intent);
    }

    private void refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GoodsSummaryList list = null;
                Exception error = null;
                try {
                    list = loadGoods();
                } catch (Exception e) {
                    Logger.e(NewStoreGoodsListActivity.class, e.getMessage());
                    error = e;
                }
                final GoodsSummaryList result = list;
                final Exception failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(result, failure);
                    }
                });
            }
        }).start();
    }

    private void show(GoodsSummaryList list, Exception error) {
        if (isFinishing()) {
            return;
        }
        mGoods.clear();
        mAdapter.clear();
        if (list != null && list.getItems() != null) {
            for (GoodsSummaryInfo goods : list.getItems()) {
                mGoods.add(goods);
                mAdapter.add(goods.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
        if (error != null) {
            Toast.makeText(this, R.string.store_load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
