package com.nd.android.store.view.commonView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.PriceFormatter2;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.List;

/**
 * A price with its currency's prefix and unit: one sku's price, or the range of a goods's skus'
 * prices; seckill prices after the seckill tag.
 */
public class StorePriceView extends TextView {

    private int mMode = 1;

    public StorePriceView(Context context) {
        super(context);
    }

    public StorePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1: one price; 2: the range of the skus' prices. */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setPriceNumSize(int dimenRes) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
    }

    public void setPrice(List<PriceInfo> prices) {
        setText(priceText(prices.get(0), prices.get(0).getNewPrice(), null));
    }

    public void setPriceSec(List<PriceInfo> prices, String tag) {
        setText(priceText(prices.get(0), prices.get(0).getSeckillPrice(), tag));
    }

    public void setDatas(List<SkuInfo> skus) {
        setText(range(skus, null));
    }

    public void setDatasSec(List<SkuInfo> skus, String tag) {
        setText(range(skus, tag));
    }

    /** The text shown (the range after setDatas). */
    public SpannableStringBuilder getPriceScope() {
        return new SpannableStringBuilder(getText());
    }

    private SpannableStringBuilder range(List<SkuInfo> skus, String tag) {
        if (skus == null || skus.isEmpty()) {
            return new SpannableStringBuilder();
        }
        double min = Double.MAX_VALUE;
        double max = 0;
        PriceInfo any = null;
        for (SkuInfo sku : skus) {
            PriceInfo p = sku.getPrice().get(0);
            double v = tag == null ? p.getNewPrice() : p.getSeckillPrice();
            min = Math.min(min, v);
            max = Math.max(max, v);
            any = p;
        }
        SpannableStringBuilder text = priceText(any, min, tag);
        if (mMode == 2 && max > min) {
            text.append(" - ").append(PriceFormatter2.formatPrice(max));
        }
        return text;
    }

    private static SpannableStringBuilder priceText(PriceInfo price, double value, String tag) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tag != null) {
            text.append(tag).append(' ');
        }
        WalletConfigManager wallet = WalletConfigManager.getInstance();
        text.append(wallet.getPrefix(price.getCurrency())).append(PriceFormatter2.formatPrice(value))
                .append(wallet.getUnit(price.getCurrency()));
        return text;
    }
}
