package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * A goods's details (the goods id in "KEY_COMMODITY_ID") from the store service.
 */
public class NewStoreGoodsDetailActivity extends AppCompatActivity {

    private TextView mName;
    private TextView mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_detail);
        mName = (TextView) findViewById(R.id.store_goods_name);
        mDescription = (TextView) findViewById(R.id.store_goods_description);
        final String goodsId = getIntent().getStringExtra("KEY_COMMODITY_ID");
        new Thread(new Runnable() {
            @Override
            public void run() {
                GoodsDetailInfo info = null;
                try {
                    info = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(goodsId);
                } catch (Exception e) {
                    Logger.e(NewStoreGoodsDetailActivity.class, e.getMessage());
                }
                final GoodsDetailInfo result = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private void show(GoodsDetailInfo info) {
        if (info == null) {
            Toast.makeText(this, R.string.store_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        mName.setText(info.getName());
        mDescription.setText(info.getDescription());
    }
}
