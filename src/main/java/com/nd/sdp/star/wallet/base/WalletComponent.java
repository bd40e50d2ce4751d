/*
 * Plugs the wallet into the app-factory host. afterInit sets up the wallet SDK context, three
 * event subscriptions and a key-value data provider, and those events come back through
 * receiveEvent as action names that are routed to WalletPayHandler or CoinDisplayView. Navigation
 * runs goPage, then getPage, then startActivityCommon, mapping "cmp" page names to wallet
 * activities. Login fills default names and the organization name and registers the e-money
 * payment channel. Region-code data is cleared both in afterInit and on logout.
 */
package com.nd.sdp.star.wallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.sdp.star.wallet.module.activity.WalletBillNoDetailItemActivity;
import com.nd.sdp.star.wallet.module.activity.WalletChargeActivity;
import com.nd.sdp.star.wallet.module.activity.WalletConfigAbleMainActivity;
import com.nd.sdp.star.wallet.module.activity.WalletLoveFoundationBillNoDetailActivity;
import com.nd.sdp.star.wallet.provider.WalletCoinDataProvider;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.sdk.view.CoinDisplayView;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletRegionCodeUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 功能描述：Wallet业务逻辑组件
 * </pre>
 */
public class WalletComponent extends ComponentBase {
    /** 钱包id **/
    private static final String WALLET_HOST_KEY = "wallet_host";
    /** 爱心基金id **/
    private static final String LOVEFUND_HOST_KEY = "loveFund_host";
    /** 用户中心id **/
    private static final String UC_HOST_KEY = "uc_host";
    /** 钱包环境id **/
    private static final String WALLET_ENV_KEY = "wallet_env";
    /** 钱包协议地址id **/
    private static final String WALLET_PROTOCOL_HOST_KEY = "wallet_protocol_host";
    /** 钱包名称**/
    private static final String PROPERTY_WALLET_EMONEY_NAME = "wallet_emoney_name";
    /** 联系电话**/
    private static final String PROPERTY_CONTACT_SERVICE_TEL = "contact_service_tel";
    /** 帐户 **/
    private static final String PAGE_HOME = "wallet_home_page";
    /** 爱心基金 **/
    public static final String PAGE_LOVE_FOUNDATION = "loveFund";
    /** 充值 **/
    public static final String PAGE_RECHARGE = "recharge";
    /**
     * 默认的钱包环境地址
     */
    private final String default_wallet_host = "https://wallet-service.example";
    /**
     * 默认的爱心基金环境地址
     */
    private final String default_loveFund_host = "https://fund-service.example";
    /**
     * 默认的UC环境地址
     */
    private final String default_uc_host = "https://uc-service.example";
    /**
     * 订单详情
     */
    private static final String PAGE_ORDER_DETAIL = "detailOrder";
    /**
     * Recognized by getPage but mapped to no page, so it resolves to null just like an unknown
     * name.
     */
    private static final String PAGE_PAYCOIN = "pay";// 钱包支付

    /**
     * Logger
     */
    private static final String TAG = "WalletComponent";

    public WalletComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        ImageLoaderUtils.initImageLoader(getContext());
        GlobalVariables.getInstance().addSupportWithdrawCoin();
        GlobalVariables.getInstance().addSupportChargeCoin();
    }

    @Override
    public void afterInit() {
        // Region codes are cleared here and again in logOutEvent, and loginEvent calls
        // WalletRegionCodeUtil again after a user logs in.
        WalletRegionCodeUtil.clear();
        final long start = System.currentTimeMillis();
        Log.d(TAG, "组件开始加载====================");
        super.afterInit();
        NdWalletSDK.getInstance().setApplicationContext(getContext().getApplicationContext());
        // Each registration pairs a host event with the action receiveEvent will see: "emoney_pay"
        // arrives as "payOrderByPayment", "payment_event_pay_result" as "onPaymentResult" and
        // "wallet_event_balance_view" as "getBalanceView".
        AppFactory.instance().registerEvent(this.getContext(),
                "emoney_pay", this.getId(), "payOrderByPayment", true);//支持emoney支付方式
        AppFactory.instance().registerEvent(this.getContext(),
                "payment_event_pay_result", this.getId(), "onPaymentResult", true);
        //余额view
        AppFactory.instance().registerEvent(this.getContext(), "wallet_event_balance_view", this.getId(), "getBalanceView", true);
        AppFactory.instance().getDataCenter().addKvDataProvider(new WalletCoinDataProvider(getContext()));
        // Logs how many milliseconds afterInit took, measured from the start value taken above.
        Log.d(TAG, "组件加载结束，用时【" + (System.currentTimeMillis() - start) + "】毫秒");
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String action, MapScriptable eventTag) {
        /** 响应支付事件 */
        try {
            if ("payOrderByPayment".equals(action)) {
                // The payment is handed to WalletPayHandler as a whole; after it returns, control
                // still falls through to super.receiveEvent at the end.
                com.nd.sdp.star.wallet.sdk.payment.WalletPayHandler.getInstance().startPay(context, eventTag);
            } else if ("redBagAlipayPaymentResult".equals(action)) {
                // Relays the event tag unchanged to the event named by AccountApi.defaultValue.
                AppFactory.instance().triggerEvent(context, AccountApi.defaultValue, eventTag);
            } else if ("onPaymentResult".equals(action)) {
                com.nd.sdp.star.wallet.sdk.payment.WalletPayHandler.getInstance().onPaymentResult(eventTag);
            } else if ("getBalanceView".equals(action)) {
                // The tag must hold a CoinDisplayView under "view" and a List under "code"; a
                // wrong type throws ClassCastException, which the catch below swallows before
                // falling through to super.
                CoinDisplayView view = (CoinDisplayView) eventTag.get("view");
                List codes = (List) eventTag.get("code");
                view = CoinDisplayView.getBalanceView(context, codes, view);
                // The view from getBalanceView replaces the one in the tag, and this branch alone
                // returns the tag itself instead of the result from super.
                eventTag.put("view", view);
                return eventTag;
            }
        } catch (Exception e) {
            // Any exception is printed, and the action is still passed to super.receiveEvent.
            e.printStackTrace();
        }
        return super.receiveEvent(context, action, eventTag);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger.d(TAG, "--------------goPage()方法被调用");
        if (pageUri != null) {
            // For the order-detail page, getPage has already started the activity and returns
            // null, so nothing more happens here.
            PageWrapper pageWrapper = getPage(context, pageUri);
            if (pageWrapper != null) {
                // An intent is built for every resolved page, but only the default branch uses it;
                // the home and love-foundation pages start fresh intents that carry no page
                // parameters.
                Intent intent = getIntentFromPageWrapper(context, pageWrapper);
                Logger.d(TAG, "pageName = " + pageUri.getPageName());
                switch (pageUri.getPageName()) {
                    case PAGE_HOME:
                        gotoWalletHomePage(context);
                        break;
                    case PAGE_LOVE_FOUNDATION:
                        gotoLoveFoundationHomePage(context);
                        break;
                    default:
                        startActivityCommon(context, intent);
                        break;
                }
            }
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    /**
     * 从一个PageWrapper获取Intent
     *
     * @param context     起跳页面的Context
     * @param pageWrapper PageWrapper
     * @return 包含必要的参数的Intent
     */
    private Intent getIntentFromPageWrapper(Context context, PageWrapper pageWrapper) {
        // Uses the intent stored in the wrapper if there is one, otherwise asks the wrapper to
        // build one for this context; setting the class name then binds the intent explicitly to
        // the wrapper's activity.
        Intent intent = pageWrapper.getIntent();
        if (intent == null) {
            intent = pageWrapper.getIntent(context);
        }
        // 显示地设置Intent
        intent.setClassName(context, pageWrapper.getClassName());
        return intent;
    }

    private void startActivityCommon(Context context, Intent intent) {
        // A null intent is ignored silently.
        if (intent != null) {
            if (isActivityContext(context)) {
                context.startActivity(intent);
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the application context; without it
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private boolean isActivityContext(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested first; other wrappers are
        // unwrapped through getBaseContext. For example, a ContextThemeWrapper around an activity
        // counts as an activity context, while the application context does not.
        if (context instanceof Activity) {
            return true;
        } else if (context instanceof ContextWrapper) {
            return isActivityContext(((ContextWrapper) context).getBaseContext());
        }
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loginEvent(MapScriptable eventTag) {
        super.loginEvent(eventTag);
        // All steps share one try, so a failure skips the remaining steps but does not reach the
        // host's login handling.
        try {
            initDefaultData();
            MapScriptable<String, String> param = new MapScriptable<>();
            param.put("channel_name", "CHANNEL_EMONEY");
            param.put("type", "EVENT");
            param.put("uri", "payment_event_pay_certificate");
            param.put("extra", null);
            // Registers the e-money channel with the payment module through an event, with
            // "payment_event_pay_certificate" as its event uri and "extra" explicitly null.
            AppFactory.instance().triggerEvent(this.getContext(), "payment_event_reg_pay_channel", param);
            WalletRegionCodeUtil.getCountryNameAndSmscode(getContext());
            //设置默认的国家
            WalletRegionCodeUtil.getDefaultCoutryName(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  登录后默认项初始化
     */
    private void initDefaultData() {
        // Both display names are read from string resources at login, so they follow the
        // configuration in effect at that moment.
        GlobalVariables.getInstance().setWallet_default_emoney_name(getContext().getResources().getString(R.string.module_wallet_nd_money));
        GlobalVariables.getInstance().setWallet_rmb_name(getContext().getResources().getString(R.string.module_wallet_payment_rmb));
        // The organization name arrives through the callback and is stored in WalletEnv. On
        // failure only an error is logged, and the stored name is left as it was. The callback is
        // a raw StarCallBack, so onSuccess casts the Object to String.
        AccountApi.getOrgName(AccountApi.getCurrentUserId(), new StarCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(java.lang.Object o) {
                saveOrgName((String) o);
            }

            public void saveOrgName(String result) {
                WalletEnv.getInstance().setmLoginOrgName(result);
            }

            @Override
            public void onFail(Exception e) {
                Logger.e(TAG, "getOrgName failed : " + e.getMessage());
            }
        });
    }

    @Override
    public void logOutEvent(MapScriptable eventTag) {
        super.logOutEvent(eventTag);
        WalletRegionCodeUtil.clear();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;
        // Only "cmp" URIs are resolved; a null URI or any other protocol gives null.
        if (pageUri != null && "cmp".equals(pageUri.getProtocol())) {
            Map<String, String> mapScriptable;
            String orderId = "";
            switch (pageUri.getPageName()) {
                case PAGE_HOME:
                    pageWrapper = new PageWrapper(WalletConfigAbleMainActivity.class.getName(), pageUri);
                    break;
                case PAGE_LOVE_FOUNDATION:  // 爱心基金账单Id
                    pageWrapper = new PageWrapper(WalletLoveFoundationBillNoDetailActivity.class.getName(), pageUri);
                    break;
                case PAGE_ORDER_DETAIL:
                    // Order details are started here instead of being returned as a wrapper, so
                    // getPage has a side effect for this name and returns null. A missing
                    // "orderId" parameter is passed on as null.
                    mapScriptable = pageUri.getParam();
                    orderId = mapScriptable.get("orderId");
                    gotowalletOrderDetail(context, orderId);
                    break;
                case PAGE_RECHARGE:
                    pageWrapper = new PageWrapper(WalletChargeActivity.class.getName(), pageUri);
                    break;
                case PAGE_PAYCOIN:
                default:
                    break;
            }
        }
        return pageWrapper;
    }

    /**
     * 钱包按order进入到订单详情
     * @param orderId 订单编号
     */
    private void gotowalletOrderDetail(Context context, String orderId) {
        // Started through startActivityCommon, which adds FLAG_ACTIVITY_NEW_TASK for non-activity contexts.
        Intent i = new Intent(context, WalletBillNoDetailItemActivity.class);
        // The activity receives a flag marking a cmp launch, plus the order id under
        // "trade_order_id".
        i.putExtra("trade_is_cmp", true);
        i.putExtra("trade_order_id", orderId);
        startActivityCommon(context, i);
    }

    /**
     * 钱包进入到爱心基金
     */
    private void gotoLoveFoundationHomePage(Context context) {
        // A fresh intent, so no parameters from the page URI reach the love-foundation screen.
        Intent intent = new Intent(context, WalletLoveFoundationBillNoDetailActivity.class);
        startActivityCommon(context, intent);
    }

    /**
     * 钱包进入到钱包主页
     */
    private void gotoWalletHomePage(Context context) {
        // Likewise a fresh intent, carrying none of the page URI's parameters to the home screen.
        Intent intent = new Intent(context, WalletConfigAbleMainActivity.class);
        startActivityCommon(context, intent);
    }

}
