/*
 * Runs the checkout screen. It reads the order from the launching intent and shows the order id,
 * the description, the amount with its currency unit and an optional protocol link. It then
 * fetches the merchant's currencies; once the order's currency is found, it builds a channel
 * selector whose listener stores the chosen channel. startPay uses that name to pick the routing
 * call. Pay results arrive through an event-bus receiver registered in bindListeners and removed
 * in onDestroy. Every resume after the first re-queries the order status and refreshes the view.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.paysdk.Pay;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.listener.PaymentActionListener;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.ClickThrottle;
import com.nd.sdp.android.ndpayment.util.ErrorToast;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.paychannelview.base.PayProtocolInfo;
import com.nd.sdp.android.paychannelview.base.PaySDKHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付入口
 *
 */
public class PaymentCheckoutCounterActivity extends PaymentBaseActivity implements PaymentActionListener {

    /**
     * Whether the description shows all its lines. The description click area toggles it, and the
     * arrow icon mirrors it.
     */
    private boolean expanded = false;
    private TextView amountView, orderDesView;
    private ImageView expandIcon;
    private Button confirmButton;
    private TextView orderIdView;
    private TextView protocolView;
    PayChannelSelector channelSelector;
    private MaterialDialog progressDialog;


    /**
     * Created in readIntentParams only when getIntent() returns non-null. Every payByX route call
     * goes through it.
     */
    private PaymentChannelRouter payRequestHelper = null;
    private String sourceComponentId = null;
    private QueryOrderStatusResultInfo orderInfo = null;
    /**
     * currency is the merchant list entry whose code equals the order's currency. cashCurrency is
     * the entry whose code equals that currency's cash field, if there is one. Both are passed to
     * the channel selector.
     */
    private Currencies.Currency currency = null;
    private Currencies.Currency cashCurrency = null;
    private Intent intent = null;
    /**
     * Channel name last reported by the selector. It stays null until the first change, and while
     * it is null a confirm click starts nothing.
     */
    private String payChannel = null;
    private String payType = null;
    /**
     * Skips the status query on the first onResume, which follows onCreate where the view was just
     * filled from the intent. The query runs only when the user returns to this screen later.
     */
    private boolean firstResume = true;

    public PaymentCheckoutCounterActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_checkout_counter);
        // Order matters: the intent must be read before initViews, because refreshOrderInfo and
        // loadCurrencies dereference orderInfo. The views must exist before bindListeners attaches
        // listeners to them.
        readIntentParams();
        initViews();
        bindListeners();
        // Clears the activity's own title. The toolbar text is set separately in findViews.
        setTitle(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!firstResume){
            queryOrderStatus();
        }else{
            firstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in bindListeners before teardown, so pay events stop
        // reaching this activity.
        EventBus.unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    /**
     * 查询订单状态
     *
     */
    private void queryOrderStatus() {
        // Without an order id no request is sent. On success the result is cast to
        // QueryOrderStatusResultInfoV2. If it carries status data, that data replaces orderInfo,
        // the text is refreshed, and currencies are reloaded, which rebuilds the channel selector.
        if (!TextUtils.isEmpty(getOrderId())) {
            PaymentRequests.queryOrderStatus(getOrderId(), "", true, new WalletPaymentHttpCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onHttpSuccess(Object o) {
                    handleOrderStatus((QueryOrderStatusResultInfoV2) o);
                }

                private void handleOrderStatus(QueryOrderStatusResultInfoV2 result) {
                    if (result != null && result.getStatusData() != null) {
                        orderInfo = result.getStatusData();
                        refreshOrderInfo();
                        loadCurrencies();
                    }
                }

                @Override
                public void onHttpFail(Exception e) {
                    // A failure only shows an error toast; the previous orderInfo and views are
                    // kept.
                    ErrorToast.showErrorToast(getApplicationContext(), e);
                }
            });
        }
    }

    /**
     * 读取当前的参数
     */
    private void readIntentParams() {
        intent = getIntent();
        if (intent != null) {
            sourceComponentId = intent.getStringExtra("source_component_id");
            // The order arrives as a Serializable extra under pay_params.
            orderInfo = (QueryOrderStatusResultInfo) intent.getSerializableExtra("pay_params");
            payRequestHelper = new PaymentChannelRouter(this);
        }
        // Runs even when there is no intent; payType stays null when there is no order.
        initPayType();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initPayType() {
        if (orderInfo != null) {
            // payType is the order's currency code; it is later sent to the selector as pay_type.
            payType = orderInfo.getCurrency();
        }
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        findViews();
        // Needs findViews to have run first, because it writes into protocolView and the order
        // text views.
        refreshOrderInfo();
        loadProtocol();
        loadCurrencies();
    }

    /**
     * 根据ID查找控件
     */
    private void findViews() {
        amountView = (TextView) findViewById(R.id.tvTotalPayAmount);
        orderDesView = (TextView) findViewById(R.id.tvOrderDes);
        expandIcon = (ImageView) findViewById(R.id.viewMore);
        confirmButton = (Button) findViewById(R.id.bnt_order_detail_confirm);

        orderIdView = (TextView) findViewById(R.id.tvOrderId);
        protocolView = (TextView) findViewById(R.id.tvProtocol);

        // The collapsed state keeps the description on one line; the expanded state lets it wrap.
        orderDesView.setSingleLine(!expanded);

        setOrderDesExpanded(expanded);

        setToolbarTitle(R.string.payment_checkout_counter_title);

        // Builds the progress dialog early, so later show and dismiss calls reuse one instance.
        getProgressDialog();
    }

    /**
     * 刷新数据
     */
    private void refreshOrderInfo() {
        // A config flag decides visibility. When the flag is on, loadProtocol rebuilds the text,
        // and showProtocol resets the text before appending the link, so repeated refreshes don't
        // stack links.
        if (!PaymentConfigFlags.isProtocolOpen()) {
            protocolView.setVisibility(View.GONE);
        } else {
            protocolView.setVisibility(View.VISIBLE);
            loadProtocol();
        }

        orderIdView.setText(orderInfo.getOrder_id());
        orderDesView.setText(orderInfo.getOrderDetail());
    }


    /**
     * 加载币种
     */
    private void loadCurrencies() {
        // Asks the SDK for this merchant's currency list; the result comes back through the
        // callback below.
        NdPaymentSDK.getInstance().getCoinUnit(null, orderInfo.getMerchant_id(), new NdPaymentBase.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleCurrencies((Currencies) result);
            }

            @Override
            public void onFailed(Exception exception) {
                ErrorToast.showErrorToast(getApplicationContext(), exception);
            }

            private void handleCurrencies(Currencies result) {
                // First pass: finds the entry whose code equals the order currency, stores it,
                // shows the amount with its unit, and stops at the first match.
                for (Currencies.Currency currency : result.getCurrencies()) {
                    if (orderInfo.getCurrency().equals(currency.getCode())) {
                        PaymentCheckoutCounterActivity.this.currency = currency;
                        PaymentCheckoutCounterActivity.this.showAmount(currency);
                        break;
                    }
                }

                // Here currency is the activity field, since the loop variable is out of scope.
                // The second pass runs only if the matched currency names a cash code, and stores
                // the entry with that code as cashCurrency.
                if (currency != null && !TextUtils.isEmpty(currency.getCash())) {
                    for (Currencies.Currency currency : result.getCurrencies()) {
                        if (PaymentCheckoutCounterActivity.this.currency.getCash().equals(currency.getCode())) {
                            PaymentCheckoutCounterActivity.this.cashCurrency = currency;
                            break;
                        }
                    }
                }
                // If no currency matched, the selector is neither built nor rebuilt.
                if (PaymentCheckoutCounterActivity.this.currency != null) {
                    PaymentCheckoutCounterActivity.this.setupChannelSelector();
                }
            }
        });
    }

    /**
     * 展示金额
     */
    private void showAmount(Currencies.Currency currency) {
        // Builds "amount, tab, unit". Only the unit span is sized to fontsize13, so the amount
        // keeps the view's own text size.
        amountView.setText(orderInfo.getAmount());
        amountView.append("\t");

        SpannableString ss = new SpannableString(currency.getUnit());
        int size = getResources().getDimensionPixelSize(R.dimen.fontsize13);
        AbsoluteSizeSpan spanS = new AbsoluteSizeSpan(size);
        // The span covers the whole unit string. INCLUSIVE_EXCLUSIVE means text inserted at its
        // start would take the same size.
        ss.setSpan(spanS, 0, currency.getUnit().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountView.append(ss);
    }

    /**
     * Only swaps the arrow icon, up when expanded. The line limit is set by the caller.
     */
    private void setOrderDesExpanded(boolean expand) {
        int resId = R.drawable.general_arrow_down_icon;
        if (expand) {
            resId = R.drawable.general_arrow_up_icon;
        }
        expandIcon.setImageResource(resId);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Two guards: ClickThrottle filters repeated taps on the view, and nothing happens
                // until a channel has been chosen.
                if (!ClickThrottle.isDoubleClick(v) && payChannel != null) {
                    startPay();
                }
            }
        });

        findViewById(R.id.ordeDesClickView).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Flips the state, then applies both the line limit and the icon so they stay in
                // step.
                expanded = !expanded;
                orderDesView.setSingleLine(!expanded);
                setOrderDesExpanded(expanded);
            }
        });

        // Calls this class's override, which reports a cancel before finishing. It needs the
        // toolbar found by setToolbarTitle in findViews.
        setupNavigation();

        // 注册支付事件
        EventBus.registerReceiver(payResultReceiver, "PAYMENT_EVENT_BUS_DEAL_PAY_RESULT");
    }



    /**
     * Receives PAYMENT_EVENT_BUS_DEAL_PAY_RESULT events; the payload is cast to MapScriptable.
     */
    private EventReceiver payResultReceiver = new EventReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onEvent(String name, Object payResult) {
            handlePayEvent(name, (MapScriptable) payResult);
        }

        public void handlePayEvent(String name, MapScriptable payResult) {
            if (payResult != null) {
                // order_id and result are read as strings. A missing result counts as false, and
                // any text other than "true" (case ignored) parses as false.
                String orderId = ((payResult.get("order_id") != null) ? String.valueOf(payResult.get("order_id")) : "");
                boolean res = (payResult.get("result") != null) ? Boolean.valueOf(String.valueOf(payResult.get("result"))) : false;
                // Acts only on this screen's order. It ignores password-missing, mobile-missing
                // and cancel codes, so checkout stays open; otherwise it opens the result page and
                // finishes.
                if (isCurrentOrder(payResult) && !isPwdOrMobileMissing(payResult) && !isPayCancel(payResult)) {
                    onPayFinished(res, orderId, "");
                    finish();
                }
            }
        }
    };

    @Override
    public void handlePayResult(MapScriptable payResult) {
        // Finishes through the superclass when the result is for another order, or when it is for
        // this order and carries neither a missing-credential code nor a cancel code. For this
        // order with one of those codes, the screen stays open.
        if (!isCurrentOrder(payResult) || (!isPwdOrMobileMissing(payResult) && !isPayCancel(payResult))) {
            super.handlePayResult(payResult);
        }
    }

    public boolean isPwdOrMobileMissing(MapScriptable payResult) {
        boolean result = false;
        if (payResult != null) {
            // A missing code becomes an empty string, which matches neither value; null input
            // returns false.
            String code = (payResult.get("code") != null) ? String.valueOf(payResult.get("code")) : "";
            result = (code.equals("PAYMENT/PWD_MISSING") || code.equals("PAYMENT/MOBILE_MISSING"));
        }
        return result;
    }


    public boolean isPayCancel(MapScriptable payResult) {
        if(payResult == null) {
            return false;
        }
        else {
            String code = (payResult.get("code") != null) ? String.valueOf(payResult.get("code")) : "";
            return code.equals("PAYMENT/PAY_CANCEL");
        }
    }

    public boolean isCurrentOrder(MapScriptable payResult) {
        boolean result = false;
        if (payResult != null) {
            // A missing order_id becomes an empty string. Without orderInfo the answer is false.
            String orderId = (payResult.get("order_id") != null) ? String.valueOf(payResult.get("order_id")) : "";
            if (orderInfo != null) {
                result = orderInfo.getOrder_id().equals(orderId);
            }
        }
        return result;
    }

    @Override
    protected void setupNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    PayResultNotifier.onPayCancel(PaymentCheckoutCounterActivity.this, orderInfo.getOrder_id());
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel for the current order before the default back handling closes the
        // screen.
        PayResultNotifier.onPayCancel(this, orderInfo.getOrder_id());
        super.onBackPressed();
    }

    /**
     * 点击支付
     */
    private void startPay() {
        // Maps channel names to routing methods. Paired names, such as CHANNEL_ALIPAY and
        // CHANNEL_ALIPAY_WISE, share a method, and an unknown name does nothing. PayPal alone
        // shows the progress dialog first, which dismissProgress later closes.
        if ("CHANNEL_EMONEY".equals(payChannel) || "CHANNEL_EMONEY_RMB".equals(payChannel)) {
            payByEmoney();
        } else if ("CHANNEL_ALIPAY".equals(payChannel) || "CHANNEL_ALIPAY_WISE".equals(payChannel)) {
            payByAlipay();
        }
        else if ("CHANNEL_WECHAT".equals(payChannel) || "CHANNEL_WECHAT_WISE".equals(payChannel)) {
            payByWechat();
        } else if("CHANNEL_PAYPAL".equals(payChannel)){
            getProgressDialog().show();
            payByPaypal();
        } else if ("CHANNEL_ADYEN_WEB".equals(payChannel)) {
            payByAdyenWeb();
        } else if ("CHANNEL_ADYEN_SDK".equals(payChannel)){
            payByAdyenSdk();
        } else if ("CHANNEL_GOLD".equals(payChannel)) {
            payByGold();
        } else if ("CHANNEL_GOLD".equals(payChannel)) {
            payByWallet();
        }
    }

    /**
     * 云币支付
     *
     */
    private void payByWallet() {
        try {
            MapScriptable param = new MapScriptable<String,Object>();
            param.put("order_id",orderInfo.getOrder_id());
            NdPaymentManager.payFriend(this,param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 金币支付
     *
     */
    private void payByGold() {
        try {
            MapScriptable<String, Object> goldMap = new MapScriptable<String, Object>();
            // Gold sends the current user id as a string, the order currency as point_name and the
            // chosen channel, along with the order id.
            goldMap.put("source_component_id", sourceComponentId);
            goldMap.put("uid", "" + UCManager.getInstance().getCurrentUserId());
            goldMap.put("order_id", orderInfo.getOrder_id());
            goldMap.put("point_name", orderInfo.getCurrency());
            goldMap.put("channel", payChannel);
            payRequestHelper.routeGold(goldMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 电子钱包支付
     *
     */
    private void payByEmoney() {
        try {
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("notify_component_id", "com.nd.sdp.component.payment");
            // E-money sends the whole order serialized to JSON plus a fixed notify component id,
            // instead of only the order id.
            param.put("pay_params", JsonUtils.obj2json(orderInfo));
            payRequestHelper.routeEmoney(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     */
    private void payByAlipay() {
        try {
            // Alipay, WeChat, PayPal and both Adyen routes build the same three keys and differ
            // only in the router method. Exceptions are printed and swallowed, so a failed route
            // leaves the screen unchanged.
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("order_id", orderInfo.getOrder_id());
            param.put("payment_channel", payChannel);
            payRequestHelper.routeAlipay(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     *
     */
    private void payByWechat() {
        try {
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("order_id", orderInfo.getOrder_id());
            param.put("payment_channel", payChannel);
            payRequestHelper.routeWechat(param);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * paypal支付
     *
     */
    private void payByPaypal(){
        try {
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("order_id", orderInfo.getOrder_id());
            param.put("payment_channel", payChannel);
            payRequestHelper.routePaypal(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adyen支付
     */
    private void payByAdyenWeb() {
        try {
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("order_id", orderInfo.getOrder_id());
            param.put("payment_channel", payChannel);
            payRequestHelper.routeAdyenWeb(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adyen支付
     */
    private void payByAdyenSdk() {
        try {
            MapScriptable<String, Object> param = new MapScriptable<String, Object>();
            param.put("source_component_id", sourceComponentId);
            param.put("order_id", orderInfo.getOrder_id());
            param.put("payment_channel", payChannel);
            payRequestHelper.routeAdyenSdk(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PayChannelChangeListener channelChangeListener = new PayChannelChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onPayChannelChange(String channelName) {
            // Enables confirm once a channel is reported, if confirmEnabled allows it, and stores
            // the name for startPay.
            if(confirmEnabled){
                confirmButton.setEnabled(true);
            }
            payChannel = channelName;
        }
    };

    /**
     * Gate that the channel listener checks before enabling the confirm button.
     */
    private boolean confirmEnabled = true;

    /**
     * 设置支付渠道
     *
     */
    private void setupChannelSelector() {
        // The confirm button is disabled until the selector reports a channel. On a rebuild where
        // a channel is already chosen, the button is left as it is.
        if (TextUtils.isEmpty(payChannel)) {
            confirmButton.setEnabled(false);
        }

        if (channelSelector == null) {
            // The selector is created once and reused on refreshes; only its parameters and view
            // placement are redone.
            channelSelector = PayChannelHelper.createSelector(this, 2);
        }
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("pay_type", payType);
        mapParam.put("app_product_service_id", orderInfo.getMerchant_id());
        channelSelector.setPayChannelChangeListener(channelChangeListener);
        // CHANNEL_FRIEND_PAY is hidden from the list.
        channelSelector.setNotShowChannels(new String[]{"CHANNEL_FRIEND_PAY"});
        // The last argument is the inverse of isAmount_enough, so it is true when the amount is
        // not enough.
        channelSelector.setOrderInfo(currency,cashCurrency,orderInfo.getAmount(), !orderInfo.isAmount_enough());
        channelSelector.setPayChannelParam(mapParam);
        RelativeLayout channelContainer = (RelativeLayout) findViewById(R.id.channelContainer);
        // Clears the container first, so repeated calls after each status refresh don't add the
        // selector view twice.
        channelContainer.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View viewChannel = channelSelector.getView();
        viewChannel.setLayoutParams(lp);
        channelContainer.addView(viewChannel);
    }

    /**
     *  加载支付须知的信息
     */
    private void loadProtocol() {
        // Fetches the protocol config by code, maps it to PayProtocolInfo, and shows it only when
        // it is present and enabled; otherwise protocolView keeps its current text.
        Map map = NdPaymentSDK.getInstance().getProtocolInfoByCode(this, "paymentProtocol");
        PayProtocolInfo protocolInfos = JsonUtils.map2pojo(map, PayProtocolInfo.class);
        if (protocolInfos != null && protocolInfos.isEnable()) {
            this.showProtocol(protocolInfos);
        }
    }

    private void showProtocol(final PayProtocolInfo protocolInfos) {
        protocolView.setText(getResources().getString(R.string.payment_protocol_left_tip));
        // Formats the protocol name into a string resource, then appends it as a clickable span
        // after the left tip text.
        String strProtocol = getResources().getString(R.string.payment_protocol_guillemets, protocolInfos.getName());

        SpannableString protocolSpan = new SpannableString(strProtocol);
        protocolSpan.setSpan(new ClickableSpan() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The link opens the protocol URL only in the app-factory environment; elsewhere a
                // tap does nothing.
                if (PaySDKHelper.getInstance().isAppfactory()){
                    AppFactory.instance().getIApfPage().goPageWithReturn(PaymentCheckoutCounterActivity.this, protocolInfos.getUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in color14 without the default underline.
                ds.setColor(getResources().getColor(R.color.color14));
                ds.setUnderlineText(false);
            }
        }, 0, strProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.append(protocolSpan);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    @Override
    public void onPayFinished(boolean success, String orderId, String msg) {
        // Opens the result page with the success flag, message and order id. Closing this screen
        // is left to the caller, and the event receiver finishes right after.
        Intent intent = new Intent(this, PaymentResultPage.class);
        intent.putExtra("payment_result", success);
        intent.putExtra("payment_result_msg", msg);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @Override
    public String getOrderId() {
        return orderInfo != null ? orderInfo.getOrder_id() : "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            // Sets the app class loader on the result extras before Pay.onActivityResult reads
            // them, so app-defined Parcelable or Serializable classes in them can be resolved.
            data.setExtrasClassLoader(getApplicationContext().getClassLoader());
        }
        Pay.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void dismissProgress() {
        // From PaymentActionListener; closes the shared progress dialog that startPay shows for
        // PayPal.
        getProgressDialog().dismiss();
    }

    private MaterialDialog getProgressDialog(){
        if(progressDialog == null){
            // Indeterminate progress dialog, since progress(true, 0) is passed; touches outside it
            // don't dismiss it.
            progressDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }


}
