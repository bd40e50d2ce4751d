/*
 * Runs the order confirmation screen. It reads the goods passed in by start, groups them by pickup
 * type into GoodsOrderListView rows, and lets the user choose a delivery address or self-take
 * point, gift the order to a contact and fill recharge fields before creating and paying the
 * order. loadData must finish first: its onNext sets the VIP flag and gold balance, then calls
 * initDatas, initListeners and refreshViews, and the click, event and activity-result handlers all
 * rely on the lists and flags those set. Shipping fees are recalculated through BuyLayoutHandler
 * after a 300 ms delay. The buy button runs a chain of checks (form fields, ticket count,
 * unpaid-order limit, recharge data) before OrderPayHelper creates the order and reports back
 * through PayResultListener.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.command.BackgroundTask;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.command.ServiceCallable;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.VipManager;
import com.nd.android.store.util.AppInstallChecker;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.PriceCalculator;
import com.nd.android.store.util.PriceFormatter;
import com.nd.android.store.util.RechargeAwardLoader;
import com.nd.android.store.util.SeckillUtils;
import com.nd.android.store.misc.SoftKeyboardStateHelper;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.util.MessageToast;
import com.nd.android.store.common.pay.OrderPayHelper;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.recharge.RechargeEditViewFactory;
import com.nd.android.store.view.bean.GoodForOrderGroupInfo;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.PayChannelSelectDialog;
import com.nd.android.store.view.dialog.SeckillDialog;
import com.nd.android.store.view.dialog.TicketDialog;
import com.nd.android.store.view.itemview.GoodsOrderListView;
import com.nd.android.store.view.widget.StoreRechargeEditView;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.bean.ExpressGoodBean;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolHelper;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social3.org.Org;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import utils.SocialErrorMsgHelper;

/**
 * Acts as its own listener for clicks, EventBus events, soft-keyboard changes, pay-channel
 * changes, callbacks from the per-group list views and the pay-protocol checkbox; the matching
 * handlers appear further down in the class.
 */
public class NewStoreOrderConfirmActivity extends NewStoreBaseActivity implements
        View.OnClickListener, EventReceiver<Object>,
        SoftKeyboardStateHelper.SoftKeyboardListener,
        PayChannelSelectDialog.PayChannelListener,
        GoodsOrderListView.GoodsOrderListViewListener, PayProtocolCheckChangeListener {

    public static final String TAG = "NewStoreOrderConfirmActivity";

    /**
     * Intent extra key for where the order started; initDatas falls back to
     * STORE_ORDER_FROM_DETAIL when the extra is absent. Only the detail path gets ticket checks,
     * and only the shopcart path is flagged as such to createOrderAndPay.
     */
    public static final String STORE_ORDER_FROM_TYPE = "from_type";
    public static final int STORE_ORDER_FROM_DETAIL = 1;
    public static final int STORE_ORDER_FROM_SHOPCART = 2;

    /**
     * Returned by the ICallBackListener built for the contact chooser, so the chosen uid comes
     * back through onActivityResult under this code.
     */
    private static final int REQUEST_SELECT_CONTACT = 2;// （选择送与的联系人）请求码

    private LinearLayout mLlOrderGoods;
    // 收货地址相关
    private View mReceiverMsgView;
    private View mReceiverMsgPanelView;
    private TextView mReceiverName;
    private TextView mReceiverTel;
    private TextView mReceiverAdd;
    private View mReceiverMsgHintView;

    private TextView mTvPvPrice;
    private TextView mBuyConfirmTv;

    private View mGiveToContainerView;
    private CheckBox mGiveToCb;
    private View mGiveToPersionPanel;
    private TextView mGiveToPersionTv;
    private View mGiveToRemarkPanel;
    private EditText mGiveToRemarkEt;
    private TextView mStoreGiveToTitle;
    private TextView mTvOrderVirtualHint;

    // 奖品领取信息模块
    private LinearLayout mLlAwardPick;

    // 支付协议
    private LinearLayout mLlPaymentAgreement;

    private LinearLayout mLlBottomBuyInfoLayout;

    private PayChannelSelectDialog payChannelSelectDialog;
    private OrderPayHelper mPayUtil;

    /**
     * Goods exactly as received from the intent; goodForOrderGroupInfos is derived from them by
     * createGoodsGroup, and goodsOrderListViews holds one row view per group in the same order.
     * Index 0 of the views supplies the pickup type, self-take details and shipping fee used for
     * the whole order.
     */
    private List<GoodForOrderInfo> goodForOrderInfos;
    private List<GoodForOrderGroupInfo> goodForOrderGroupInfos;
    private List<GoodsOrderListView> goodsOrderListViews = new ArrayList<>();
    /**
     * Null means no delivery address is chosen; checkBeforeBuy rejects delivery orders in that
     * state and expressCalculation does nothing until it is set.
     */
    private String mAddressId;
    private BuyLayoutHandler buyLayoutHandler;
    /**
     * Set only by the order-created callback; toPayResultActivity does nothing while it is false,
     * so pay outcomes before order creation don't leave the screen.
     */
    private boolean isOrderCreated;

    /**
     * Compared with "CHANNEL_GOLD" (gold balance check, pay protocol, skipping the channel dialog)
     * and "CHANNEL_CASH" (the only currency for which shipping is calculated).
     */
    private String priceCurrency;
    private boolean mIsVip;
    /**
     * Gold balance delivered by loadData and compared with the goods amount in checkVirtualMoney.
     */
    private int mPblIntegral;
    private boolean mIsPaySuccess;

    // 是否是虚拟商品，此处指全部是虚拟商品
    private boolean mHasAllVirtualProduct;
    private boolean mHasVirtualProduct;
    private int fromType;
    /**
     * Uid string of the gift recipient, set in onActivityResult and required by checkBeforeBuy
     * whenever the gift checkbox is ticked.
     */
    private String mGiftReceiver;

    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Request code whose result carries a new self-take contact name and phone for one group.
     */
    public static final int REQUEST_EDIT_PERSON = 4;

    /**
     * Seckill countdown; created in showSeckillDialog, cancelled and nulled in onPause.
     */
    private CountDownTimer countDownTimer;
    private GoodsDetailInfo goodsDetailInfo;
    /**
     * Set by initDatas when the first item is inside its seckill window, and cleared when the
     * seckill dialog is dismissed.
     */
    private boolean needSeckillDialog = false;

    // 是否有充值商品
    private boolean containRechargeProduct = false;
    /**
     * Edit views for recharge fields, kept in the same order as mAwardInformation's schema entries
     * and matched to them by index; rechargeItemAdditionInfos is rebuilt from both just before
     * buying.
     */
    private List<StoreRechargeEditView> storeRechargeEditViewList = new ArrayList<>();
    private List<RechargeItemAdditionInfo> rechargeItemAdditionInfos = new ArrayList<>();

    // 用户store地址
    public static final int REQUEST_SELECT_ADDRESS = 1;
    // 用户store自提点
    public static final int REQUEST_SELECT_SELF_TAKE = 3;
    /**
     * EventBus names that onEvent handles: quantity changes trigger a fee and total refresh, and
     * pickup changes also refresh the receiver panel.
     */
    public static final String STORE_ORDER_NUM_CHANGE = "store_order_num_change";
    public static final String STORE_ORDER_PICKUP_CHANGE = "store_order_pickup_change";

    /**
     * Recharge field schema; it is saved in onSaveInstanceState so a recreated screen can pair it
     * with the restored fragments.
     */
    private AwardInformation mAwardInformation;
    private static final String AWARD_INFO_SAVED_STATE = "AWARD_INFO_SAVED_STATE";
    /**
     * Becomes true once the default-address request succeeds or fails; until then clicks on the
     * address panel are ignored.
     */
    private boolean mIsGetDefaultFinished;
    private PayProtocolSelector mPayProtocolSelector;

    public NewStoreOrderConfirmActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The order matters here: initViews must bind mLlOrderGoods before loadData's callback adds
     * row views into it, and mPayUtil and buyLayoutHandler must exist before any callback or event
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_order_confirm);
        restoreData(savedInstanceState);
        mPayUtil = new OrderPayHelper(this);
        buyLayoutHandler = new BuyLayoutHandler(this);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(
                getWindow().getDecorView().getRootView());
        softKeyboardStateHelper.addListener(this);
        initViews();
        loadData();
        EventBus.registerReceiver(this, "social_shop_eventbus_key_payresult", STORE_ORDER_NUM_CHANGE,
                STORE_ORDER_PICKUP_CHANGE);
        sendEventWithGoodsid("social_shop_orderConfirm_view");

    }

    /**
     * Restores only the recharge schema; everything else is rebuilt by loadData.
     */
    private void restoreData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mAwardInformation = (AwardInformation) savedInstanceState
                    .getSerializable(AWARD_INFO_SAVED_STATE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before calling super so the award schema is in the bundle together with the saved
        // fragment state.
        outState.putSerializable(AWARD_INFO_SAVED_STATE, mAwardInformation);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown that onPause cancelled; on the first resume needSeckillDialog is
        // usually still false because loadData hasn't delivered yet, so initDatas starts the timer
        // itself.
        showSeckillDialog();
    }

    private void showSeckillDialog() {
        if (needSeckillDialog) {
            // Duration is the seckill end time minus the current time. For example, an end time
            // 10,000 ms away fires onFinish about 10 s later; if the end time has already passed,
            // CountDownTimer calls onFinish as soon as it is started.
            countDownTimer = new CountDownTimer(goodsDetailInfo.getSeckilEndTime() - StoreUtils.currentTime(), 1000l) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Posts on the confirm-dialog bus key with no payload before the seckill
                    // dialog is shown.
                    EventBus.postEvent("social_shop_eventbus_key_confirm_dialog", null);
                    SeckillDialog seckillDialog = new SeckillDialog(NewStoreOrderConfirmActivity.this);
                    seckillDialog.dismissListener(new DialogInterface.OnDismissListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the flag stops a later onResume from starting a new timer;
                            // the screen then closes.
                            needSeckillDialog = false;
                            finish();
                        }
                    });
                    seckillDialog.show();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the timer lets showSeckillDialog create a fresh one with the remaining time on
        // the next resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reads the goods list from the intent. If it is missing or empty, a toast is shown and the
     * activity finishes. Otherwise the method builds the groups and row views and derives the
     * seckill, recharge and virtual flags.
     */
    private void initDatas() {
        Intent intent = getIntent();
        goodForOrderInfos = (List<GoodForOrderInfo>) intent.getSerializableExtra("goods_for_order_infos");
        if (goodForOrderInfos == null || goodForOrderInfos.isEmpty()) {
            MessageToast.show(R.string.store_confirm_get_goods_fail);
            finish();
        } else {
            fromType = intent.getIntExtra(STORE_ORDER_FROM_TYPE, STORE_ORDER_FROM_DETAIL);
            priceCurrency = intent.getStringExtra("order_price_currency");
            goodForOrderGroupInfos = createGoodsGroup(goodForOrderInfos);
            // Seckill, recharge and ticket decisions all use only the first item's details.
            goodsDetailInfo = goodForOrderInfos.get(0).getGoodsDetailInfo();
            if (SeckillUtils.isInSeckill(goodsDetailInfo.getSeckilStartTime(), goodsDetailInfo.getSeckilEndTime(), goodsDetailInfo.getIsSeckill())) {
                needSeckillDialog = true;
            }

            if (goodsDetailInfo.isRecharge()) {
                containRechargeProduct = true;
            }
            // mIsVip is already set by loadData at this point, so every row is built with the
            // right price mode; each view is also kept in goodsOrderListViews for later totals and
            // order creation.
            for (GoodForOrderGroupInfo goodForOrderGroupInfo : goodForOrderGroupInfos) {
                GoodsOrderListView goodsOrderListView = new GoodsOrderListView(NewStoreOrderConfirmActivity.this);
                goodsOrderListView.setGoodsOrderListViewListener(this);
                goodsOrderListView.setDividerDrawable(getResources().getDrawable(R.drawable.store_shopcart_list_line));
                goodsOrderListView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                goodsOrderListView.setData(goodForOrderGroupInfo, fromType, mIsVip, priceCurrency);
                mLlOrderGoods.addView(goodsOrderListView);
                goodsOrderListViews.add(goodsOrderListView);
            }

            // item turns true when any product is physical. For example, [virtual, physical] gives
            // mHasVirtualProduct = true and mHasAllVirtualProduct = false, while [virtual,
            // virtual] gives true for both.
            boolean item = false;
            for (GoodForOrderInfo content : goodForOrderInfos) {
                if (content.getGoodsDetailInfo().isVirtual()) {
                    mHasVirtualProduct = true;
                } else {
                    item = true;
                }
            }
            mHasAllVirtualProduct = item ? false : true;
            showSeckillDialog();
        }
    }

    /**
     * Only binds views and the toolbar; it doesn't depend on loaded data, which is why onCreate
     * calls it before loadData. The pay-channel dialog is created here so refreshViews can later
     * set its currency.
     */
    private void initViews() {

        mReceiverMsgView = this.findViewById(R.id.ll_order_msg);
        mReceiverMsgPanelView = this.findViewById(R.id.rl_receiver_msg_panel);
        mReceiverName = (TextView) this.findViewById(R.id.tv_order_receiver_name);
        mReceiverTel = (TextView) this.findViewById(R.id.tv_order_receiver_tel);
        mReceiverAdd = (TextView) this.findViewById(R.id.tv_order_receiver_add);
        mReceiverMsgHintView = this.findViewById(R.id.tv_order_receiver_hint);
        mTvPvPrice = (TextView) this.findViewById(R.id.tv_pv_price);
        mBuyConfirmTv = (TextView) this
                .findViewById(R.id.tv_order_buy_confirm);

        mGiveToContainerView = this.findViewById(R.id.ll_order_give_to_container);
        mGiveToCb = (CheckBox) this.findViewById(R.id.cb_order_give_to);
        mGiveToPersionPanel = this.findViewById(R.id.rl_give_to_select);
        mGiveToPersionTv = (TextView) this
                .findViewById(R.id.tv_order_give_to_name);
        mGiveToRemarkPanel = this.findViewById(R.id.rl_give_to_remark);
        mGiveToRemarkEt = (EditText) this
                .findViewById(R.id.et_order_give_to_remark);
        mLlOrderGoods = (LinearLayout) this
                .findViewById(R.id.ll_order_goods);
        mStoreGiveToTitle = (TextView) this
                .findViewById(R.id.store_give_to_title);
        mTvOrderVirtualHint = (TextView) this
                .findViewById(R.id.tv_order_virtual_hint);
        mLlAwardPick = (LinearLayout) this.findViewById(R.id.ll_award_pick_information);
        mLlPaymentAgreement = (LinearLayout) this.findViewById(R.id.ll_payment_agreement);
        mLlBottomBuyInfoLayout = (LinearLayout) this.findViewById(R.id.ll_bottom_buy_info_layout);


        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_order_confirm);

        payChannelSelectDialog = new PayChannelSelectDialog(this, this);
    }

    /**
     * Starts the two asynchronous fetches (default address, last self-take point), then updates
     * the panels and total synchronously; the fetch callbacks refresh the address and shipping fee
     * again when they arrive.
     */
    private void refreshViews() {
        getDefaultAddress();
        getLastSelfTakeInfo();
        refreshReceiverView();
        refreshGiveToPanel();
        refreshRechargeView();
        setTotalPrice();
        choosePaymentAgreementView();
        payChannelSelectDialog.setPriceCurrency(priceCurrency);
    }

    /**
     * A pay-protocol selector is added only for gold payments. If the helper returns no selector
     * or no view, the agreement area stays hidden and the buy button's enabled state isn't changed
     * here.
     */
    private void choosePaymentAgreementView() {
        if ((priceCurrency.equals("CHANNEL_GOLD"))) {
            //如果是金币，配置为支付协议
            mPayProtocolSelector = PayProtocolHelper.createSelector(this, "paymentProtocol");
            if (mPayProtocolSelector != null && mPayProtocolSelector.getView() != null) {
                mPayProtocolSelector.setPayProtocolCheckChangeListener(this);
                mLlPaymentAgreement.addView(mPayProtocolSelector.getView());
                mLlPaymentAgreement.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setTotalPrice() {
        // Total is the goods amount plus shipping, added through PriceCalculator. For example,
        // goods 12.5 plus shipping 8 shows 20.5, formatted for priceCurrency.
        double totalPrice = PriceCalculator.add(getTotalGoodsAmount(), getTotalShipFee());
        mTvPvPrice.setText(PriceFormatter.format(this, totalPrice, priceCurrency));
    }

    /**
     * Must run after mPayUtil is created in onCreate. The PayResultListener below maps each order
     * and payment outcome to toasts, tracking events, the result page or the order-detail screen.
     */
    private void initListeners() {
        mBuyConfirmTv.setOnClickListener(this);
        mReceiverMsgView.setOnClickListener(this);
        mPayUtil.setPayResultListener(new OrderPayHelper.PayResultListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onOrderCreated() {
                // Marks the order as created so later pay outcomes can open the result page, tells
                // the shopping cart to refresh, and reports RESULT_OK to the caller.
                isOrderCreated = true;
                //下单成功，告诉购物车更新列表
                EventBus.postEvent("social_shop_eventbus_key_create_order_success");
                //下单成功
                NewStoreOrderConfirmActivity.this.setResult(RESULT_OK);
            }

            @Override
            public void onOrderCreateFailed(Exception e, List<OrderPostFailBean> failBeens) {
                // With an exception, orders started from the detail page first look for a
                // CmdException wrapping a DaoException whose extra error code is
                // "SHOP/ORDER_TICKET_CHK_NG"; that case opens TicketDialog for the first item
                // instead of the failure toast. Without an exception, a non-empty failure list
                // opens the failure screen and closes this one, and an empty list shows nothing.
                isOrderCreated = false;
                if (e != null) {
                    boolean isTicketCheckNg = false;
                    if (fromType == STORE_ORDER_FROM_DETAIL && e instanceof CmdException) {
                        Throwable cause = e.getCause();
                        if (cause != null && cause instanceof DaoException) {
                            ExtraErrorInfo extraErrorInfo = ((DaoException) cause).getExtraErrorInfo();
                            if (extraErrorInfo != null && "SHOP/ORDER_TICKET_CHK_NG".equals(extraErrorInfo.getCode())) {
                                isTicketCheckNg = true;
                                GoodsDetailInfo goodsDetailInfo = goodForOrderInfos.get(0).getGoodsDetailInfo();
                                TicketDialog.show(NewStoreOrderConfirmActivity.this, goodsDetailInfo.getTicketPackId(), goodsDetailInfo.getTicketUrlWeb(), goodsDetailInfo.getTicketUrlCmp());
                            }
                        }
                    }
                    if (!isTicketCheckNg) {
                        Logger.e(NewStoreOrderConfirmActivity.class, getString(R.string.store_pay_failed));
                        MessageToast.show(e, R.string.store_pay_failed);
                    }
                } else {
                    if (!StoreUtils.isEmpty(failBeens)) {
                        NewStoreOrderConfirmFailActivity.startActivity(NewStoreOrderConfirmActivity.this, goodForOrderInfos, failBeens);
                        EventBus.postEvent("social_shop_eventbus_key_from_shopcart_create_order_fail");
                        finish();
                    }
                }
            }

            @Override
            public void onPaySuccess() {
                // Success and failure both go through toPayResultActivity; mIsPaySuccess decides
                // which result page opens.
                sendEventWithGoodsid("social_shop_orderConfirm_paySuccess_click");
                MessageToast.show(R.string.store_pay_success);
                mIsPaySuccess = true;
                toPayResultActivity();
            }

            @Override
            public void onPayQuerySuccess() {
                MessageToast.show(R.string.store_charge_search_pay_success);
            }

            @Override
            public void onPayCancel() {
                // Cancel is treated like failure: the flag is cleared, so the failure result page
                // opens if an order already exists.
                MessageToast.show(R.string.store_pay_cancel);
                mIsPaySuccess = false;
                toPayResultActivity();
            }

            @Override
            public void onPayFailed(Exception e) {
                mIsPaySuccess = false;
                // Shows the exception's own message when it has one, otherwise the generic failure
                // text.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    MessageToast.show(e.getMessage());
                } else {
                    MessageToast.show(R.string.store_pay_failed);
                }
                toPayResultActivity();
            }


            @Override
            public void onGoOrderDetail() {
                OrderDetailActivity.start(NewStoreOrderConfirmActivity.this, mPayUtil.getOrderId());
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which is the only one that shows a toast.
     * Delivery checks apply only to orders with physical, non-recharge goods and look only at the
     * first row: pickup type 0 needs an address, and type 1 needs a self-take id plus a name and
     * phone. After that come the gift recipient, gold balance, minimum total and recharge fields.
     */
    private boolean checkBeforeBuy() {
        boolean result = false;
        if (!mHasAllVirtualProduct && !containRechargeProduct) {
            GoodsOrderListView orderListView = goodsOrderListViews.get(0);
            if (orderListView.getCurPickupType() == 0 && TextUtils.isEmpty(mAddressId)) {
                MessageToast.show(R.string.store_receive_address_empty_hint);
                return result;
            } else if (orderListView.getCurPickupType() == 1) {
                if (TextUtils.isEmpty(orderListView.getSelfTakeInfoId())) {
                    MessageToast.show(R.string.store_st_id_empty_hint);
                    return result;
                }
                if (TextUtils.isEmpty(orderListView.getSelfTakeUserName()) || TextUtils.isEmpty(orderListView.getSelfTakePhoneNo())) {
                    MessageToast.show(R.string.store_st_edit_empty_hint);
                    return result;
                }

            }

        }
        if (mGiveToCb.isChecked() && TextUtils.isEmpty(mGiftReceiver)) {
            MessageToast.show(R.string.store_give_to_persion_empty_hint);
        } else if (!checkVirtualMoney(mPblIntegral, priceCurrency)) {
            MessageToast.show(R.string.store_integral_not_enough);
        } else if (!isTotalAmountValid(PriceCalculator.add(getTotalGoodsAmount(), getTotalShipFee()))) {
            MessageToast.show(R.string.store_amount_order_err);
        } else {
            //判断充值信息是否输入正确
            if (containRechargeProduct && null != mAwardInformation && null != mAwardInformation.getSchema()) {
                // Pairs the i-th edit view with the i-th schema entry; the first invalid field
                // shows its toast and ends the check with false.
                for (int i = 0; i < storeRechargeEditViewList.size(); i++) {
                    AwardInformationSchema awardInformationSchema = mAwardInformation.getSchema().get(i);
                    String content = storeRechargeEditViewList.get(i).getContent().trim();
                    if (checkRechargeItem(awardInformationSchema, content)) {
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 检查充值项是否输入正确
     *
     * @param awardInformationSchema
     * @param content
     * @return true 格式不正确
     */
    private boolean checkRechargeItem(AwardInformationSchema awardInformationSchema, String content) {
        // Returns true for invalid input. A required field that is empty fails, for example a
        // required field with content "". An empty optional field always passes.
        if (awardInformationSchema.getRequired() && TextUtils.isEmpty(content)) {
            MessageToast.show(String.format(getString(R.string.store_recharge_information_fill_in_error),
                    awardInformationSchema.getAwardSchemaName()));
            return true;
        }

        // Non-empty content fails when a non-blank pattern doesn't match the whole string
        // (matches(), not find()) or when it is shorter than minLength. For example, minLength 6
        // with "abc" gives length 3 < 6, so it is invalid.
        if (!TextUtils.isEmpty(content) &&
                (
                        (!TextUtils.isEmpty(awardInformationSchema.getPattern()) && !Pattern.compile(awardInformationSchema.getPattern()).matcher(content).matches())
                                || (null != awardInformationSchema.getMinLength() && content.length() < awardInformationSchema.getMinLength())
                )) {
            MessageToast.show(String.format(getString(R.string.store_recharge_information_fill_in_error),
                    awardInformationSchema.getAwardSchemaName()));
            return true;
        }
        return false;
    }

    // 总金额至少为 0.01 才有效
    private boolean isTotalAmountValid(double amount) {
        return amount >= 0.01;
    }

    /**
     * The default address is fetched only when something must be delivered. Both callbacks set
     * mIsGetDefaultFinished, so the address panel becomes clickable even after a failure.
     */
    private void getDefaultAddress() {
        if (!mHasAllVirtualProduct && !isAllSelf() && !containRechargeProduct) {
            postCommand(
                    new ServiceCallable(this) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Object call() throws Exception {
                            return ServiceFactory.INSTANCE.getAddressService().getDefaultAddress();
                        }
                    }
                    , new RequestCallback<ReceiptAddressInfo>(this) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSuccess(ReceiptAddressInfo receiptAddressInfo) {
                            mIsGetDefaultFinished = true;
                            // A successful response with a null address is handled by
                            // refreshAddressData as "no address".
                            refreshAddressData(receiptAddressInfo);
                        }

                        @Override
                        public void onFail(Exception e) {
                            LogHandler.d("TAG_MALL", e + "/t获取用户默认信息失败");
                            mIsGetDefaultFinished = true;
                            // On failure the screen falls back to the empty-address hint, so
                            // checkBeforeBuy will ask for an address.
                            mAddressId = null;
                            mReceiverMsgHintView.setVisibility(View.VISIBLE);
                            mReceiverMsgPanelView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Fetches the last used self-take point only if at least one group has pickup type 1 or 2;
     * groups made only of type-0 goods never need it.
     */
    private void getLastSelfTakeInfo() {
        // 有自提才去获取最近一次自提点信息
        boolean needGetLastInfo = false;
        for (GoodForOrderGroupInfo groupInfo : goodForOrderGroupInfos) {
            if (groupInfo.getPickupType() == 2
                    || groupInfo.getPickupType() == 1) {
                needGetLastInfo = true;
                break;
            }
        }

        if (needGetLastInfo) {
            postCommand(
                    new ServiceCallable(this) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Object call() throws Exception {
                            return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeLastInfo();
                        }
                    }
                    , new RequestCallback<SelfTakesLastInfo>(this) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSuccess(SelfTakesLastInfo selfTakesLastInfo) {
                            refreshSelfTakeData(selfTakesLastInfo);
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Only DaoException failures are shown to the user; other errors are
                            // dropped silently.
                            if (e instanceof DaoException) {
                                SocialErrorMsgHelper.toastDaoErrorMsg(NewStoreOrderConfirmActivity.this, (DaoException) e);
                            }
                        }
                    });
        }
    }

    /**
     * A null address clears mAddressId and shows the hint. Otherwise the panel is filled and the
     * shipping fee recalculation is scheduled.
     */
    private void refreshAddressData(ReceiptAddressInfo address) {
        if (address == null) {
            mAddressId = null;
            mReceiverMsgHintView.setVisibility(View.VISIBLE);
            mReceiverMsgPanelView.setVisibility(View.GONE);

        } else {
            mReceiverMsgHintView.setVisibility(View.GONE);
            mReceiverMsgPanelView.setVisibility(View.VISIBLE);
            mAddressId = address.getId();
            mReceiverName.setText(address.getConsignee());
            mReceiverTel.setText(address.getMobile());
            // Joins the non-empty region names and the street address with no separators, in the
            // order country, province, city, county, then the detail address.
            StringBuilder addSb = new StringBuilder();
            if (!TextUtils.isEmpty(address.getCountryName())) {
                addSb.append(address.getCountryName());
            }
            if (!TextUtils.isEmpty(address.getProvinceName())) {
                addSb.append(address.getProvinceName());
            }
            if (!TextUtils.isEmpty(address.getCityName())) {
                addSb.append(address.getCityName());
            }
            if (!TextUtils.isEmpty(address.getCountyName())) {
                addSb.append(address.getCountyName());
            }
            addSb.append(address.getAddress());
            mReceiverAdd.setText(addSb);
            // The fee depends on the address id, so every address change goes through the
            // debounced calculation.
            sendExpressCalculationMessage();
        }

    }

    /**
     * The last self-take point is given to every row only if it exists and is enabled; otherwise
     * the rows keep what they had.
     */
    private void refreshSelfTakeData(SelfTakesLastInfo selfTakesLastInfo) {
        // 有自提点信息才显示
        if (selfTakesLastInfo.getSelfTake() != null && selfTakesLastInfo.getSelfTake().isEnabled()) {
            for (GoodsOrderListView orderListView : goodsOrderListViews) {
                orderListView.setSelfTakesLastInfo(selfTakesLastInfo);
            }
        }
    }

    private void refreshReceiverView() {
        // 如果全部都是虚拟商品，或者全部都是自提商品，收货人信息不显示
        if (mHasAllVirtualProduct || isAllSelf() || containRechargeProduct
                ) {
            mReceiverMsgView.setVisibility(View.GONE);
        } else {
            mReceiverMsgView.setVisibility(View.VISIBLE);
            // The virtual-goods hint appears only for mixed orders, since all-virtual orders hide
            // the whole receiver panel.
            mTvOrderVirtualHint.setVisibility(mHasVirtualProduct ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 充值商品的响应view
     */
    private void refreshRechargeView() {
        if (containRechargeProduct) {
            // 奖品信息 fragment 尚未创建时才去请求并创建，否则直接复用已有的 fragment
            if (null == getSupportFragmentManager().findFragmentByTag("AWARD_FRAGMENT_TAG")) {
                // Loads the recharge schema off the main thread and handles it on the main thread.
                // The bottom buy bar is made visible in every branch of this method, including the
                // error path, so a failed load doesn't leave the bar hidden.
                RechargeAwardLoader.load(goodsDetailInfo.getRechargeId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AwardInformation>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(TAG, e.getMessage());
                                mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNext(AwardInformation awardInformation) {
                                // The schema is stored even when it is null; a null schema simply
                                // adds no fields.
                                mAwardInformation = awardInformation;
                                if (null != awardInformation && null != awardInformation.getSchema()) {
                                    mLlAwardPick.setDividerDrawable(getResources().getDrawable(R.drawable.store_shopcart_list_line));
                                    mLlAwardPick.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    for (int i = 0; i < awardInformation.getSchema().size(); i++) {
                                        AwardInformationSchema awardInformationSchema = awardInformation.getSchema().get(i);

                                        StoreRechargeEditView storeRechargeView = RechargeEditViewFactory.createEditView(
                                                500 + i, awardInformationSchema);
                                        Fragment fragment = storeRechargeView.getFragment();
                                        if (null != fragment) {
                                            // Every field fragment gets the same tag, which lets
                                            // the restore branch below find all of them again
                                            // after recreation.
                                            transaction.add(R.id.ll_award_pick_information, fragment, "AWARD_FRAGMENT_TAG");
                                            storeRechargeEditViewList.add(storeRechargeView);
                                            // At most five fields are added; later schema entries
                                            // are skipped.
                                            if (storeRechargeEditViewList.size() == 5) {
                                                break;
                                            }
                                        }
                                    }
                                    // commitAllowingStateLoss lets the transaction go through even
                                    // if the result arrives after the instance state has been
                                    // saved.
                                    transaction.commitAllowingStateLoss();
                                }
                                mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                //重新获取到
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (null != fragment.getTag() && fragment.getTag().equals("AWARD_FRAGMENT_TAG")) {
                        storeRechargeEditViewList.add(RechargeEditViewFactory.createEditViewForFragment(fragment));
                    }
                }
                mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the row views so their own requests show and hide the same blocking loader as this
     * screen.
     */
    @Override
    public void doLockLoadDataByBlock() {
        lockLoadDataByBlock();
    }

    @Override
    public void doUnLockLoadDataByBlock() {
        unLockLoadDataByBlock();
    }

    /**
     * The gift section appears only for a single giftable item when AppInstallChecker reports the
     * IM package as installed. The checkbox shows or hides the recipient and remark panels and
     * tracks isOn as 1 or 0.
     */
    private void refreshGiveToPanel() {
        // 只有单个可赠送商品且已安装 IM 时才能赠送
        if (goodForOrderInfos.size() == 1 && goodForOrderInfos.get(0).getGoodsDetailInfo().isGiftable() && AppInstallChecker.isInstalled("com.nd.social.im")) {
            mGiveToContainerView.setVisibility(View.VISIBLE);
            String virtualProductCharge = getString(R.string.store_order_virtual);
            mStoreGiveToTitle.setText(StoreUtils.highlightText(this,
                    getString(R.string.store_order_give_to, virtualProductCharge),
                    virtualProductCharge, R.color.store_give_to_blue_color, 0));
            mGiveToCb
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("isOn", isChecked ? 1 : 0);
                            EventTracker.instance().trackEvent(NewStoreOrderConfirmActivity.this, "social_shop_orderConfirm_send_click", params);
                            mGiveToPersionPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            mGiveToRemarkPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        }
                    });

            mGiveToPersionPanel.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Opens the contact chooser page for a result; the chosen uid comes back in
                    // onActivityResult under REQUEST_SELECT_CONTACT.
                    PageUri pageUri = new PageUri("cmp://com.nd.social.im/contact_choose?showVOrg=0");
                    ICallBackListener callBackListener = new ICallBackListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public int getRequestCode() {
                            return REQUEST_SELECT_CONTACT;
                        }

                        @Override
                        public Activity getActivityContext() {
                            return NewStoreOrderConfirmActivity.this;
                        }
                    };
                    AppFactory.instance().goPageForResult(pageUri, callBackListener);
                }
            });

        }
    }

    /**
     * Only RESULT_OK results that carry data are handled; a cancelled picker leaves the current
     * state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_ADDRESS && data != null) {
                ReceiptAddressInfo addrInfo = (ReceiptAddressInfo) data.getSerializableExtra("KEY_ADDRESS_INFO");
                boolean isEditAddressEmpty = data.getBooleanExtra("EDIT_ADDRESS_EMPTY", false);
                // A returned address, or the EDIT_ADDRESS_EMPTY flag with a null address, is
                // applied directly (the null case shows the hint). Anything else re-fetches the
                // default address.
                if (addrInfo != null || isEditAddressEmpty) {
                    refreshAddressData(addrInfo);
                } else {
                    getDefaultAddress();
                }
            } else if (requestCode == REQUEST_SELECT_CONTACT && data != null) {
                String uid = data.getStringExtra("uid");
                if (!TextUtils.isEmpty(uid)) {
                    // A uid that isn't a valid long is logged and ignored; choosing the current
                    // user is rejected with a toast. mGiftReceiver is set before the name lookup,
                    // so a failed lookup still keeps the recipient but leaves the old name text.
                    Long personUid = 0L;
                    try {
                        personUid = Long.valueOf(uid);
                    } catch (NumberFormatException e) {
                        Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
                        return;
                    }

                    long person = personUid;
                    if (UserAdapterHelper.getCurrentUserUid() == person) {
                        MessageToast.show(R.string.store_give_to_persion_not_self);
                        return;
                    }
                    mGiftReceiver = uid;

                    UserInfoManager.instance().getDisplayName(person, new RequestCallback<String>(NewStoreOrderConfirmActivity.this) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSuccess(String displayName) {
                            mGiveToPersionTv.setText(displayName);
                        }

                        @Override
                        public void onFail(Exception e) {
                            Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
                        }
                    });
                }
            } else if (requestCode == REQUEST_SELECT_SELF_TAKE && data != null) {
                SelfTakesInfo selfTakesInfo = (SelfTakesInfo) data.getSerializableExtra("self_take");
                if (selfTakesInfo != null) {
                    // Self-take results are routed by the group id stored in the result; only the
                    // first row with a matching group id is updated.
                    String groupId = data.getStringExtra("self_take_good_group_id");
                    for (GoodsOrderListView orderListView : goodsOrderListViews) {
                        if (orderListView.getGoodForOrderGroupInfo().getGroupId().equals(groupId)) {
                            orderListView.updateSelfTakesInfo(selfTakesInfo);
                            break;
                        }
                    }
                }
            } else if (requestCode == REQUEST_EDIT_PERSON && data != null) {
                // Updates the self-take contact name and phone of the first row whose group id
                // matches.
                String groupId = data.getStringExtra("self_take_good_group_id");
                for (GoodsOrderListView orderListView : goodsOrderListViews) {
                    if (orderListView.getGoodForOrderGroupInfo().getGroupId().equals(groupId)) {
                        orderListView.updateSelfUser(data.getStringExtra("self_take_name"), data.getStringExtra("self_take_tel"));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token; otherwise it does nothing.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Buy flow: hide the keyboard, track the click, validate, then check tickets
        // asynchronously. Non-gold payments open the channel dialog with the summed token money,
        // and its channel change leads to checkUnpayOrder. Gold payments skip the dialog and pass
        // "CHANNEL_GOLD" as the channel.
        if (view == mBuyConfirmTv) {
            hintKeyBoard();
            sendEventWithGoodsid("social_shop_orderConfirm_confirm_click");
            if (checkBeforeBuy()) {
                checkTicketNumIsEnough(new TicketCheckCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onResult(boolean ok) {
                        if (ok) {
                            if (!priceCurrency.equals("CHANNEL_GOLD")) {
                                payChannelSelectDialog.show("", priceCurrency, getTokenMoney(priceCurrency));
                            } else {
                                checkUnpayOrder(priceCurrency);
                            }
                        }
                    }
                });
            }
        } else if (view == mReceiverMsgView && mIsGetDefaultFinished) {
            if (mAddressId == null) {
                EventTracker.instance().trackEvent(this, "social_shop_addressEdit_add");
                DeliverAddressActivity.startForResult(NewStoreOrderConfirmActivity.this, REQUEST_SELECT_ADDRESS, 1, null);
            } else {
                AddressListActivity.startForResult(NewStoreOrderConfirmActivity.this, REQUEST_SELECT_ADDRESS, mAddressId);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The helper is released, pending handler messages are dropped so no fee calculation or
        // layout update runs after destruction, and the keyboard helper and EventBus receiver are
        // detached.
        if (mPayUtil != null) {
            mPayUtil.release();
            mPayUtil = null;
        }
        buyLayoutHandler.removeCallbacksAndMessages(null);
        softKeyboardStateHelper.detach();
        EventBus.unregisterReceiver(this);
        super.onDestroy();
    }

    /**
     * 启动订单确认页面
     *
     * @param context
     * @param goodsInfos
     * @param priceCurrency
     * @param from
     */
    public static void start(Activity context, List<GoodForOrderInfo> goodsInfos, String priceCurrency, int from) {
        // The extra keys here are the ones initDatas reads; goodsInfos is cast to Serializable, so
        // the list passed in must be serializable at runtime.
        Intent intent = new Intent(context, NewStoreOrderConfirmActivity.class);
        intent.putExtra("goods_for_order_infos", (Serializable) goodsInfos);
        intent.putExtra("order_price_currency", priceCurrency);
        intent.putExtra(STORE_ORDER_FROM_TYPE, from);
        context.startActivity(intent);
    }

    private void toPayResultActivity() {
        // 订单创建后才跳转到支付结果页并关闭本页面
        if (isOrderCreated) {
            if (mPayUtil != null) {
                if (mIsPaySuccess) {
                    PayResultActivity.startWhenSuc(this, mPayUtil.getOrderId());
                } else {
                    EventTracker.instance().trackEvent(this, "market-app001004006001002", EventTracker.instance().buildGoodsParams(goodForOrderInfos));
                    PayResultActivity.startWhenFail(this, mPayUtil.getOrderId());
                }

            }
            finish();

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen directly and then lets the support library handle the up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Tracks the event with an empty parameter map.
     */
    private void sendEventWithGoodsid(String event) {
        HashMap<String, Object> params = new HashMap<>();
        EventTracker.instance().trackEvent(NewStoreOrderConfirmActivity.this, event, params);
    }

    /**
     * Blocks the screen while the VIP flag and gold balance are loaded together; zip emits once
     * both sources have produced a value. The lock is released in onCompleted or onError, and an
     * error also closes the screen.
     */
    private void loadData() {
        lockLoadDataByBlock();
        Observable.zip(VipManager.getInstance().getVip(), BalanceManager.getInstance().getGoldObservable()
                , new Func2<Boolean, Integer, HashMap<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public HashMap<String, Object> call(Boolean isVip, Integer gold) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("vip", isVip);
                        map.put("gold", gold);
                        return map;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap<String, Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unLockLoadDataByBlock();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unLockLoadDataByBlock();
                        MessageToast.show(e.getMessage());
                        Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(HashMap<String, Object> result) {
                        // The map values are unboxed with casts, so the keys must match those
                        // written in the zip function above.
                        mIsVip = (boolean) result.get("vip");
                        mPblIntegral = (int) result.get("gold");
                        initDatas();
                        initListeners();
                        refreshViews();
                    }
                });
    }

    @Override
    public void onEvent(String busName, Object event) {
        if (busName.equals("social_shop_eventbus_key_payresult")) {
            Logger.i(OrderPayHelper.TAG, "订单确认页面收到事件");
            mPayUtil.handlePayResult((MapScriptable) event);
        } else if (busName.equals(STORE_ORDER_NUM_CHANGE)) {
            sendExpressCalculationMessage();
            setTotalPrice();
        } else if (busName.equals(STORE_ORDER_PICKUP_CHANGE)) {
            refreshReceiverView();
            if (event != null && (event instanceof Integer)) {
                if ((Integer) event == 0) {
                    sendExpressCalculationMessage();
                } else if ((Integer) event == 1) {
                    goodsOrderListViews.get(0).updateShipFee(0.0);
                }
                setTotalPrice();
            }
        }

    }

    private void sendExpressCalculationMessage() {
        // Removing the pending message first means rapid changes collapse into one request; for
        // example, three quantity changes within 300 ms trigger a single calculation 300 ms after
        // the last one.
        buyLayoutHandler.removeMessages(BuyLayoutHandler.MESSAGE_CALCULATION);
        buyLayoutHandler.sendEmptyMessageDelayed(BuyLayoutHandler.MESSAGE_CALCULATION, 300);
    }

    /**
     * Runs only for cash orders with an address and physical, non-self-take, non-recharge goods;
     * in every other case the shipping fee is left as it is. The loader is locked before the
     * request and unlocked in both callbacks.
     */
    private void expressCalculation() {
        // 有收货地址、不是全虚拟商品、不是一定要自提
        // 只计算商品，没有套餐或者配件
        if (!mHasAllVirtualProduct && !isAllSelf() && !TextUtils.isEmpty(mAddressId)
                && priceCurrency.equals("CHANNEL_CASH") && !containRechargeProduct
                ) {
            lockLoadDataByBlock();
            // Only the first group is sent, as goods id and count pairs plus the address id, and
            // the returned fee is applied to that first row.
            GoodForOrderGroupInfo groupInfo = goodsOrderListViews.get(0).getGoodForOrderGroupInfo();
            ExpressCalculationBean expressCalculationBean = new ExpressCalculationBean();
            expressCalculationBean.setAddressId(mAddressId);
            List<ExpressGoodBean> goodBeans = new ArrayList<>();
            for (GoodForOrderInfo orderInfo : groupInfo.getGoodForOrderInfoList()) {
                ExpressGoodBean goodBean = new ExpressGoodBean();
                goodBean.setCount(orderInfo.getToBuyNum());
                goodBean.setGoodsId(orderInfo.getGoodsDetailInfo().getId());
                goodBeans.add(goodBean);
            }
            expressCalculationBean.setGoods(goodBeans);

            StoreBusManager.instance().expressCalculation(expressCalculationBean, new RequestCallback<Double>(NewStoreOrderConfirmActivity.this) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(Double shipFee) {
                    unLockLoadDataByBlock();
                    goodsOrderListViews.get(0).updateShipFee(shipFee);
                    setTotalPrice();
                }

                @Override
                public void onFail(Exception e) {
                    unLockLoadDataByBlock();
                    Logger.e(NewStoreGoodsDetailActivity.class, e.getMessage());
                    MessageToast.show(e.getMessage());
                }
            });
        }
    }

    /**
     * Types 0 and 2 share one group; a single type-0 item turns the whole group into type 0, which
     * is kept whole. An all-type-2 group is split by common self-take points as type 2, and type-1
     * items are split the same way as type 1; other types are dropped. For example, [A type 2, B
     * type 0, C type 1] gives {A, B} as type 0, then {C} as type 1. Group ids are random UUIDs,
     * later used to route picker results.
     */
    public List<GoodForOrderGroupInfo> createGoodsGroup(List<GoodForOrderInfo> goodVariantInfoList) {
        List<GoodForOrderGroupInfo> tempList = new ArrayList<>();
        GoodForOrderGroupInfo postGroupInfos = null;
        List<GoodForOrderInfo> selfOrderList = new ArrayList<>();
        //选出物流或者物流自提
        for (GoodForOrderInfo orderInfo : goodVariantInfoList) {
            GoodsDetailInfo goodsDetailInfo = orderInfo.getGoodsDetailInfo();
            if (goodsDetailInfo.getPickupType() == 2 || goodsDetailInfo.getPickupType() == 0) {
                if (postGroupInfos == null) {
                    postGroupInfos = new GoodForOrderGroupInfo();
                    postGroupInfos.setGroupId(UUID.randomUUID().toString());
                    postGroupInfos.setPickupType(2);
                    postGroupInfos.setGoodForOrderInfoList(new ArrayList<GoodForOrderInfo>());
                }
                //如果有物流商品，就不用自提
                if (goodsDetailInfo.getPickupType() == 0) {
                    postGroupInfos.setPickupType(0);
                }
                postGroupInfos.getGoodForOrderInfoList().add(orderInfo);
            } else if (goodsDetailInfo.getPickupType() == 1) {
                selfOrderList.add(orderInfo);
            }
        }
        if (postGroupInfos != null) {
            if (postGroupInfos.getPickupType() == 0) {
                tempList.add(postGroupInfos);
            } else {
                splitSelfList(tempList, postGroupInfos.getGoodForOrderInfoList(), 2);
            }
        }
        splitSelfList(tempList, selfOrderList, 1);
        return tempList;
    }

    /**
     * 把自提分组
     *
     * @param groupInfos
     * @param selfOrderList
     * @param pickupType
     */
    private void splitSelfList(List<GoodForOrderGroupInfo> groupInfos, List<GoodForOrderInfo> selfOrderList, int pickupType) {
        // Greedy split: the first item seeds a group with its self-take ids, and each later item
        // joins only if it shares an id, which narrows the group's ids to the shared ones. Items
        // that don't fit are split again recursively. For example, A{p1,p2}, B{p2,p3}, C{p4},
        // D{p1} gives {A,B} with ids {p2}, then {C} with {p4}, then {D} with {p1}. Each call
        // places at least its first item, so the recursion ends.
        GoodForOrderGroupInfo selfGroupInfos = null;
        List<GoodForOrderInfo> noSelfList = new ArrayList<>();
        List<String> lastIds = null;
        //如果有自提
        if (!selfOrderList.isEmpty()) {
            //循环自提
            for (GoodForOrderInfo orderInfo : selfOrderList) {
                List<String> curIds = orderInfo.getGoodsDetailInfo().getSelftakesIdList();
                if (lastIds == null) {
                    lastIds = new ArrayList<>();
                    selfGroupInfos = new GoodForOrderGroupInfo();
                    selfGroupInfos.setGroupId(UUID.randomUUID().toString());
                    selfGroupInfos.setGoodForOrderInfoList(new ArrayList<GoodForOrderInfo>());
                    selfGroupInfos.setPickupType(pickupType);
                    lastIds.addAll(curIds);
                    selfGroupInfos.getGoodForOrderInfoList().add(orderInfo);
                } else {
                    // The intersection is taken on a copy, so an item that shares no id with the
                    // group goes to noSelfList and leaves the group's ids as they were.
                    List<String> commonIds = new ArrayList<>(lastIds);
                    commonIds.retainAll(curIds);
                    //如果有交集，就放在同一个组
                    if (!commonIds.isEmpty()) {
                        lastIds = commonIds;
                        selfGroupInfos.getGoodForOrderInfoList().add(orderInfo);
                    } else {
                        noSelfList.add(orderInfo);
                    }
                }
            }

            if (lastIds != null) {
                // The group keeps the shared ids that remained after all joins, so any self-take
                // point in this set serves every item in the group.
                selfGroupInfos.setSelfIds(lastIds);
                groupInfos.add(selfGroupInfos);
            }
        }
        if (!noSelfList.isEmpty()) {
            splitSelfList(groupInfos, noSelfList, pickupType);
        }
    }

    /**
     * 获取商品总价
     *
     * @return
     */
    private double getTotalGoodsAmount() {
        // Sums each row's goods amount through PriceCalculator.add; an empty row list gives 0.0.
        double totalGoodsAmount = 0.0;
        for (GoodsOrderListView orderListViewTemp : goodsOrderListViews) {
            totalGoodsAmount = PriceCalculator.add(totalGoodsAmount, orderListViewTemp.getGoodsAmount());
        }
        return totalGoodsAmount;
    }

    /**
     * 获取运费
     *
     * @return
     */
    private double getTotalShipFee() {
        double shipFee = 0.0;
        for (GoodsOrderListView orderListViewTemp : goodsOrderListViews) {
            shipFee = PriceCalculator.add(shipFee, orderListViewTemp.getShipFee());
        }
        return shipFee;
    }

    /**
     * Other currencies always pass. For gold, only the goods amount is compared with the balance;
     * for example, a balance of 100 against goods of 120 fails, whatever the shipping fee.
     */
    private boolean checkVirtualMoney(double goldNum, String priceCurrency) {
        boolean check = true;
        // 如果是金币抵扣，后台目前逻辑运费不抵扣
        if ("CHANNEL_GOLD".equals(priceCurrency)) {
            double goodAmount = getTotalGoodsAmount();
            if (goldNum < goodAmount) {
                check = false;
            }
        }
        return check;
    }

    private int getVoucherNum() {
        // Adds up the voucher counts of all rows; checkTicketNumIsEnough compares this sum with
        // the tickets the user holds.
        int voucherNum =0;
        for (GoodsOrderListView orderListViewTemp : goodsOrderListViews) {
            voucherNum += orderListViewTemp.getVoucherNum();
        }
        return voucherNum;
    }

    private int getTokenMoney(String priceCurrency) {
        // Adds up each row's token money for the given currency; the sum is passed to the channel
        // dialog.
        int useTokenNum =0;
        for (GoodsOrderListView orderListViewTemp : goodsOrderListViews) {
           useTokenNum += orderListViewTemp.getTokenMoney(priceCurrency);
        }
        return useTokenNum;
    }

    /**
     * Collects the post beans of all rows in row order. rechargeItemAdditionInfos is passed to
     * every row, so for recharge goods it must already have been rebuilt by requestRechargeData.
     */
    public List<OrderPostBean> createOrderPostBeanList(boolean isGift,
                                                       String giftReceiver, String remark) {
        List<OrderPostBean> orderPostBeanList = new ArrayList<>();
        for (GoodsOrderListView orderListViewTemp : goodsOrderListViews) {
            List<OrderPostBean> currentOrderPostBeanList = orderListViewTemp.createOrderPostBeanList(isGift, giftReceiver, remark, rechargeItemAdditionInfos);
            orderPostBeanList.addAll(currentOrderPostBeanList);
        }

        return orderPostBeanList;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Removing the pending show message keeps a quick close-then-open from bringing the bar
        // back while the keyboard is up.
        buyLayoutHandler.removeMessages(BuyLayoutHandler.MESSAGE_SHOW_BUY_LAYOUT);
        mLlBottomBuyInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // The bar reappears 100 ms after the keyboard closes, through BuyLayoutHandler.
        buyLayoutHandler.sendEmptyMessageDelayed(BuyLayoutHandler.MESSAGE_SHOW_BUY_LAYOUT, 100l);

    }

    @Override
    public void onPayChannelChange(String oldChannel, String newChannel) {
        checkUnpayOrder(newChannel);
    }

    private void createOrderAndPay(double totalGoodsAmount, double shipFee, double totalAmount, List<OrderPostBean> orderPostBeanList, String channelId) {
        // Pickup type and self-take details are taken from the first row only, and the cart flag
        // is true only for orders started from the shopping cart.
        GoodsOrderListView orderListView = goodsOrderListViews.get(0);
        mPayUtil.createOrderAndPay(channelId, orderPostBeanList, mAddressId, totalGoodsAmount, shipFee, totalAmount, "", fromType == STORE_ORDER_FROM_SHOPCART, orderListView.getCurPickupType(), orderListView.getSelfTakeInfoId(), orderListView.getSelfTakeUserName(), orderListView.getSelfTakePhoneNo(), getVoucherNum(), goodForOrderInfos);
    }

    /**
     * Ticket checks are skipped for cart orders and for items whose ticket pack id is 0. With no
     * vouchers, at least one ticket is needed; otherwise the ticket count must reach the voucher
     * sum. For example, 3 vouchers with 2 tickets opens TicketDialog and stops the purchase, while
     * a failed count lookup lets the purchase continue.
     */
    private void checkTicketNumIsEnough(final TicketCheckCallback callback) {
        // 只检查第一个商品，而且不校验购物车来的
        if (fromType == STORE_ORDER_FROM_SHOPCART || goodsDetailInfo.getTicketPackId() == 0) {
            callback.onResult(true);
            return;
        }
        getTicketItemCount(goodsDetailInfo, new RequestCallback<Integer>(NewStoreOrderConfirmActivity.this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Integer count) {
                if ((getVoucherNum() == 0 && count >= 1) ||
                        (getVoucherNum() != 0 && count >= getVoucherNum())) {
                    callback.onResult(true);
                } else {
                    TicketDialog.show(NewStoreOrderConfirmActivity.this, goodsDetailInfo.getTicketPackId(),
                            goodsDetailInfo.getTicketUrlWeb(), goodsDetailInfo.getTicketUrlCmp());
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                callback.onResult(true);
            }
        });
    }

    private void getTicketItemCount(final GoodsDetailInfo goodsDetailInfo, RequestCallback<Integer> callback) {
        // Reads the ticket count on a background task and delivers it to the callback.
        StoreUtils.runTask(new BackgroundTask<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Integer doInBackground() throws Exception {
                return BackpackManager.getInstance().getItemService().getItemCountById(goodsDetailInfo.getTicketPackId());
            }
        }, callback);
    }

    /**
     * 购销协议是否同意改变监听
     *
     * @param b
     */
    @Override
    public void onPayProtocolCheckChange(boolean b) {
        if (mPayProtocolSelector.isChecked()) {
            mBuyConfirmTv.setEnabled(true);
        } else {
            mBuyConfirmTv.setEnabled(false);
        }
    }

    private interface TicketCheckCallback {
        void onResult(boolean ok);
    }

    /**
     * The weak reference keeps delayed messages from holding on to a destroyed activity, and
     * messages that arrive after collection are dropped. Created in onCreate, it handles messages
     * on the main thread, so it may touch views directly.
     */
    private static class BuyLayoutHandler extends Handler {
        /**
         * Message 0 shows the bottom buy bar and message 1 runs the shipping-fee calculation.
         */
        private final static int MESSAGE_SHOW_BUY_LAYOUT = 0;
        private final static int MESSAGE_CALCULATION = 1;
        private final WeakReference<NewStoreOrderConfirmActivity> activityRef;

        BuyLayoutHandler(NewStoreOrderConfirmActivity activity) {
            activityRef = new WeakReference<>(activity);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            NewStoreOrderConfirmActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == MESSAGE_SHOW_BUY_LAYOUT) {
                    activity.mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
                } else if (msg.what == MESSAGE_CALCULATION) {
                    //计算运费
                    activity.expressCalculation();
                }
            }
        }
    }

    /**
     * True only when every row's current pickup type is 1; an empty row list also returns true.
     */
    private boolean isAllSelf() {
        boolean allSelf = true;
        for (GoodsOrderListView orderListView : goodsOrderListViews) {
            if (orderListView.getCurPickupType() != 1) {
                allSelf = false;
                break;
            }
        }
        return allSelf;
    }

    /**
     * 购买前查询不付款的订单
     */
    private void checkUnpayOrder(final String channelId) {
        postCommand(
                new Command() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object execute() throws Exception {
                        //查询配置文件
                        return ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(
                                Org.getIOrgManager().getSelectedOrgTypeNode().getObjId()).get(true);
                    }

                    @Override
                    public boolean needTask() {
                        return true;
                    }

                    @Override
                    public Executor getExecutor() {
                        return null;
                    }

                    @Override
                    public void cancel() {

                    }
                }
                , new RequestCallback<ConfigInfo>(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(ConfigInfo configInfo) {
                        if (configInfo.isUnpaidLimit()) {
                            getUnpayOrderCount(configInfo.getHandleUnpaidLimitNum(), channelId);
                        } else {
                            requestDataBeforeBuy(channelId);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.e(TAG, "获取配置信息失败失败");
                        requestDataBeforeBuy(channelId);
                    }
                });
    }

    /**
     * Asks the orders service for orders filtered by "status eq 0" and uses the reported count.
     * The purchase continues only while the limit is greater than the count; for example, a limit
     * of 3 with 2 unpaid orders continues, and 3 unpaid orders shows the dialog. A failed query
     * also continues.
     */
    private void getUnpayOrderCount(final int handleNum, final String channelId) {
        postCommand(
                new Command() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object execute() throws Exception {
                        //查询订单列表，看是否有未支付订单
                        return ServiceFactory.INSTANCE.getOrdersService().getOrdersList(0L, 1, "status eq 0");
                    }

                    @Override
                    public boolean needTask() {
                        return true;
                    }

                    @Override
                    public Executor getExecutor() {
                        return null;
                    }

                    @Override
                    public void cancel() {

                    }
                }
                , new RequestCallback<OrderSummaryList>(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(OrderSummaryList orderSummaryList) {
                        // 未支付订单数量小于 处理未付款订单数量，继续支付逻辑
                        if (handleNum > orderSummaryList.getCount()) {
                            requestDataBeforeBuy(channelId);
                        }
                        //否则弹出对话框
                        else {
                            showUnpayDialog(orderSummaryList.getCount());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.e(TAG, "获取未支付订单失败");
                        requestDataBeforeBuy(channelId);
                    }
                });
    }

    /**
     * 向服务器发起请求，在执行购买
     */
    private void requestDataBeforeBuy(final String channelId) {
        // For recharge goods, the extra order data is built off the main thread and buyNow runs on
        // the main thread after the "success" item; other goods buy at once.
        if (containRechargeProduct) {
            //开始请求数据
            requestRechargeData().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String s) {
                            buyAfterRecharge(s);
                        }

                        private void buyAfterRecharge(String result) {
                            buyNow(channelId);
                        }
                    });
        } else {
            buyNow(channelId);
        }
    }


    /**
     * 请求需要充值项数据
     */
    private Observable<String> requestRechargeData() {
        // Runs on the io scheduler. The addition list is cleared, then one entry is added for each
        // edit view, using the schema entry at the same index and the trimmed input.
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                loadRechargeItems(subscriber);
            }

            private void loadRechargeItems(Subscriber<? super String> subscriber) {
                rechargeItemAdditionInfos.clear();

                //如果配置两个手机，第二个手机号也需要和第一个手机执行同样的号码查询
                if (null != mAwardInformation && null != mAwardInformation.getSchema()) {
                    for (int j = 0; j < storeRechargeEditViewList.size(); j++) {
                        AwardInformationSchema schema = mAwardInformation.getSchema().get(j);
                        rechargeItemAdditionInfos.add(new RechargeItemAdditionInfo(schema.getAwardSchemaName(),
                                schema.getKey(), schema.getType(), storeRechargeEditViewList.get(j).getContent().trim()));
                        String mobileOperator = "";

                        // For mobile fields with the operator flag set and non-empty input, the
                        // number's location is looked up. A non-empty result adds a hidden
                        // "shop_hide" entry whose key is the schema key plus "_location"; for
                        // example, key "phone" becomes "phone_location". A DaoException is logged
                        // and the loop goes on.
                        if (schema.getType().equals("mobile") && null != schema.getAdditional()
                                && null != schema.getAdditional().getOperator() && schema.getAdditional().getOperator()
                                && !TextUtils.isEmpty(storeRechargeEditViewList.get(j).getContent().trim())) {
                            //手机运营商
                            try {
                                MobileLocation mobileLocation = AddressSdkManager.getInstance().getAreaService().getMobileLocation(storeRechargeEditViewList.get(j).getContent().trim());
                                if (null != mobileLocation && !TextUtils.isEmpty(mobileLocation.getLocation())) {
                                    mobileOperator = mobileLocation.getLocation();
                                    rechargeItemAdditionInfos.add(new RechargeItemAdditionInfo("shop_hide",
                                            schema.getKey() + "_location", "normal", mobileLocation.getLocation()));
                                } else {
                                    mobileOperator = "";
                                }
                            } catch (DaoException e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                        //保存历史记录
                        storeRechargeEditViewList.get(j).saveNumAsHistory(mobileOperator);
                    }
                }

                //成功
                subscriber.onNext("success");
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 立即购买
     *
     * @param channelId
     */
    private void buyNow(String channelId) {
        //生成礼物订单数据
        List<OrderPostBean> orderPostBeans = null;
        if (mGiveToCb.isChecked()) {
            orderPostBeans = createOrderPostBeanList(true, mGiftReceiver, mGiveToRemarkEt.getText().toString());
        } else {
            orderPostBeans = createOrderPostBeanList(false, "", "");
        }
        double totalGoodsAmount = getTotalGoodsAmount();
        double shipFee = getTotalShipFee();
        double totalAmount = PriceCalculator.add(totalGoodsAmount, shipFee);
        createOrderAndPay(totalGoodsAmount, shipFee, totalAmount, orderPostBeans, channelId);
    }

    /**
     * Skipped while the activity is finishing. The unpaid count is formatted into an HTML message
     * shown in a dialog with a single confirm button, and the purchase does not continue.
     */
    private void showUnpayDialog(long count) {
        if (!isFinishing()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(NewStoreOrderConfirmActivity.this);
            builder.title(R.string.store_order_fail);
            MaterialDialog dialog = builder.build();
            dialog.setContent(Html.fromHtml(getString(R.string.store_unpay_to_deal, count)));
            dialog.setActionButton(DialogAction.POSITIVE, R.string.store_confirm);
            dialog.show();
        }
    }
}
