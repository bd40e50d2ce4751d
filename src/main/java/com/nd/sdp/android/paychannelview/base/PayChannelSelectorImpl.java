/*
 * Payment-channel picker view: it asks a key-value provider for the channels that fit a payment
 * parameter map, drops hidden ones, binds the rest into a radio-style list and reports the chosen
 * channel code to a listener. Channel JSON and coin balance arrive either from the app-factory
 * data center or from PaySDKHelper, and one-shot weak observers feed later updates back into
 * freshView. The view type decides radio visibility, whether an optional protocol checkbox gates
 * the rows, and whether recharge tips and a payable total are shown. freshView is the single
 * rebuild point: it does nothing until the first channel list is parsed, then rebinds rows,
 * updates the coin row, restores or picks a selection and redraws the total.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolHelper;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.layout.LinearList;
import com.nd.sdp.star.starmodule.layout.RadioSelectList;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class PayChannelSelectorImpl extends LinearLayout implements PayChannelSelector, View.OnClickListener {
    private PayChannelViewController viewController;

    private PayProtocolSelector mPayProtocolSelector = null;

    /**
     * Uses the single protocol code "paymentProtocol", so this constructor always tries to add a
     * protocol checkbox below the list.
     */
    public PayChannelSelectorImpl(Context context) {
        super(context);
        initView("paymentProtocol");
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    /**
     * With no codes, initProtocolView returns early and no protocol view or divider is added.
     */
    public PayChannelSelectorImpl(Context context, String... protocolCodes) {
        super(context);
        initView(protocolCodes);
    }

    /**
     * 0 shows radios, 1 hides radios and ties row enabling to the protocol checkbox, and 2 shows
     * radios plus recharge tips and the payable total. Its default is 0 until setViewType is
     * called.
     */
    private int mViewType;

    private PayChannelChangeListener listener;
    /**
     * Code of the currently selected channel, null until selectView accepts a row. freshView uses
     * it to restore the selection after rows are rebuilt.
     */
    private String payChannel;
    private PayChannelBean.Channel payChannelInfo;
    /**
     * Boxed so that "not set" is null. While it is null, freshView leaves the coin row's enabled
     * state alone.
     */
    private Integer priceNdCoin;
    private NdCoinBean ndCoinBean;
    private String[] mNotShowChannels;
    private boolean mShowRechargeTips =  false;
    private Currencies.Currency mCurrency;
    private Currencies.Currency mCashInfo;
    private String mOrderAmount;

    /**
     * Receives balance changes for the current user. It holds the selector weakly so that a
     * registered observer does not keep a detached view alive.
     */
    private static class NdCoinObserver implements IKvDataObserver {
        private final WeakReference<PayChannelSelectorImpl> weakSelector;

        private NdCoinObserver(PayChannelSelectorImpl selector) {
            weakSelector = new WeakReference<>(selector);
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }

        @Override
        public void onChange(final KvDataProviderBase kvDataProviderBase, String key, String value) {
            // Unregisters itself on a separate thread after the first notification, so each
            // observer handles at most one change. The current call goes on to be processed.
            if (kvDataProviderBase != null) {
                new Thread(new Runnable() {
                    {
                        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
                    }

                    @Override
                    public void run() {
                        kvDataProviderBase.removeObserver(NdCoinObserver.this);
                    }
                }).start();
            }

            PayChannelSelectorImpl selector = weakSelector.get();

            if (selector == null) {
                return;
            }

            // Only all-digit values are taken. A value such as "12.5" or "-3" is ignored, and an
            // unchanged balance does not trigger a rebuild.
            if (value != null && value.matches("\\d+")) {
                int coin = Integer.parseInt(value);
                if (selector.ndCoinBean != null && selector.ndCoinBean.getCoin() != coin) {
                    selector.ndCoinBean.setCoin(coin);
                    selector.freshView();
                }
            }
        }
    }

    /**
     * One-shot, weakly held listener for the supported-channel JSON. It follows the same
     * self-removal pattern as NdCoinObserver.
     */
    private static class PayChannelObserver implements IKvDataObserver {
        private final WeakReference<PayChannelSelectorImpl> weakSelector;

        private PayChannelObserver(PayChannelSelectorImpl selector) {
            weakSelector = new WeakReference<>(selector);
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }

        @Override
        public void onChange(final KvDataProviderBase kvDataProviderBase, String key, String value) {
            if (kvDataProviderBase != null) {
                new Thread(new Runnable() {
                    {
                        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
                    }

                    @Override
                    public void run() {
                        kvDataProviderBase.removeObserver(PayChannelObserver.this);
                    }
                }).start();
            }

            PayChannelSelectorImpl selector = weakSelector.get();

            if (selector == null) {
                return;
            }

            // Drops callbacks for a key other than the one from the latest setPayChannelParam
            // call, so a stale observer left by an earlier parameter map cannot overwrite the
            // current channel list.
            if (selector.observerKey == null || !selector.observerKey.equals(key)) {
                return;
            }

            selector.onChannelsCallBack(value);
        }
    }

    /**
     * Inflates the title and the channel list into this vertical layout. It registers this view as
     * the click handler for list rows, so onClick reaches selectView. The title keeps its layout
     * text when the string lookup returns null.
     */
    private void initView(String... protocolCodes) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.starapp_common_color_7));
        LayoutInflater.from(getContext()).inflate(R.layout.pay_channel_selector, this);
        pay_way_select_list = (ViewGroup) findViewById(R.id.pay_way_select_list);
        viewController = new PayChannelViewController();
        RadioSelectList.register(pay_way_select_list, this);
        String payWayStr = PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_method");
        if (payWayStr != null) {
            ((TextView) findViewById(R.id.title)).setText(payWayStr);
        }
        initProtocolView(protocolCodes);
    }

    /**
     * Adds a 6dp divider and then the protocol view under the channel list. Nothing is added when
     * no codes are given or the helper returns no selector.
     */
    private void initProtocolView(String... protocolCodes) {
        if (protocolCodes.length == 0) {
            return;
        }
        mPayProtocolSelector = PayProtocolHelper.createSelector(getContext(), protocolCodes);
        if (mPayProtocolSelector == null) {
            return;
        }

        View devider = new View(getContext());
        devider.setBackgroundResource(R.color.color10);
        addView(devider, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 6)));

        freshProtocolPadding();

        addView(mPayProtocolSelector.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPayProtocolSelector.setPayProtocolCheckChangeListener(new PayProtocolCheckChangeListener() {
            {
                if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
            }

            @Override
            public void onPayProtocolCheckChange(boolean isChecked) {
                // Only view type 1 reacts to the checkbox. Checking it enables every row and
                // rebuilds, which also re-evaluates the coin row's balance check. Unchecking it
                // disables every row but keeps the current selection.
                if (mViewType == 1 && pay_way_select_list != null) {
                    setAllChannelEnable(isChecked);
                    if (isChecked) {
                        freshView();
                    }
                }
            }
        });
    }

    /**
     * A failure on one row is logged and the loop moves on, so the remaining rows are still
     * updated.
     */
    private void setAllChannelEnable(boolean isEnable) {
        if (pay_way_select_list != null) {
            for (int i = 0; i < pay_way_select_list.getChildCount(); i++) {
                View view = pay_way_select_list.getChildAt(i);
                try {
                    RadioSelectList.setEnable(view,isEnable);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("PayChannelSelectorImpl", e.getMessage());
                }
            }
        }
    }

    @Override
    public PayProtocolSelector getPayProtocolSelector() {
        return mPayProtocolSelector;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @Deprecated // Use setViewType instead
    public void setHasRadio(boolean hasRadio) {
        if (hasRadio) {
            setViewType(0);
        } else {
            setViewType(1);
        }
    }

    /**
     * Radios stay visible for types 0 and 2 only. The controller receives the type before
     * freshView rebinds rows with it.
     */
    public void setViewType(int type) {
        mViewType = type;
        viewController.setHideRadio(!(mViewType == 0 || mViewType == 2));
        viewController.setViewType(type);
        freshProtocolPadding();
        freshView();
    }

    /**
     * Horizontal 14dp padding for the protocol view, applied only in view type 1. Switching back
     * to another type does not remove padding that has already been set.
     */
    private void freshProtocolPadding() {
        if (mPayProtocolSelector != null && mPayProtocolSelector.getView() != null && mViewType == 1) {
            int space = DisplayUtil.dip2px(getContext(), 14);
            mPayProtocolSelector.getView().setPadding(space, 0, space, 0);
        }
    }

    @Override
    public void setPayChannelParam(Map payParam) {
        if (payParam != null) {
            try {
                observerKey = JsonUtils.obj2json(payParam);
            } catch (IOException e) {
                Logger.e(getClass(), "setPayChannelParam json format failed: " + e);
                return;
            }

            if (PaySDKHelper.getInstance().isAppfactory()) {
                IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(
                        "com.nd.sdp.component.payment:support_payment_channel");

                if (provider != null) {
                    provider.addObserver(observerKey, new PayChannelObserver(this));
                    String json = provider.getString(observerKey);
                    onChannelsCallBack(json);
                }
            } else {
                PayChannelSelectorImpl selector = this;
                selector.onChannelsCallBack(PaySDKHelper.getInstance().getSupportChannelsJson(observerKey, new PayChannelObserver(selector)));
            }
        }
    }

    /**
     * The balance is keyed by the current user id. The app-factory provider supplies the currency
     * name and an integer balance directly. The SDK path parses a decimal string and truncates it,
     * so "12.9" becomes 12, and an unparsable or empty string leaves 0. When the provider is
     * missing no bean is created, so the next freshView calls this again.
     */
    private void loadNdCoin() {
        String coinName = "";
        Integer coin = 0;
        String observerKey = String.valueOf(UCManager.getInstance().getCurrentUserId());

        if (PaySDKHelper.getInstance().isAppfactory()) {
            IKvDataProvider provider = AppFactory.instance().getDataCenter().
                    getKvProvider("com.nd.sdp.component.wallet:coin");

            if (provider == null) {
                return;
            }

            coinName = provider.getString("emoneyname");
            provider.addObserver(observerKey, new NdCoinObserver(this));
            coin = provider.getInt(observerKey);
        } else {
            BalanceInfo info = PaySDKHelper.getInstance().getNdCoin(observerKey, new NdCoinObserver(this));
            if (info != null) {
                coinName = info.getName();
                try {
                    if (!TextUtils.isEmpty(info.getBalance())) {
                        coin = Double.valueOf(info.getBalance()).intValue();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        ndCoinBean = new NdCoinBean();
        ndCoinBean.setName(coinName);

        if (coin != null) {
            ndCoinBean.setCoin(coin);
            // This can run from inside freshView, through displayNdcoinView, and starts a nested
            // rebuild that now sees a non-null ndCoinBean.
            freshView();
        }
    }

    /**
     * Parse failures are logged and leave the previous mChannels and rows unchanged. A null JSON
     * string or a missing "data" array is ignored in the same way.
     */
    private void onChannelsCallBack(String json) {
        if (json != null) {
            try {
                PayChannelBean bean = JsonUtils.json2pojo(json, PayChannelBean.class);
                if (bean != null && bean.getChannels() != null) {
                    mChannels = filterNotShowChannels(bean.getChannels());
                    freshView();
                }
            } catch (IOException e) {
                Logger.e(getClass(), "onChannelsCallBack json format failed: " + e);
            }
        }
    }

    /**
     * Each hidden code removes at most one channel: the first entry whose code matches. The break
     * right after remove ends the inner iteration before the list is walked again. Example: server
     * [A, B, C] with hidden [B] gives [A, C].
     */
    private PayChannelBean.Channel[] filterNotShowChannels(PayChannelBean.Channel[] channelsServer) {
        if (mNotShowChannels == null || channelsServer == null) {
            return channelsServer;
        }

        ArrayList<PayChannelBean.Channel> listChannels = new ArrayList<>();
        listChannels.addAll(Arrays.asList(channelsServer));

        for (String strChannel : mNotShowChannels) {
            for (PayChannelBean.Channel channel : listChannels) {
                if ((channel.getPayment_channel().equals(strChannel))) {
                    listChannels.remove(channel);
                    break;
                }
            }
        }

        return listChannels.toArray(new PayChannelBean.Channel[listChannels.size()]);
    }

    @Override
    public void setNotShowChannels(String[] channelArray) {
        mNotShowChannels = channelArray;
    }

    @Override
    public void setPriceNdCoin(int ndCoin) {
        priceNdCoin = ndCoin;
        freshView();
    }

    @Override
    public void setOrderInfo(Currencies.Currency currencyInfo, Currencies.Currency cashInfo, String orderAmount, boolean showRecharge) {
        mCurrency = currencyInfo;
        mCashInfo = cashInfo;
        mOrderAmount = orderAmount;
        mShowRechargeTips = showRecharge;
    }

    @Override
    public String getPayChannel() {
        return payChannel;
    }

    @Override
    public void setPayChannelChangeListener(PayChannelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Container whose child i is the row for mChannels[i]. The fill methods rely on that index
     * pairing.
     */
    private ViewGroup pay_way_select_list;
    /**
     * Filtered channel list, null until the first successful callback.
     */
    private PayChannelBean.Channel[] mChannels;

    /**
     * Order matters: rows are rebound first, the coin row is updated and gated, the stored
     * selection is restored, and only then is a default picked. Example: price 100 and balance 80
     * disable the coin row, so it cannot be auto-selected.
     */
    private void freshView() {
        if (mChannels == null) {
            return;
        }

        LinearList.init(pay_way_select_list, mChannels, viewController);
        View ndConView = fillNdCoinView(mChannels);
        if (ndConView != null && priceNdCoin != null && ndCoinBean != null) {
            RadioSelectList.setEnable(ndConView, priceNdCoin <= ndCoinBean.getCoin()
                    && (mPayProtocolSelector == null || mPayProtocolSelector.isChecked()));
        }

        View selectView = fillSelectedView(mChannels);

        if (selectView != null) {
            selectView(selectView, false);
        }

        // When the stored channel is absent or disabled, every type except 1 auto-selects the
        // first enabled row that selectView accepts. Type 1 leaves nothing selected until the user
        // taps.
        if (selectView == null && mViewType != 1) {
            for (int i = 0; i < mChannels.length; i++) {
                View curView = pay_way_select_list.getChildAt(i);
                if (curView != null && curView.isEnabled()) {
                    boolean bChecked = selectView(curView, false);
                    if (bChecked) {
                        break;
                    }
                }
            }
        }

        fillPayTotalView();
    }

    /**
     * Shown only in view type 2 once a channel is chosen. When the order currency code is
     * "CHANNEL_EMONEY" but a different channel is chosen, the amount is converted with the
     * currency's exchange rate and shown in the cash unit. Example: amount "10" and rate "0.5"
     * give BigDecimal 10.0 × 0.5 = "5.00".
     */
    private void fillPayTotalView() {
        TextView tvTotal = (TextView) findViewById(R.id.tvTotalPay);
        if (mViewType == 2 && payChannelInfo != null) {
            tvTotal.setVisibility(View.VISIBLE);
            String strUnit = mCurrency.getUnit();
            String strCash = mOrderAmount;
            if (!payChannelInfo.getPayment_channel().equals("CHANNEL_EMONEY") && mCurrency.getCode().equals("CHANNEL_EMONEY")) {
                if (mCashInfo != null) {
                    strUnit = mCashInfo.getUnit();

                    try {
                        double dRate = Double.valueOf(mCurrency.getExchangeRate());
                        double dCash = Double.valueOf(mOrderAmount);

                        strCash = BigDecimal.valueOf(dCash).multiply(BigDecimal.valueOf(dRate)).toString();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // setText resets the label and append adds the colored "amount<TAB>unit" after it, so
            // repeated calls never accumulate text.
            tvTotal.setText(PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_total_payable"));
            SpannableString span = new SpannableString(strCash + "\t" + strUnit);
            ForegroundColorSpan spanC = new ForegroundColorSpan(getResources().getColor(R.color.color19));
            span.setSpan(spanC, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTotal.append(span);
        } else {
            tvTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Walks rows by index alongside the channels and skips missing rows. In type 2 it only adjusts
     * recharge tips. Otherwise it returns the last row whose channel is "CHANNEL_EMONEY", or null
     * if there is none.
     */
    private View fillNdCoinView(PayChannelBean.Channel[] channels) {
        int index = 0;
        View result = null;
        for (PayChannelBean.Channel channel : channels) {
            View view = pay_way_select_list.getChildAt(index++);
            if (view == null) {
                continue;
            }

            if (mViewType == 2) {
                displayRechargeView(view, channel);
            } else {
                View tempResult = displayNdcoinView(view, channel);
                if (tempResult != null) {
                    result = tempResult;
                }
            }
        }

        return result;
    }

    /**
     * With recharge tips on, the "CHANNEL_EMONEY" row swaps its radio for an arrow and the
     * "CHANNEL_GOLD" row hides both. Every other row shows its radio. These rows are the same ones
     * selectView refuses to select.
     */
    private void displayRechargeView(View view, PayChannelBean.Channel channel) {
        TextView tvRechargeTips = (TextView) view.findViewById(R.id.recharge_tips_tv);
        if ("CHANNEL_EMONEY".equals(channel.getPayment_channel()) && mShowRechargeTips) {
            tvRechargeTips.setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_channel_iv_radio).setVisibility(View.GONE);
            view.findViewById(R.id.pay_channel_iv_arrow).setVisibility(View.VISIBLE);
            tvRechargeTips.setText(PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_insufficient_balance"));
        } else if ("CHANNEL_GOLD".equals(channel.getPayment_channel()) && mShowRechargeTips) {
            tvRechargeTips.setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_channel_iv_radio).setVisibility(View.GONE);
            view.findViewById(R.id.pay_channel_iv_arrow).setVisibility(View.GONE);
            tvRechargeTips.setText(PayChannelHelper.getString(getContext(), "module_ndpayment_channel_view_insufficient"));
        } else {
            view.findViewById(R.id.pay_channel_iv_radio).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_channel_iv_arrow).setVisibility(View.GONE);
            tvRechargeTips.setVisibility(View.GONE);
        }
    }

    /**
     * The row's tag under R.id.coinTextView caches a copy of the last rendered balance bean, so
     * the texts are rewritten only when that copy is unequal to the current ndCoinBean. The copy
     * keeps later setCoin calls on ndCoinBean from changing the cached value.
     */
    private View displayNdcoinView(View view, PayChannelBean.Channel channel) {
        View result = null;
        TextView coinTextPreView = (TextView) view.findViewById(R.id.coinTextPreView);
        TextView coinTextView = (TextView) view.findViewById(R.id.coinTextView);
        if ("CHANNEL_EMONEY".equals(channel.getPayment_channel())) {
            result = view;
            coinTextPreView.setVisibility(View.VISIBLE);
            coinTextView.setVisibility(View.VISIBLE);
            if (ndCoinBean == null) {
                loadNdCoin();
            } else if (view.getTag(R.id.coinTextView) == null || !view.getTag(R.id.coinTextView).equals(ndCoinBean)) {
                view.setTag(R.id.coinTextView, new NdCoinBean(ndCoinBean.getCoin(), ndCoinBean.getName()));
                String balanceStr = PayChannelHelper.getString(getContext(), "module_ndpayment_balance");
                if (balanceStr != null) {
                    coinTextPreView.setText(balanceStr);
                }
                // Balance number followed directly by the currency name, for example 80 and a name
                // N give "80N".
                String text = ndCoinBean.getCoin() + ndCoinBean.getName();
                coinTextView.setText(text);
            }
        } else {
            coinTextPreView.setVisibility(View.GONE);
            coinTextView.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Finds the row for the stored payChannel code, and only if that row is enabled. It returns
     * null when nothing has been selected yet.
     */
    private View fillSelectedView(PayChannelBean.Channel[] channels) {
        View result = null;
        if (payChannel != null) {
            int index = 0;
            for (PayChannelBean.Channel channel : channels) {
                View view = pay_way_select_list.getChildAt(index++);
                if (view.isEnabled() && payChannel.equals(channel.getPayment_channel())) {
                    result = view;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        selectView(v, true);
    }

    /**
     * Returns true only when the row's channel was accepted as the selection, which is what the
     * auto-select loop in freshView stops on. Disabled rows are rejected first.
     */
    private boolean selectView(View v, boolean byUser) {
        if (!v.isEnabled()) {
            return false;
        }
        PayChannelBean.Channel channel = (PayChannelBean.Channel) v.getTag();
        // With recharge tips on, the "CHANNEL_EMONEY" row acts as a link. A user tap first
        // re-selects the previously chosen row, undoing the list's own selection change, then
        // opens the recharge page. "CHANNEL_GOLD" is never selectable.
        if (channel != null && channel.getPayment_channel() != null && mShowRechargeTips) {
            if (channel.getPayment_channel().equals("CHANNEL_EMONEY")) {
                if (byUser) {
                    View selectedView = fillSelectedView(mChannels);//恢复原来的选中状态
                    if (selectedView != null) {
                        selectView(selectedView, false);
                    }
                    PaySDKHelper.getInstance().invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK").openRechargePage(getContext(), "CHANNEL_EMONEY");
                }
                return false;
            } else if (channel.getPayment_channel().equals("CHANNEL_GOLD")) {
                return false;
            }
        }
        if (!v.isSelected()) {
            RadioSelectList.selectByTag(pay_way_select_list, channel);
        }
        if (channel != null && channel.getPayment_channel() != null) {
            String channelCode = channel.getPayment_channel();
            // The listener fires on every user tap, even when the same channel is tapped again.
            // Programmatic selection fires only when the code actually changes, so rebuilds do not
            // repeat notifications.
            if (byUser || !channelCode.equals(payChannel)) {
                payChannel = channelCode;
                payChannelInfo = channel;
                fillPayTotalView();
                if (listener != null) {
                    listener.onPayChannelChange(channelCode);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * JSON form of the last parameter map, used both as the provider key and as the
     * PayChannelObserver filter.
     */
    private String observerKey;
}
