package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * A buddha goods's details from the store service.
 */
public class FoShiGoodsDetailActivity extends AppCompatActivity {

    private static final String KEY_GOODS_ID = "goodsId";

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, FoShiGoodsDetailActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_detail);
        final String goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FoShiDetailInfo info = null;
                try {
                    info = ServiceFactory.INSTANCE.getGoodsService().getFoShiDetail(goodsId);
                } catch (Exception e) {
                    Logger.e(FoShiGoodsDetailActivity.class, e.getMessage());
                }
                final FoShiDetailInfo result = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Toast.makeText(FoShiGoodsDetailActivity.this, R.string.store_load_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((TextView) findViewById(R.id.store_goods_name)).setText(result.getName());
                        ((TextView) findViewById(R.id.store_goods_description)).setText(result.getDescription());
                    }
                });
            }
        }).start();
    }
}
