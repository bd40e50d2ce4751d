package com.nd.android.store.view.activity;

import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;

/**
 * The buddha goods list: the store's goods, each opening as a buddha goods.
 */
public class FoShiGoodsListActivity extends NewStoreGoodsListActivity {

    @Override
    protected void openGoods(GoodsSummaryInfo goods) {
        FoShiGoodsDetailActivity.start(this, goods.getId());
    }
}
