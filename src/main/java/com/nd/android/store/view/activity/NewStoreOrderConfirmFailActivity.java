package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.app.factory.goodquestion.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a cart order the store refused, each with why.
 */
public class NewStoreOrderConfirmFailActivity extends NewStoreBaseActivity {

    private static final String KEY_GOODS = "goods_for_order_infos";
    private static final String KEY_FAILS = "order_post_fails";

    public static void startActivity(Activity activity, List<GoodForOrderInfo> goods, List<OrderPostFailBean> fails) {
        activity.startActivity(new Intent(activity, NewStoreOrderConfirmFailActivity.class)
                .putExtra(KEY_GOODS, (Serializable) goods).putExtra(KEY_FAILS, (Serializable) fails));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_order_confirm_fail);
        List<GoodForOrderInfo> goods = (List<GoodForOrderInfo>) getIntent().getSerializableExtra(KEY_GOODS);
        List<OrderPostFailBean> fails = (List<OrderPostFailBean>) getIntent().getSerializableExtra(KEY_FAILS);
        List<String> rows = new ArrayList<>();
        for (OrderPostFailBean fail : fails) {
            String name = fail.getGoodsId();
            for (GoodForOrderInfo g : goods) {
                if (g.getGoodsDetailInfo().getId().equals(fail.getGoodsId())) {
                    name = g.getGoodsDetailInfo().getName();
                }
            }
            rows.add(name + ": " + fail.getMessage());
        }
        ((ListView) findViewById(R.id.lv_order_fail)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
