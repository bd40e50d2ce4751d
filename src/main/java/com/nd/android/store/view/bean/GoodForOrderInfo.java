package com.nd.android.store.view.bean;

import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;

import java.io.Serializable;

/**
 * A goods to order: the goods, the sku chosen and how many to buy.
 */
public class GoodForOrderInfo implements Serializable {

    private final GoodsDetailInfo goodsDetailInfo;
    private final SkuInfo skuInfo;
    private int toBuyNum;

    public GoodForOrderInfo(GoodsDetailInfo goodsDetailInfo, SkuInfo skuInfo, int toBuyNum) {
        this.goodsDetailInfo = goodsDetailInfo;
        this.skuInfo = skuInfo;
        this.toBuyNum = toBuyNum;
    }

    public GoodsDetailInfo getGoodsDetailInfo() {
        return goodsDetailInfo;
    }

    public SkuInfo getSkuInfo() {
        return skuInfo;
    }

    public int getToBuyNum() {
        return toBuyNum;
    }

    public void setToBuyNum(int toBuyNum) {
        this.toBuyNum = toBuyNum;
    }
}
