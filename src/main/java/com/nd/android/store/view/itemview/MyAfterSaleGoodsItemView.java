/*
 * Shows one goods line of an after-sale request: title, optional attribute text, thumbnail, paid
 * price and the amount being returned. The layout is inflated without a parent, so callers must
 * add getRoot() to their own container. setData picks the tag text and both amounts from the
 * after-sale type, and the currency from the order's first total entry.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

public class MyAfterSaleGoodsItemView {

    private ViewGroup mVgRoot;
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvDescribe;
    private ImageView mIvGoods;
    private TextView mTvPrice;
    private TextView mTvReturnTag;
    private TextView mTvReturnAmount;

    public MyAfterSaleGoodsItemView(Context context) {
        mContext = context;
        // Inflating with a null root means the layout's root-level layout attributes are not
        // applied until a parent supplies its own.
        mVgRoot = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.store_my_aftersale_goods_item_view, null);

        mTvTitle = (TextView) mVgRoot.findViewById(R.id.tv_title);
        mTvDescribe = (TextView) mVgRoot.findViewById(R.id.tv_describe);
        mIvGoods = (ImageView) mVgRoot.findViewById(R.id.iv_goods);
        mTvPrice = (TextView) mVgRoot.findViewById(R.id.tv_price);
        mTvReturnTag = (TextView) mVgRoot.findViewById(R.id.tv_return_tag);
        mTvReturnAmount = (TextView) mVgRoot.findViewById(R.id.tv_return_amount);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * All three arguments must be non-null, and the goods must carry at least one price entry
     * whenever its unit price is read.
     */
    public void setData(OrderGoodsInfo orderGoodsInfo, AfterSaleInfo afterSaleInfo, OrderDetail mOrderDetail){
        mTvTitle.setText(orderGoodsInfo.getGoodsName());
        if(TextUtils.isEmpty(orderGoodsInfo.getGoodsAttribute())){

            mTvDescribe.setVisibility(View.GONE);
        }else{
            mTvDescribe.setVisibility(View.VISIBLE);
            mTvDescribe.setText(orderGoodsInfo.getGoodsAttribute());
        }

        // Resets the image first so a thumbnail from an earlier setData does not stay shown while
        // the new one is set.
        mIvGoods.setImageDrawable(null);
        StoreUtils.displayImage(mContext, orderGoodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mIvGoods);

        // Type 2 is labelled as a price difference; every other type uses the refund tag.
        if(afterSaleInfo.getType() == 2){
            mTvReturnTag.setText(mContext.getString(R.string.store_spread_price));
        }else{
            mTvReturnTag.setText(mContext.getString(R.string.store_refund_tag));
        }

        // Falls back to CHANNEL_CASH when the order has no total entries.
        String currency = "CHANNEL_CASH";
        if(mOrderDetail.getTotal() != null && !mOrderDetail.getTotal().isEmpty()){
            currency = ((OrderAmountInfo) mOrderDetail.getTotal().get(0)).getCurrency();
        }
        // For type 0 both fields show the same value: with several goods in the order it is this
        // goods' unit price times quantity, so 12.5 × 2 shows 25.0; with a single goods it is the
        // after-sale amount.
        if(afterSaleInfo.getType() == 0){

            String amount = "";
            if(mOrderDetail.getGoodsList().size() > 1){
                amount = StoreUtils.formatPrice(mContext, currency, ((OrderPriceInfo) orderGoodsInfo.getPrice().get(0)).getPrice() * orderGoodsInfo.getQuantity());
            }else{
                amount = StoreUtils.formatPrice(mContext, currency, afterSaleInfo.getAmount());
            }

            mTvPrice.setText(amount);
            mTvReturnAmount.setText(amount);
        }else{

            // For other types the price field shows unit price times quantity while the return
            // field shows the after-sale amount, so the two can differ.
            mTvPrice.setText(StoreUtils.formatPrice(mContext, currency, ((OrderPriceInfo) orderGoodsInfo.getPrice().get(0)).getPrice() * orderGoodsInfo.getQuantity()));
            mTvReturnAmount.setText(StoreUtils.formatPrice(mContext, currency, afterSaleInfo.getAmount()));
        }
    }

    public ViewGroup getRoot() {
        return mVgRoot;
    }
}
