/*
 * Binds one shopping-cart entry to a list row and turns taps and stepper changes back into edits
 * of that entry. The constructor inflates the row and looks up its child views once. setData then
 * finds the entry's SKU in its goods and fills the stock hint, name, spec, quantity stepper,
 * rebate/VIP line, price and voucher from it and from the edit flag. The entry object is shared
 * state: checkbox taps flip its selection and stepper changes write its quantity, each reported to
 * the adapter listener, and a quantity change re-runs setData so every derived text follows the
 * new number. setData must run before any click or stepper callback, because those read the stored
 * entry.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.HintToaster;
import com.nd.android.store.util.MessageToast;
import com.nd.android.store.util.PriceFormatter2;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.adapter.ShopCartAdapter;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;

/**
 * Title：商品购物车列表item视图
 */
public class StoreShopCartItemView implements View.OnClickListener, OnStepperValueChangeListener {
    private Context mContext;
    private ViewGroup mRootView;
    private ShopCartAdapter.OnShopCartItemListener mListener;
    /**
     * The entry currently bound; set only by setData and changed in place by onClick and
     * onValueChage, so the listener's owner sees changes on the same object.
     */
    private ShopCartItemInfo shopCartItemInfo;
    /**
     * Looked up again on every setData call; getPrice dereferences it and so is only called while
     * it is non-null.
     */
    private SkuInfo skuInfo;
    /**
     * Decides whether the spec text is a clickable dropdown and which prefix it carries; kept so
     * the rebind after a stepper change uses the same mode.
     */
    private boolean isEdit;

    private CheckBox mCbSelect;
    private ImageView mIvStoreGoodsIcon;
    private TextView mTvStoreGoodsStockNum;
    private TextView mTvStoreGoodsName;
    private TextView mTvStoreGoodsParam;
    private TextView mTvStoreGoodsPrice;
    private TextView mTvStoreGoodsIntegral;
    private NdStepperView mBncBuyNum;
    private TextView mTvStoreVoucherTag;
    private TextView mTvStoreVoucherName;
    private View mLlStoreOrderVoucher;

    /**
     * Largest quantity the stepper may commit; any value above it is clamped in onValueChage.
     */
    private int shopCartMax;
    /**
     * String resource shown when the stepper hits its top; falls back to the not-enough-stock text
     * when the max lookup gives no hint.
     */
    private int numMaxTipsRes;
    /**
     * All upper-limit hints from this row go through this single HintToaster instance.
     */
    private HintToaster throttleToastHelper;

    public StoreShopCartItemView(Context context) {
        mContext = context;

        // Inflated with no parent, so the caller of getRootView must attach the row itself.
        mRootView = (ViewGroup) (LayoutInflater.from(mContext).inflate(
                R.layout.store_shopcart_list_item_view, null));

        mCbSelect = (CheckBox) mRootView.findViewById(R.id.cb_select);
        mIvStoreGoodsIcon = (ImageView) mRootView.findViewById(R.id.iv_store_goods_icon);
        mTvStoreGoodsStockNum = (TextView) mRootView.findViewById(R.id.tv_store_goods_stock_num);
        mTvStoreGoodsName = (TextView) mRootView.findViewById(R.id.tv_store_goods_name);
        mTvStoreGoodsParam = (TextView) mRootView.findViewById(R.id.tv_store_goods_param);
        mTvStoreGoodsPrice = (TextView) mRootView.findViewById(R.id.tv_store_goods_price);
        mTvStoreGoodsIntegral = (TextView) mRootView.findViewById(R.id.tv_store_goods_integral);
        mBncBuyNum = (NdStepperView) (mRootView.findViewById(R.id.bnc_buy_num));
        mBncBuyNum.getStepperArribute()
                .setDialogTitle(mContext.getResources().getString(R.string.store_number_dialog_title));//设置标题
        mTvStoreVoucherTag = (TextView) mRootView.findViewById(R.id.tv_store_voucher_tag);
        mTvStoreVoucherName = (TextView) mRootView.findViewById(R.id.tv_store_voucher_name);
        mLlStoreOrderVoucher = mRootView.findViewById(R.id.ll_store_order_voucher);

        throttleToastHelper = new HintToaster();

        // Only the checkbox is wired here; the spec text gets its click listener per bind, and
        // only in edit mode.
        mCbSelect.setOnClickListener(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public void setListener(ShopCartAdapter.OnShopCartItemListener listener) {
        mListener = listener;
    }

    public ShopCartItemInfo getData() {
        return shopCartItemInfo;
    }

    /**
     * Each branch sets both states of visibility, colour and listener, so a repeated call with
     * other data leaves nothing behind from the previous bind.
     */
    public void setData(ShopCartItemInfo bean, boolean isEdit) {
        this.isEdit = isEdit;
        shopCartItemInfo = bean;
        GoodsSummaryInfo goodsInfo = bean.getCartInfo().getGoodsInfo();
        // skuInfo stays null when no SKU in the goods matches the cart's skuId (e.g. the SKU was
        // removed); the item then shows as off the shelf, with no spec and no price.
        skuInfo = getSkuInfo(bean);

        // Entries that cannot be selected are forced unchecked and disabled, whatever their stored
        // select flag says.
        if (!bean.isCanSelect()) {
            mCbSelect.setEnabled(false);
            mCbSelect.setChecked(false);
        } else {
            mCbSelect.setEnabled(true);
            mCbSelect.setChecked(bean.isSelect());
        }

        mCbSelect.setContentDescription(goodsInfo.getName()); //无障碍
        StoreUtils.loadImage(mContext, goodsInfo.getThumbnail(),
                CsManager.CS_FILE_SIZE.SIZE_320, mIvStoreGoodsIcon);

        // 库存显示规则: 1. 下架: 只显示下架
        //                          2. 上架: a.库存<=0: 显示无货
        //                                      b.购物车数量大于可购买数量: 显示限购提示
        //                                      c.累计限购数量已超: 显示到达限购数量
        //                                      d.库存<=5: 显示 仅剩X件
        //                                      e.其他: 不显示
        mTvStoreGoodsStockNum.setVisibility(View.VISIBLE);
        // Any status other than 1, or a SKU no longer in the goods, counts as off the shelf, and
        // that check wins over every stock rule below.
        if (goodsInfo.getStatus() != 1 || skuInfo == null) {
            mTvStoreGoodsStockNum.setText(mContext.getResources().getString(R.string.store_shopcart_undercarriage));
        } else if (skuInfo.getInventory() <= 0) {
            mTvStoreGoodsStockNum.setText(R.string.store_shopcart_inventory_not);
        } else {
            int stgNo = StoreUtils.parseSaleStrategy(bean.getCartInfo().getGoodsInfo().getSaleStrategy());
            int goodsCurrentPurchaseNum = bean.getCartInfo().getGoodsInfo().getHandleSingleLimitNum();
            //取现在商品的单次可购买数量
            HashMap<String, Integer> resMap = StoreUtils.getStockLimitInfo(skuInfo, stgNo, goodsCurrentPurchaseNum);
            //获取最大可正购买数量
            int max = resMap.get("max");
            Integer resId = resMap.get("resId");
            // 没有提示时默认显示库存不足
            resId = (resId != null ? resId : R.string.store_order_fail_not_enough);
            // Example: max 3 with a cart quantity of 5 shows the limit hint from resId; a quantity
            // of 3 falls through to the strategy and low-stock checks.
            if (bean.getCartInfo().getQuantity() > max) {
                mTvStoreGoodsStockNum.setText(resId);
            } else {
                // A negative strategy count beats the low-stock check; e.g. inventory 4 with
                // strategy count 0 shows the only-4-left text, while inventory 4 with strategy
                // count -1 shows the reached-limit text.
                if (bean.getStrategyNum() < 0) {
                    // 限购数量减已购数量小于0, 显示到达限购数量
                    mTvStoreGoodsStockNum.setText(R.string.store_shopcart_reach_strategy);
                } else if (skuInfo.getInventory() <= 5) {
                    // 库存不超过5，显示仅剩
                    mTvStoreGoodsStockNum.setText(mContext.getResources().getString(R.string.store_shopcart_inventory, skuInfo.getInventory()));
                } else { //其他情况不显示
                    mTvStoreGoodsStockNum.setVisibility(View.GONE);
                }
            }
        }

        // 无效商品名称置灰
        if (bean.getType() == 1) {
            mTvStoreGoodsName.setTextColor(mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_name_disable_text_color));
        } else {
            mTvStoreGoodsName.setTextColor(mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_name_text_color));
        }
        mTvStoreGoodsName.setText(goodsInfo.getName());
        // 商品规格
        String param = skuInfo == null ? "" : getGoodsParam(skuInfo).toString();
        if (TextUtils.isEmpty(param)) {
            mTvStoreGoodsParam.setVisibility(View.GONE);
        } else {
            mTvStoreGoodsParam.setVisibility(View.VISIBLE);
            // 编辑状态显示规格下拉箭头
            if (isEdit) {
                mTvStoreGoodsParam.setBackgroundResource(R.drawable.store_shopcart_list_item_param_bg);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.general_top_icon_down_normal);
                // Bounds are set by hand because setCompoundDrawables draws the drawable with
                // whatever bounds it already has.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvStoreGoodsParam.setCompoundDrawables(null, null, drawable, null);
                // In edit mode a tap on the spec goes through onClick to onGoodsParamClick;
                // outside it the listener is cleared so the view stops reacting.
                mTvStoreGoodsParam.setOnClickListener(this);
            } else {
                mTvStoreGoodsParam.setBackgroundDrawable(null);
                mTvStoreGoodsParam.setCompoundDrawables(null, null, null, null);
                mTvStoreGoodsParam.setOnClickListener(null);
            }
            mTvStoreGoodsParam.setText(param);
        }

        //设置最大可加购数量
        int stgNo = StoreUtils.parseSaleStrategy(bean.getCartInfo().getGoodsInfo().getSaleStrategy());
        // This max comes from getMaxBuyInfo, a separate lookup from the stock hint above, and it
        // drives both the stepper top and the clamp in onValueChage.
        HashMap<String, Integer> resMap = skuInfo == null ? new HashMap<String, Integer>() : StoreUtils.getMaxBuyInfo(skuInfo, stgNo, bean.getCartInfo().getGoodsInfo().getHandleSingleLimitNum());
        // The "max" entry must be present for a SKU, because unboxing a missing value throws;
        // without a SKU the cart quantity is the max, so it can only be lowered. "resId" may be
        // absent.
        shopCartMax = skuInfo == null ? bean.getCartInfo().getQuantity() : resMap.get("max");
        Integer resId = resMap.get("resId");
        // 没有提示时默认显示库存不足
        numMaxTipsRes = (resId != null ? resId : R.string.store_order_fail_not_enough);

        mBncBuyNum.setStepperValueChangeListener(null); //防止赋值引起回调
        // The top is the larger of the max and the current quantity, so an entry already over its
        // limit still shows its real count; e.g. max 2 and quantity 5 gives a top of 5, and
        // stepping down to 4 is clamped to 2 in onValueChage.
        mBncBuyNum.getStepperArribute().setMaxStep(Math.max(shopCartMax, bean.getCartInfo().getQuantity()));
        mBncBuyNum.getStepperArribute().setMinStep(1);
        mBncBuyNum.getStepperArribute().setInitStep(bean.getCartInfo().getQuantity());
        mBncBuyNum.apply();
        // 无效商品加减设为不可点
        mBncBuyNum.setStepperViewEnable(bean.getType() != 1);
        // Re-attached only after the stepper is configured; onValueChage calls setData, so a
        // callback during configuration would re-enter this method.
        mBncBuyNum.setStepperValueChangeListener(this);

        // The rebate amount is multiplied by the quantity, so this line is rebuilt on every bind,
        // including the rebind after a quantity change.
        updateIntegral();

        // 商品价格
        mTvStoreGoodsPrice.setText(skuInfo == null ? "" : getPrice());
        updateVoucher();
    }

    /**
     * Hides the line when getGoodsIntegralVip returns null, which happens when there is neither a
     * rebate nor a VIP discount.
     */
    private void updateIntegral() {
        // 商品赠送积分和vip折扣
        SpannableString integralVip = getGoodsIntegralVip(shopCartItemInfo.getCartInfo().getGoodsInfo(),
                shopCartItemInfo.getCartInfo().getQuantity());
        if (integralVip == null) {
            mTvStoreGoodsIntegral.setVisibility(View.GONE);
        } else {
            mTvStoreGoodsIntegral.setVisibility(View.VISIBLE);
            mTvStoreGoodsIntegral.setText(integralVip);
        }
    }

    /**
     * The voucher row starts hidden on every call and is shown only for a positive ticket pack id
     * whose item type is found and has a non-empty title.
     */
    private void updateVoucher() {
        GoodsSummaryInfo goods = shopCartItemInfo.getCartInfo().getGoodsInfo();
        //先隐藏代金券
        mLlStoreOrderVoucher.setVisibility(View.GONE);

        //设置代金券
        if (goods.getTicketPackId() > 0) {
            //代金券有标题时才显示
            ItemType voucherInfo = BackpackSystemData.INSTANCE.getItemType(goods.getTicketPackId());
            if (voucherInfo != null && !TextUtils.isEmpty(voucherInfo.getTitle())) {
                mLlStoreOrderVoucher.setVisibility(View.VISIBLE);
                // A voucher count of 0 shows the bare title, a positive count appends "*count",
                // and a negative count switches to the not-style tag and colours with the absolute
                // value; e.g. -2 shows the have-text, the title and "*2".
                if (shopCartItemInfo.getVoucherNum() == 0) {
                    mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag);
                    mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
                    mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(R.color.store_voucher_tag_text_color));
                    mTvStoreVoucherName.setText(voucherInfo.getTitle());
                    mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(R.color.store_voucher_name_text_color));
                } else {
                    if (shopCartItemInfo.getVoucherNum() > 0) {
                        mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag);
                        mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
                        mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(R.color.store_voucher_tag_text_color));
                        mTvStoreVoucherName.setText(voucherInfo.getTitle() + "*"
                                + shopCartItemInfo.getVoucherNum());
                        mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(R.color.store_voucher_name_text_color));
                    } else {
                        mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag_not);
                        mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg_not);
                        mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(R.color.store_voucher_tag_not_text_color));
                        String name = mContext.getResources().getString(R.string.store_shopcart_voucher_name_have);
                        mTvStoreVoucherName.setText(name + voucherInfo.getTitle() + "*"
                                + Math.abs(shopCartItemInfo.getVoucherNum()));
                        mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(R.color.store_voucher_name_not_text_color));
                    }
                }

            }
        }
    }

    /**
     * Linear search of the goods' SKU list for the cart's skuId; the first match wins, and null
     * means no SKU matched. The list from getSku() is iterated without a null check.
     */
    private SkuInfo getSkuInfo(ShopCartItemInfo bean) {
        SkuInfo skuInfo = null;
        long skuId = bean.getCartInfo().getSkuId();
        for (SkuInfo skuinfo : bean.getCartInfo().getGoodsInfo().getSku()) {
            if (skuinfo.getId() == skuId) {
                skuInfo = skuinfo;
                break;
            }
        }
        return skuInfo;
    }

    /**
     * Builds the spec as a prefix followed by each attribute value in double quotes, separated by
     * spaces, with the trailing space cut off; e.g. outside edit mode, values Red and XL give the
     * selected hint, a space, then "Red" "XL".
     */
    private SpannableString getGoodsParam(SkuInfo skuInfo) {
        SpannableString spannableString;
        if (StoreUtils.isListEmpty(skuInfo.getAttributes())) {
            spannableString = new SpannableString("");
        } else {
            String prefix;
            if (isEdit) {
                prefix = " ";
            } else {
                prefix = mContext.getString(R.string.store_arg_selected_hint) + " ";
            }
            StringBuilder sb = new StringBuilder(prefix);
            for (AttributeInfo info : skuInfo.getAttributes()) {
                sb.append("\"").append(info.getValue()).append("\" ");
            }
            String param = sb.toString();
            if (param.endsWith(" ")) {
                param = param.substring(0, param.length() - 1);
            }
            int opacity;
            if (isEdit) {
                opacity = mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_param_text_color);
            } else {
                opacity = mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_param_text_color);
            }

            spannableString = new SpannableString(param);
            ForegroundColorSpan span = new ForegroundColorSpan(opacity);
            // The colour span covers only the prefix, which in edit mode is the single leading
            // space.
            spannableString.setSpan(span, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Returns null when neither part applies, otherwise both parts joined and wrapped in
     * parentheses, with the amount and the discount text coloured.
     */
    private SpannableString getGoodsIntegralVip(GoodsSummaryInfo goodsInfo, int quantity) {
        String giveIntegral = "";
        String vipDiscount = "";
        StringBuilder sb = new StringBuilder();
        // A rebate counts only with a non-empty type and a non-zero amount; the shown figure is
        // the per-item amount times the quantity, e.g. 5 per item and quantity 3 formats 15.
        if ((!TextUtils.isEmpty(goodsInfo.getRebateType())) && (goodsInfo.getRebateAmount() != 0)) {
            giveIntegral = PriceFormatter2.formatAmount(goodsInfo.getRebateAmount() * quantity);
            // Type "exp" uses the experience label; any other type uses the wallet unit for
            // CHANNEL_GOLD.
            String rebateType = "exp".equals(goodsInfo.getRebateType()) ?
                    mContext.getString(R.string.store_experience) : WalletConfigManager.getInstance()
                    .getUnit("CHANNEL_GOLD");
            sb.append(
                    mContext.getResources().getString(R.string.store_shopcart_integral,
                            giveIntegral, rebateType));
        }
        if (goodsInfo.getVipDiscount() > 0) {// vip折扣
            // A comma separates the two parts only when a rebate figure was added first.
            if (!TextUtils.isEmpty(giveIntegral)) {
                sb.append(",");
            }
            // The VIP discount becomes (100 - discount) / 10, e.g. a discount of 20 gives 8.0,
            // which formatDiscount then formats.
            vipDiscount = mContext.getString(R.string.store_goods_item_vip,
                    PriceFormatter2.formatDiscount((100.0 - goodsInfo.getVipDiscount()) / 10.0));
            sb.append(mContext.getString(R.string.store_order_vip));
            sb.append(vipDiscount);
        }

        SpannableString spannableString = null;
        String integralVip = sb.toString();
        if (TextUtils.isEmpty(integralVip)) {
            spannableString = null;
        } else {
            integralVip = "(" + integralVip + ")";
            spannableString = new SpannableString(integralVip);
            int color = mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_integral_blue_text_color);
            int beginIndex;

            if (!TextUtils.isEmpty(giveIntegral)) {
                // Each span is placed at the first occurrence of the formatted value in the
                // wrapped text.
                beginIndex = integralVip.indexOf(giveIntegral);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannableString.setSpan(span, beginIndex,
                        beginIndex + giveIntegral.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(vipDiscount)) {
                beginIndex = integralVip.indexOf(vipDiscount);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannableString.setSpan(span, beginIndex,
                        beginIndex + vipDiscount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * Uses only the first price entry, so the SKU needs at least one; cash prices get the wallet
     * prefix before formatPrice, and any other currency gets formatAmount followed by that
     * currency's unit.
     */
    private String getPrice() {
        StringBuilder sb = new StringBuilder();
        double price = skuInfo.getPrice().get(0).getNewPrice();
        String priceAboutSkuId = skuInfo.getPrice().get(0).getCurrency();
        if ("CHANNEL_CASH".equals(priceAboutSkuId)) {
            sb.append(WalletConfigManager.getInstance().getPrefix(priceAboutSkuId) + PriceFormatter2.formatPrice(price));
        } else {
            sb.append(PriceFormatter2.formatAmount(price));
            sb.append(WalletConfigManager.getInstance().getUnit(priceAboutSkuId));
        }

        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == mCbSelect) {
            // The toggle applies only to selectable entries; the stored flag changes first and the
            // box mirrors it before the listener is told.
            if (shopCartItemInfo.isCanSelect()) {
                shopCartItemInfo.setSelect(!shopCartItemInfo.isSelect());
                mCbSelect.setChecked(shopCartItemInfo.isSelect());

                if (mListener != null) {
                    mListener.onSelectChanged();
                }
            }
        } else if (v == mTvStoreGoodsParam) {
            if (mListener != null) {
                mListener.onGoodsParamClick(shopCartItemInfo);
            }
        }
    }

    /**
     * 输入监听
     */
    @Override
    public void onValueChage(int num) {
        // Values above shopCartMax are clamped with a toast; the committed value is then written
        // to the entry, reported with the cart id, and setData rebinds so the stepper, stock hint
        // and rebate line show the new quantity.
        if (num > shopCartMax) {
            num = shopCartMax;
            MessageToast.showToast(R.string.store_modify_max_num);
        }
        shopCartItemInfo.getCartInfo().setQuantity(num);
        if (mListener != null) {
            mListener.onQuantityChanged(shopCartItemInfo.getCartInfo().getId(), num);
        }
        setData(shopCartItemInfo, isEdit);
    }

    /**
     * The value is ignored; the hint chosen in setData is shown through the row's HintToaster.
     */
    @Override
    public void onLimitMax(int value) {
        throttleToastHelper.show(numMaxTipsRes);
    }

    @Override
    public void onLimiMin(int value) {
        //无输入min监听
    }
}
