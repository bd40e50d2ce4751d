/*
 * Shows one item on the order confirmation screen: image, name, price, selected SKU attributes,
 * quantity and a rebate/VIP note. setGoodForOrderInfo binds the data and must run before any other
 * method, since they all read item, detailInfo and skuInfo. The quantity stepper is set up from
 * stock and sale-strategy limits. Each change it reports updates the item's quantity, redraws the
 * note and posts "store_order_num_change" on the EventBus. getMoney, getVoucherNum and
 * createOrderPostBean then read the current quantity.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.HintToaster;
import com.nd.android.store.util.PriceCalculator;
import com.nd.android.store.util.PriceFormatter2;
import com.nd.android.store.util.SeckillUtils;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;

/**
 * 单个商品预订项
 *
 */
public class GoodsOrderItemView extends LinearLayout implements OnStepperValueChangeListener {
    private ImageView mProductImgIv;
    private TextView mNameTv;
    private StorePriceView mPriceSpv;
    private TextView mSelectedArgsTv;
    private TextView mCanBuyNumTv;
    private NdStepperView mBuyNumCounter;
    /**
     * Shows the rebate and VIP discount note built by getGoodsIntegralVip.
     */
    private TextView goodsIntegral;
    private TextView goodNum;
    private View buyNumLayout;

    private GoodForOrderInfo item;
    /**
     * String resource for the toast shown at the stepper maximum; refreshCanBuyPanel sets it.
     */
    private int numMaxTipsRes;
    private HintToaster throttleToastHelper;
    private GoodsDetailInfo detailInfo;
    private SkuInfo skuInfo;

    private boolean mIsVip = false;

    /**
     * The quantity stepper row is shown only when this equals 1.
     */
    private int fromType;

    public GoodsOrderItemView(Context context, int fromType, boolean isVip) {
        super(context);
        this.fromType = fromType;
        mIsVip = isVip;

        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init() {
        throttleToastHelper = new HintToaster();

        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.store_activity_order_confirm_goods_item, this);
        mProductImgIv = (ImageView) findViewById(R.id.iv_order_product_img);
        mNameTv = (TextView) findViewById(R.id.tv_order_product_name);
        mPriceSpv = (StorePriceView) findViewById(R.id.spv_order_price);
        mSelectedArgsTv = (TextView) findViewById(R.id.tv_order_selected_args);
        mCanBuyNumTv = (TextView) findViewById(R.id.tv_order_can_buy_num);
        mBuyNumCounter = (NdStepperView) findViewById(R.id.bnc_buy_num);
        mBuyNumCounter.getStepperArribute().setDialogTitle(getContext().getResources().getString(R.string.store_number_dialog_title));
        goodNum = (TextView) findViewById(R.id.store_order_goods_num);
        buyNumLayout = findViewById(R.id
                .ll_store_buy_num);
        goodsIntegral = (TextView) findViewById(R.id.tv_order_goods_integral);

        buyNumLayout.setVisibility(fromType == 1 ? VISIBLE : GONE);
    }


    /**
     * Uses only the first PriceInfo of the SKU: seckill price during an active seckill, otherwise
     * the VIP price for VIP users, otherwise the normal price, multiplied by the quantity.
     */
    public double getMoney() {

        List<PriceInfo> priceInfoList = skuInfo.getPrice();
        PriceInfo priceInfo = priceInfoList.get(0);

        boolean isSeckill = SeckillUtils.isInSeckill(item.getGoodsDetailInfo().getSeckilStartTime(), item.getGoodsDetailInfo().getSeckilEndTime(), item.getGoodsDetailInfo().getIsSeckill());
        return PriceCalculator.calculateTotal(isSeckill ? priceInfo.getSeckillPrice() : mIsVip ? priceInfo.getVipPrice() : priceInfo.getNewPrice(), item.getToBuyNum());
    }

    /**
     * Voucher deduction scales with quantity only when the goods have a ticket pack; for example a
     * deduction of 5 with quantity 3 gives 15, otherwise 0.
     */
    public int getVoucherNum() {
        if (item.getGoodsDetailInfo().getTicketPackId() > 0) {
            return item.getGoodsDetailInfo().getTicketDeduction() * item.getToBuyNum();
        }
        return 0;
    }

    public GoodForOrderInfo getGoodForOrderInfo() {
        return item;
    }


    public void setGoodForOrderInfo(GoodForOrderInfo item) {
        this.item = item;
        detailInfo = item.getGoodsDetailInfo();
        skuInfo = item.getSkuInfo();

        StoreUtils.loadImage(getContext(), detailInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mProductImgIv);
        mNameTv.setText(detailInfo.getName());
        mPriceSpv.setPriceNumSize(R.dimen.fontsize5);

        // The seckill price style is used only while SeckillUtils reports the seckill as active,
        // matching the choice made in getMoney.
        if (SeckillUtils.isInSeckill(item.getGoodsDetailInfo().getSeckilStartTime(), item.getGoodsDetailInfo().getSeckilEndTime(), item.getGoodsDetailInfo().getIsSeckill())) {
            mPriceSpv.setPriceSec(skuInfo.getPrice(), SeckillUtils.SECKILL_TAG);
        } else {
            mPriceSpv.setPrice(skuInfo.getPrice());
        }

        goodNum.setText("x" + item.getToBuyNum());
        String selectedArgs = createSelectedArgsText(skuInfo);
        mSelectedArgsTv.setText(selectedArgs);
        mSelectedArgsTv.setVisibility(TextUtils.isEmpty(selectedArgs) ? GONE : VISIBLE);

        refreshCanBuyPanel();
        refreshIntegralVipPanel();
    }


    /**
     * The cap comes from StoreUtils.getBuyLimit, which combines SKU stock, the sale-strategy limit
     * and the single-order limit. The toast resource defaults to the inventory message unless the
     * limit result names another one.
     */
    private void refreshCanBuyPanel() {
        numMaxTipsRes = R.string.store_buy_num_reach_inventory;
        // 得到销售策略相关的限制数量
        int saleStrategyLimit = StoreUtils.getStrategyLimit(detailInfo.getSaleStrategy());
        HashMap<String, Integer> buyMax = StoreUtils.getBuyLimit(skuInfo, saleStrategyLimit, detailInfo.getHandleSingleLimitNum());
        int maxCanBuy = buyMax.get("max");
        Integer tips = buyMax.get("resId");
        if (tips != null) {
            numMaxTipsRes = tips;
        }

        // A value above -1 means the sale strategy sets a limit, so only then is the purchasable
        // count shown.
        if (saleStrategyLimit > -1) {
            mCanBuyNumTv.setText(
                    getResources().getString(R.string.store_arg_dialog_can_buy, saleStrategyLimit));
        }
        // The listener is removed while max and initial step are applied and added back after
        // apply, so setting the stepper from code does not go through onValueChage and post a
        // change event.
        mBuyNumCounter.setStepperValueChangeListener(null);
        mBuyNumCounter.getStepperArribute().setMaxStep(maxCanBuy);
        mBuyNumCounter.getStepperArribute().setInitStep(item.getToBuyNum());
        mBuyNumCounter.apply();
        mBuyNumCounter.setStepperValueChangeListener(this);
    }


    private void refreshIntegralVipPanel() {
        SpannableString tips = getGoodsIntegralVip();
        if (TextUtils.isEmpty(tips)) {
            goodsIntegral.setVisibility(GONE);
        } else {
            goodsIntegral.setVisibility(VISIBLE);
            goodsIntegral.setText(tips);
        }
    }


    /**
     * 拿到积分和折扣信息
     *
     * @return 多个tips用逗号隔开
     */
    private SpannableString getGoodsIntegralVip() {
        String integral = "";
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(detailInfo.getRebateType()) && detailInfo.getRebateAmount() != 0f) {
            integral = PriceFormatter2.formatAmount(detailInfo.getRebateAmount() * item.getToBuyNum());
            String unit = "exp".equals(detailInfo.getRebateType()) ? getContext().getString(R.string.store_experience) : WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD");
            builder.append(getContext().getResources().getString(R.string.store_shopcart_integral, integral, unit));
        }

        String vipTips = "";
        if (mIsVip && detailInfo.getVipDiscount() > 0 && !SeckillUtils.isInSeckill(detailInfo.getSeckilStartTime(), detailInfo.getSeckilEndTime(), detailInfo.getIsSeckill())) {
            // The comma is needed only when a rebate part came before.
            if (!TextUtils.isEmpty(integral)) {
                builder.append(",");
            }
            vipTips = getContext().getString(R.string.store_goods_item_vip, PriceFormatter2.formatDiscount((100 - detailInfo.getVipDiscount()) / 10));
            builder.append(getContext().getString(R.string.store_order_vip));
            builder.append(vipTips);
        }
        String tips = builder.toString();
        SpannableString s = null;
        if (!TextUtils.isEmpty(tips)) {
            tips = "(" + tips + ")";
            s = new SpannableString(tips);
            int color = getContext().getResources().getColor(R.color.store_order_item_vip_blue_text_color);
            if (!TextUtils.isEmpty(integral)) {
                int index = tips.indexOf(integral);
                s.setSpan(new ForegroundColorSpan(color), index, index + integral.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(vipTips)) {
                int index = tips.indexOf(vipTips);
                s.setSpan(new ForegroundColorSpan(color), index, index + vipTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /**
     * 创建已选择商品参数字符串，每个参数用逗号分隔
     */
    private String createSelectedArgsText(SkuInfo skuInfo) {
        String selectedArgs = "";
        if (!StoreUtils.isEmpty(skuInfo.getAttributes())) {
            StringBuilder sb = new StringBuilder();
            // 遍历SKU的每个属性
            for (AttributeInfo attributeInfo : skuInfo.getAttributes()) {
                sb.append(attributeInfo.getValue()).append(", ");
            }
            selectedArgs = sb.toString();
            if (selectedArgs.endsWith(", ")) {
                selectedArgs = selectedArgs.substring(0, selectedArgs.length() - ", ".length());
            }
        }

        return selectedArgs;
    }

    /**
     * Built from the current quantity, so it reflects any stepper changes made before the order is
     * submitted.
     */
    public OrderPostBean createOrderPostBean() {
        return new OrderPostBean(detailInfo.getId(), skuInfo.getId(), item.getToBuyNum());
    }


    @Override
    public void onValueChage(int newValue) {
        // The model is updated first so that refreshIntegralVipPanel and any listener on the
        // posted event read the new quantity.
        item.setToBuyNum(newValue);
        goodNum.setText("x" + newValue);
        goodNum.setContentDescription(getResources().getString(R.string.store_buy_num_hint) + newValue);

        // The rebate amount scales with quantity, so the note is rebuilt on each change.
        refreshIntegralVipPanel();
        EventBus.postEvent("store_order_num_change");
    }

    @Override
    public void onLimitMax(int maxValue) {
        // Shows the message chosen in refreshCanBuyPanel, either the inventory limit or the one
        // StoreUtils returned.
        throttleToastHelper.showToast(numMaxTipsRes);
    }

    @Override
    public void onLimiMin(int minValue) {

    }

}
