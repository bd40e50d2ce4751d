package com.nd.sdp.android.paychannelview.out;

import android.support.annotation.UiThread;
import android.view.View;

import com.nd.sdp.walletpaycommon.sdk.Currencies;

import java.util.Map;

/**
 * Pay channel picker handed out by PayChannelHelper; VIEW_TYPE_* values pick its layout.
 */
public interface PayChannelSelector {

    int VIEW_TYPE_RADIO = 0; //支付渠道以RadioButton的形式显示
    int VIEW_TYPE_POP = 1; //支付渠道以Image Button 的形式显示
    /**
     * Cashier layout; PayChannelHelper builds it with no protocol codes.
     */
    int VIEW_TYPE_CASHIER = 2;

    /**
     * 获取支付渠道选择器view
     *
     * @return psy view
     */
    View getView();

    /**
     * 设置监听
     *
     * @param payChangeListener 监听
     */
    void setPayChannelChangeListener(PayChannelChangeListener payChangeListener);

    /**
     * 获取支付渠道选择
     *
     * @return pay_channel
     */
    String getPayChannel();

    /**
     * 上级传递参数
     *
     * @param extra 参数
     */
    @UiThread
    void setPayChannelParam(Map extra);

    /**
     * 设置商品信息
     *
     * @param priceCurrency   本币价格
     * @param ndCoinCurrency  樊币价格
     * @param subject         商品名称
     * @param supportRecharge 是否显示充值入口
     */
    void setOrderInfo(Currencies.Currency priceCurrency, Currencies.Currency ndCoinCurrency, String subject, boolean supportRecharge);

    /**
     * 设置商品信息(早期接口)
     *
     * @param price_nd_coin 樊币价格
     */
    void setPriceNdCoin(int price_nd_coin);

    /**
     * 获取支付协议信息
     * @return 支付协议信息
     */
    PayProtocolSelector getPayProtocolSelector();

    /**
     * 设置不支持的渠道
     *
     * @param notShowChannels 不支持的渠道
     */
    void setNotShowChannels(String[] notShowChannels);

    /**
     * 设置是否需要Radio(default true)
     *
     * @param hasRadio 是否需要Radio(default true)
     */
    @Deprecated
    void setHasRadio(boolean hasRadio);
}
