package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.store.callback.LoginCallback2;
import com.nd.android.store.view.dialog.ArgumentDialog;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * A goods's details (the goods id in "KEY_COMMODITY_ID") from the store service; buying opens
 * the goods's option panel (sku and count), which goes on to the order confirm page or the cart.
 */
public class NewStoreGoodsDetailActivity extends AppCompatActivity implements ArgumentDialog.ArgumentListener {

    private TextView mName;
    private TextView mDescription;
    private TextView mParameters;
    private GoodsDetailInfo mGoods;
    private ArgumentDialog mArgumentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_detail);
        mName = (TextView) findViewById(R.id.store_goods_name);
        mDescription = (TextView) findViewById(R.id.store_goods_description);
        mParameters = (TextView) findViewById(R.id.store_goods_parameters);
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArguments();
            }
        };
        mParameters.setOnClickListener(buy);
        findViewById(R.id.store_goods_buy).setOnClickListener(buy);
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
        mGoods = info;
        mName.setText(info.getName());
        mDescription.setText(info.getDescription());
    }

    /** The option panel for buying (the goods must have a sku to buy). */
    private void showArguments() {
        if (mGoods == null || mGoods.getSku().isEmpty()) {
            return;
        }
        if (mArgumentDialog == null) {
            mArgumentDialog = new ArgumentDialog(this);
            mArgumentDialog.setArgumentListener(this);
        }
        int stock = 0;
        for (SkuInfo sku : mGoods.getSku()) {
            stock += sku.getInventory();
        }
        mArgumentDialog.show(mGoods, stock, 1);
    }

    @Override
    public void onArgumentSelectChange(String text) {
        mParameters.setText(text);
    }

    /** Buying needs a signed-in user. */
    @Override
    public void onCheckLoginVipVoucher(LoginCallback2 callback) {
        if (UCManager.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, R.string.store_login_first, Toast.LENGTH_SHORT).show();
            return;
        }
        callback.onChecked();
    }
}
