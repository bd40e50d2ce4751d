/*
 * Shows a shortcut screen that tops up virtual currency when the e-money balance cannot cover a
 * pending payment, then passes the original payment on to be consumed. On create it reads the pay
 * request from the "param" intent extra and queries the balance. If the balance is enough, it
 * raises the consume event at once; otherwise it lists up to three recharge packages and the cash
 * payment channels. Confirming fetches a dynamic key, signs and creates a charge order, and raises
 * a channel-change event carrying that order id. The payment outcome returns as a
 * WalletAliPayEvent over EventBus; a confirmed success adds the package amount to the balance and
 * repeats the check. Events go through AppFactory in app factory mode and through NdWalletSDK
 * otherwise, and back or close reports a cancelled result for the original order.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGoodInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.module.event.WalletAliPayEvent;
import com.nd.sdp.star.wallet.module.widget.ChannelButton;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.utils.FastJsonUtil;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared across asynchronous callbacks. balance and payAmount drive both the
 * first check and the check after each recharge, while selectedGood, payChannel and chargeOrderId
 * carry the user's choices from the lists to order creation and to the result lookup.
 */
public class WalletShortcutRechargeActivity extends Activity {

    /**
     * 虚拟币
     */
    private double balance = 0;
    /**
     * 支付金额
     */
    private double payAmount = 0;
    /**
     * 选择充值套餐的虚拟币数量
     */
    private double selectedNum = 0;
    /**
     * 充值的币种支持小数位
     */
    private boolean showDecimal = false;

    private TextView titleView;
    private TextView leftHintView;
    private ImageView moneyIconView;
    private TextView leftMoneyView;
    private RecyclerView goodsRecyclerView;
    private Button confirmButton;
    private RadioGroup channelGroup;
    private ImageView closeIcon;

    /**
     * Set by selectSuitedGoods to the suggested package and replaced when the user taps a row. It
     * is only ever assigned non-null values; while it is null, confirm only shows a toast.
     */
    private ModuleWalletGoodInfo selectedGood;
    /**
     * Set to the first entry of each loaded channel list and updated by the radio group listener.
     */
    private String payChannel;
    /**
     * Original pay request from the intent. It is passed unchanged to the consume event and
     * supplies source_component_id on cancel; it is null when the extra is missing or unparseable,
     * and then back only closes the screen.
     */
    private MapScriptable param;
    /**
     * Order id of the payment being funded, taken from pay_params and reported with a cancel.
     */
    private String payOrderId;
    /**
     * Id of the recharge order returned by createChargeOrder; it is queried when the payment
     * result event reports code 0.
     */
    private String chargeOrderId;
    /**
     * Provider and observer are kept together so the observer can be removed from the provider it
     * was added to, both on reload and in onDestroy.
     */
    private IKvDataProvider channelKvProvider;
    private IKvDataObserver channelKvObserver;


    // 让无障碍服务将套餐条目识别为单选按钮
    private View.AccessibilityDelegate radioAccessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName(RadioButton.class.getName());
            info.setCheckable(true);
            // The checked state mirrors View.isSelected, which NoIconViewHolder rows receive
            // through setSelected in onBindViewHolder.
            info.setChecked(host.isSelected());
            // The choice is conveyed only as the checked state; the node itself is reported as not
            // selected.
            info.setSelected(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_shortcut_recharge_activity);
        // Registering here lets onEventMainThread receive payment results; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Must run before loadBalance, because its balance comparison and the later package choice
        // both read payAmount.
        parseIntentParams();//解析扣费参数
        // Views are bound before setListeners attaches handlers to them.
        bindViews();
        setListeners();
        loadBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and removing the KV observer keep later EventBus posts and channel changes
        // from calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
        removeChannelObserver();
    }

    private void removeChannelObserver() {
        // A non-null observer implies channelKvProvider is set, because loadChannelsFromKv assigns
        // both before adding the observer.
        if (channelKvObserver != null) {
            channelKvProvider.removeObserver(channelKvObserver);
            channelKvObserver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // With no parsed request there is no order to report, so the screen only closes.
        if (null != param) {
            // Builds a failed result with the cancel code and the localized cancel text for the
            // original order.
            MapScriptable<String, Object> payResult = new MapScriptable<>();
            payResult.put("result", false);
            payResult.put("code", "PAYMENT/PAY_CANCEL");
            payResult.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
            payResult.put("source_component_id", (String) param.get("source_component_id"));
            payResult.put("order_id", payOrderId);

            // In app factory mode, an order registered with PayAckManager gets its result through
            // its ack handler and other orders get a plain app factory event. Outside that mode,
            // the result goes to the payment SDK as onPaymentResult.
            if (NdWalletSDK.getInstance().isAppfactory()) {
                if(PayAckManager.getInstance().isOrderUseAck(payOrderId))
                    PayAckManager.getInstance().getPaySideAck(payOrderId).doPayResultWithoutAck("payment_event_pay_result", payResult);
                else
                    AppFactory.instance().triggerEvent(this,  "payment_event_pay_result", payResult);
            }
            else
                NdWalletSDK.getInstance().triggerEventToPayment(this, "onPaymentResult", payResult);
        }
        finish();
    }

    /**
     * 解析扣费参数
     */
    private void parseIntentParams() {
        // The extra is expected to be JSON for a map. The pay_params and order_detail values
        // inside it are themselves JSON strings, so each is parsed a second time.
        param = FastJsonUtil.json2obj(getIntent().getStringExtra("param"), MapScriptable.class);
        if (param != null) {
            if (param.get("pay_params") != null){
                try {
                    // optString gives an empty id when order_id is absent; a parse error leaves
                    // payOrderId null.
                    payOrderId = new JSONObject((String) param.get("pay_params")).optString("order_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (param.get("order_detail") != null){
                try {
                    // optDouble returns NaN when money is missing, and every comparison with NaN
                    // is false, so the balance check in loadBalance would fail and packages would
                    // load.
                    payAmount = new JSONObject((String) param.get("order_detail")).optDouble("money");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.module_wallet_tv_title);
        leftHintView = (TextView) findViewById(R.id.module_wallet_tv_left_hint);
        moneyIconView = (ImageView) findViewById(R.id.module_wallet_iv_money_icon);
        leftMoneyView = (TextView) findViewById(R.id.module_wallet_tv_left_money);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.module_wallet_rv);
        confirmButton = (Button) findViewById(R.id.module_wallet_btn_confirm);
        channelGroup = (RadioGroup) findViewById(R.id.module_wallet_rg_channel);
        closeIcon = (ImageView) findViewById(R.id.module_wallet_iv_close);
        // Clears the activity title; the visible heading is titleView, which is filled once the
        // balance arrives.
        setTitle(null);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGood != null) {
                    WalletShortcutRechargeActivity.this.selectedNum = selectedGood.getNum();
                    // The real price is passed as a string, but createOrder clears the amount
                    // before sending the order.
                    createOrder(String.valueOf(selectedGood.getPrice_real()), selectedGood.getId(), payChannel);
                } else {
                    // Reached when no package has been chosen, for example when the goods query
                    // returned no rows.
                    ToastUtil.show(R.string.module_wallet_recharge_error);
                }
            }
        });

        channelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every checkable child is assumed to be a ChannelButton; the dividers are plain
                // views and never checked. A cleared check (-1) before a reload finds no button.
                ChannelButton button = (ChannelButton) findViewById(checkedId);
                if (button != null) {
                    payChannel = button.getChannel();
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close behaves exactly like back, including the cancel report.
                onBackPressed();
            }
        });
    }

    private void showGoods(ArrayList<ModuleWalletGoodInfo> goodsList, boolean hasIcon) {
        // An empty list leaves the RecyclerView as it was.
        if (goodsList!=null && goodsList.size()>0) {
            GoodsAdapter adapter = new GoodsAdapter(this, goodsList, hasIcon);
            GridLayoutManager gridLayoutManager = null;
            LinearLayoutManager layoutManager = null;
            // Packages with icons use a three-column grid; packages without icons use a vertical
            // list.
            if (hasIcon) {
                gridLayoutManager = new GridLayoutManager(this, 3);
                goodsRecyclerView.setLayoutManager(gridLayoutManager);
            } else {
                layoutManager = new LinearLayoutManager(this);
                goodsRecyclerView.setLayoutManager(layoutManager);
            }
            goodsRecyclerView.setAdapter(adapter);
            // selectSuitedGoods runs as this call's argument and always puts selectedGood in the
            // sublist, so the checked row is 0 or 1 when the suggestion is the first or second
            // package, and 2 otherwise.
            adapter.setCheckedIndex(goodsList.indexOf(selectedGood));
        }
    }

    private void loadBalance() {
        // Only the CHANNEL_EMONEY balance is queried. The first returned item supplies the
        // currency name, icon, decimal flag and balance.
        WalletPaymentApi.queryEmoneyBalance(
                new WalletPaymentHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {
                    @Override
                    public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo result) {
                        handleBalanceResult(result);
                    }

                    private void handleBalanceResult(ModuleWalletQueryEmoneyBalanceResultInfo result) {
                        // A null or empty result leaves the screen without title, balance or
                        // packages.
                        if (result != null && result.getItems() != null && result.getItems().length > 0) {
                            EmoneyBalanceItem emoneyBalanceItem = result.getItems()[0];
                            showDecimal = emoneyBalanceItem.getIsDouble();
                            balance = Double.parseDouble(emoneyBalanceItem.getBalance());
                            titleView.setText(getString(R.string.module_wallet_emoney_not_enough, emoneyBalanceItem.getName()));

                            // Announces the heading text to accessibility services once it is set.
                            titleView.announceForAccessibility(titleView.getText().toString().trim());

                            leftHintView.setText(getString(R.string.module_wallet_emoney_left, emoneyBalanceItem.getName()));
                            ImageLoader.getInstance().displayImage(emoneyBalanceItem.getMstrUrl(), moneyIconView);
                            updateBalanceText();

                            // Example: with balance 80 and payAmount 50, no recharge is needed, so
                            // the original request is sent on for consumption and the screen
                            // closes. With balance 20, packages load instead.
                            if (balance >= payAmount) {
                                if (NdWalletSDK.getInstance().isAppfactory()) {
                                    AppFactory.instance().triggerEvent(WalletShortcutRechargeActivity.this, "payment_event_consume_pay_order", param);
                                } else {
                                    NdWalletSDK.getInstance().triggerEventToPayment(WalletShortcutRechargeActivity.this, "payConsumeOrderWithouUiPage", param);
                                }
                                finish();
                            } else {
                                loadVirtualMoneyGoods();
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // A failure only shows the message; the screen stays open with no
                        // packages.
                        WalletUtils.showExceptionMessage(e);
                    }
                },
                "CHANNEL_EMONEY");
    }

    private void loadVirtualMoneyGoods() {
        WalletPaymentApi.queryGoods(0, 0, "virtualMoney",
                new WalletPaymentHttpCallback<ModuleWalletAllGoodsInfo>() {
                    @Override
                    public void onHttpSuccess(ModuleWalletAllGoodsInfo result) {
                        handleGoodsResult(result);
                    }

                    private void handleGoodsResult(ModuleWalletAllGoodsInfo result) {
                        // Whether icons and the grid are used is decided by the first row alone.
                        boolean hasIcon = false;

                        if (result.getRows() != null && result.getRows().length > 0) {
                            ModuleWalletGoodInfo goodInfo = result.getRows()[0];
                            if (!TextUtils.isEmpty(goodInfo.getIcon())) {
                                hasIcon = true;
                            }
                        }
                        showGoods(selectSuitedGoods(result.getRows()), hasIcon);
                        // The old channel buttons and check are cleared first, because this also
                        // runs again after a recharge that still leaves a shortfall, and the
                        // buttons would otherwise be appended a second time.
                        channelGroup.removeAllViews();
                        channelGroup.clearCheck();
                        // App factory mode reads channels through the KV data provider and other
                        // modes through the payment SDK; both fill channelGroup by the same rules.
                        if (NdWalletSDK.getInstance().isAppfactory()) {
                            loadChannelsFromKv();
                        } else {
                            loadChannelsFromSdk();
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                        WalletUtils.showExceptionMessage(e);
                    }
                });
    }

    private void loadChannelsFromKv() {
        try {
            // The query asks for channels usable for a CHANNEL_CASH payment from this component,
            // encoded as a JSON key.
            IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
            if (kvProvider != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source_component_id", WalletEnv.getInstance().getmComponentId());
                jsonObject.put("payment_channel", "CHANNEL_CASH");
                jsonObject.put("payment_type", "CHANNEL_CASH");
                // Drops any observer from an earlier load so that only one stays registered.
                removeChannelObserver();
                channelKvObserver = new IKvDataObserver() {
                    @Override
                    public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                        // Changes that arrive after the activity starts finishing are ignored.
                        if(WalletShortcutRechargeActivity.this.isFinishing()){
                            return;
                        }
                        try {
                            JSONObject jsonChannels = new JSONObject(value);
                            // getJSONArray throws when data is missing; the catch then disables
                            // confirm.
                            JSONArray channelsArray = jsonChannels.getJSONArray("data");
                            if (channelsArray != null && channelsArray.length() >= 1) {
                                for (int i = 0; i < channelsArray.length(); i++) {
                                    JSONObject jsonOject = channelsArray.getJSONObject(i);
                                    String channel = jsonOject.getString("payment_channel");
                                    // The first emoney or friend-pay entry ends the loop, so only
                                    // the entries before it become buttons, in array order.
                                    if (!"CHANNEL_EMONEY".equals(channel)
                                            && !"CHANNEL_FRIEND_PAY".equals(channel)
                                            && !"CHANNEL_EMONEY_RMB".equals(channel))
                                    {
                                        ChannelButton channelButton = new ChannelButton(WalletShortcutRechargeActivity.this);
                                        channelButton.setButtonDrawable(R.drawable.module_wallet_recharge_rb_button_icon);
                                        channelButton.setBackgroundResource(R.drawable.module_wallet_recharge_rb_bg_selector);
                                        channelButton.setChannelButton(i, jsonOject.getString("payment_channel"), jsonOject.getString("channel_pic_enable"), jsonOject.getString("channel_name"));
                                        // A 2-pixel divider precedes every button except index 0,
                                        // so entries 0, 1 and 2 produce button, line, button,
                                        // line, button.
                                        if(i > 0){
                                            View lineView = new View(WalletShortcutRechargeActivity.this);
                                            lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                            lineView.setBackgroundResource(R.drawable.module_wallet_recharge_line);
                                            channelGroup.addView(lineView, RadioGroup.LayoutParams.MATCH_PARENT, 2);
                                        }
                                        channelGroup.addView(channelButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                    }else {
                                        break;
                                    }
                                }
                                // payChannel is preset from the first array entry, and check(0)
                                // selects the child whose id is 0, which fires the listener when
                                // such a button exists.
                                payChannel = channelsArray.getJSONObject(0).getString("payment_channel");
                                channelGroup.check(0);
                            }else {
                                // With no channels there is nothing to pay with, so confirm is
                                // disabled.
                                confirmButton.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            confirmButton.setEnabled(false);
                        }
                    }
                };
                channelKvProvider = kvProvider;
                // The observer is added under the same JSON key that getString then requests.
                kvProvider.addObserver(jsonObject.toString(), channelKvObserver);
                kvProvider.getString(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while setting up the query disables confirm.
            confirmButton.setEnabled(false);
        }
    }

    private void loadChannelsFromSdk() {
        try {
            // The payment SDK is looked up by class name. When it is not found there are no
            // channels, so confirm is disabled.
            NdPaymentBase paymentBase = NdWalletSDK.getInstance().invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            if (paymentBase == null) {
                confirmButton.setEnabled(false);
                return;
            }
            paymentBase.getSupportChannels("CHANNEL_CASH", "CHANNEL_CASH", WalletEnv.getInstance().getmComponentId(), null, null, null, new NdPaymentBase.Callback() {
                @Override
                public void onSuccess(Object object) {
                    // The result map is turned back into JSON so it can be parsed the same way as
                    // the KV value.
                    handleChannelsResult((HashMap) object);
                }

                private void handleChannelsResult(HashMap hashMap) {
                    // Follows the same finishing check, filtering, divider and default-selection
                    // rules as the KV observer.
                    if(WalletShortcutRechargeActivity.this.isFinishing()){
                        return;
                    }
                    try {
                        JSONObject jsonChannels = new JSONObject(JsonUtils.map2jsonStr(hashMap));
                        JSONArray channelsArray = jsonChannels.getJSONArray("data");
                        if (channelsArray != null && channelsArray.length() >= 1) {
                            for (int i = 0; i < channelsArray.length(); i++) {
                                JSONObject jsonOject = channelsArray.getJSONObject(i);
                                String channel = jsonOject.getString("payment_channel");
                                if (!"CHANNEL_EMONEY".equals(channel)
                                        && !"CHANNEL_FRIEND_PAY".equals(channel)
                                        && !"CHANNEL_EMONEY_RMB".equals(channel)) {
                                    ChannelButton channelButton = new ChannelButton(WalletShortcutRechargeActivity.this);
                                    channelButton.setButtonDrawable(R.drawable.module_wallet_recharge_rb_button_icon);
                                    channelButton.setBackgroundResource(R.drawable.module_wallet_recharge_rb_bg_selector);
                                    channelButton.setChannelButton(i, jsonOject.getString("payment_channel"), jsonOject.getString("channel_pic_enable"), jsonOject.getString("channel_name"));
                                    if (i > 0) {
                                        View lineView = new View(WalletShortcutRechargeActivity.this);
                                        lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                        lineView.setBackgroundResource(R.drawable.module_wallet_recharge_line);
                                        channelGroup.addView(lineView, RadioGroup.LayoutParams.MATCH_PARENT, 2);
                                    }
                                    channelGroup.addView(channelButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                } else {
                                    break;
                                }
                            }
                            payChannel = channelsArray.getJSONObject(0).getString("payment_channel");
                            channelGroup.check(0);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        confirmButton.setEnabled(false);
                    } catch (IOException e) {
                        e.printStackTrace();
                        confirmButton.setEnabled(false);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    e.printStackTrace();
                    WalletUtils.showExceptionMessage(e);
                    // A failed channel query shows the error and leaves confirm disabled.
                    confirmButton.setEnabled(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            confirmButton.setEnabled(false);
        }
    }

    /**
     * 虚拟币套餐排序后筛选逻辑：
     * <p/>
     * 1、排序，虚拟币数量从高到低
     * <p/>
     * 2、需充值数=支付金额-虚拟币余额，选中最后一个数量不小于需充值数的套餐（都小于时选中首项）
     * <p/>
     * 3、返回选中项及其前面最多两项；选中项为首项时返回前两项或前三项
     *
     * @param goods 套餐列表
     * @return 筛选后的套餐列表
     */
    private ArrayList<ModuleWalletGoodInfo> selectSuitedGoods(ModuleWalletGoodInfo[] goods) {
        ArrayList<ModuleWalletGoodInfo> goodList = new ArrayList<>();
        if (goods != null && goods.length > 0) {
            // Sorts the caller's array in place by num, largest first; for example, nums 10, 100,
            // 30, 60 become 100, 60, 30, 10.
            Arrays.sort(goods, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int left = ((ModuleWalletGoodInfo) o1).getNum();
                    int right = ((ModuleWalletGoodInfo) o2).getNum();
                    return right - left;
                }
            });

            double diff = 0;
            int len = goods.length;
            int index = -1;
            // index ends on the last package whose num still covers the shortfall payAmount -
            // balance. Example: payAmount 50 and balance 20 give a shortfall of 30; with nums 100,
            // 60, 30, 10, i=1 sets index 1 (60 ≥ 30), i=2 sets index 2 (30 ≥ 30), and i=3 finds 10
            // < 30, so index stays 2 and the loop stops.
            for (int i = 0; i < len; i++) {
                // Index 0 is taken without a test, so when no package covers the shortfall the
                // largest is suggested, and a single package always gives index 0.
                if (i == 0) {
                    index = 0;
                } else {
                    diff = payAmount - balance;
                    if ((double) goods[i].getNum() - diff < 0) {
                        index = i - 1;
                        break;
                    } else {
                        // When every package covers the shortfall, the loop runs out with index on
                        // the smallest package.
                        index = i;
                    }
                }
            }


            // index cannot be -1 here, because the array is non-empty and the first pass sets it
            // to 0.
            if (index >= 0) {
                // Shows the largest package plus up to two after it.
                if (index == 0) {
                    goodList.add(goods[0]);
                    if (len == 2) {
                        goodList.add(goods[1]);
                    } else if (len > 2) {
                        goodList.add(goods[1]);
                        goodList.add(goods[2]);
                    }
                } else if (index == 1) {
                    goodList.add(goods[0]);
                    goodList.add(goods[1]);
                    if (len > 2) {
                        goodList.add(goods[2]);
                    }
                } else {
                    goodList.add(goods[index - 2]);
                    goodList.add(goods[index - 1]);
                    goodList.add(goods[index]);
                }

                // Sets the shared selection that showGoods marks and that confirm orders.
                selectedGood = goods[index];
            }
        }
        // A null or empty array gives an empty list and leaves selectedGood unchanged.
        return goodList;
    }

    private void createOrder(String amount, String goodId, String payChannel) {
        // The button stays disabled until a charge order is created or a request fails, so
        // repeated taps do not start parallel orders.
        confirmButton.setEnabled(false);
        // Inside this method and its callbacks, param names this request bean, and later a local
        // map, not the param field holding the intent request.
        final CreateOrderRequestBean param = new CreateOrderRequestBean();
        param.setUid(String.valueOf(AccountApi.getCurrentUserId()));
        String clientIp = NetworkUtil.getLocalIpAddress(this);
        param.setClient_ip(clientIp);
        // pay_source is fixed at 2 for every order from this screen.
        param.setPay_source(2);
        param.setChannel(payChannel);
        param.setGood_id(goodId);
        param.setAmount(amount);

        // The dynamic key is fetched first because the order signature includes it.
        WalletPaymentApi.getDynamicKey(new WalletPaymentHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo result) {
                handleDynamicKey(result);
            }

            private void handleDynamicKey(ModuleWalletGetDynamicKeyResultInfo result) {
                // If the activity is finishing, the flow stops here and the button stays disabled.
                if(WalletShortcutRechargeActivity.this.isFinishing()){
                    return;
                }
                String dk = result.getKey();
                // The sign is the MD5 of channel, client IP, good id, pay source and user id
                // concatenated in that order, with the dynamic key last. For channel C, IP I, good
                // G, source 2, user U and key K, the input is CIG2UK; the amount is not part of
                // it.
                String sign = MD5.getMD5(param.getChannel() + param.getClient_ip() + param.getGood_id()
                        + param.getPay_source() + param.getUid() + dk);

                // The amount is cleared after signing, so the order is sent without the price
                // passed in.
                param.setAmount("");
                param.setSign(sign);

                WalletPaymentApi.createChargeOrder(param, new WalletPaymentHttpCallback<WalletChargeOrderResultInfo>() {
                    @Override
                    public void onHttpSuccess(WalletChargeOrderResultInfo result) {
                        handleChargeOrder(result);
                    }

                    private void handleChargeOrder(WalletChargeOrderResultInfo result) {
                        if(WalletShortcutRechargeActivity.this.isFinishing()){
                            return;
                        }
                        // This map shadows both the request bean and the param field; it carries
                        // the channel, the component id and the new charge order id.
                        MapScriptable<String, String> param = new MapScriptable();
                        param.put("payment_channel", result.getPayment_channel());
                        param.put("source_component_id", WalletEnv.getInstance().getmComponentId());
                        //记录充值订单ID
                        chargeOrderId = result.getOrder_id();
                        param.put("order_id", result.getOrder_id());

                        // Analytics events are sent only in app factory mode, after the
                        // channel-change event.
                        if (NdWalletSDK.getInstance().isAppfactory()) {
                            AppFactory.instance().triggerEvent(WalletShortcutRechargeActivity.this, "wallet_event_change_channel", param);
                            reportAmountEvent(); //埋点
                            reportChannelEvent();//埋点
                        } else {
                            NdWalletSDK
                                    .getInstance()
                                    .triggerEventToPayment(
                                            NdWalletSDK.getInstance().getApplicationContext(),
                                            "onPayChannelChange", param);
                        }
                        // Confirm is re-enabled once the order is handed over; the payment result
                        // arrives later through onEventMainThread.
                        confirmButton.setEnabled(true);
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                        WalletUtils.showExceptionMessage(e);
                        // Both failure paths re-enable confirm so the user can retry.
                        confirmButton.setEnabled(true);
                    }
                });
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
                e.printStackTrace();
                confirmButton.setEnabled(true);
            }
        });
    }

    private void reportChannelEvent() {
        // Sends the chosen channel to app factory analytics, both in the parameter map and as the
        // value.
        MapScriptable eventSendChannel = new MapScriptable();
        eventSendChannel.put("operate_name", "onEventValue");
        eventSendChannel.put("operate_param", "wallet_coin_charge_event");
        Map<String, String> chargeMap = new HashMap<>();
        chargeMap.put("action", "充值-支付方式");
        chargeMap.put("charge_channel", payChannel);
        eventSendChannel.put("operate_param_map", chargeMap);
        eventSendChannel.put("operate_param_value", payChannel);
        AppFactory.instance().triggerEvent(this, "appfactory_data_analytics_event", eventSendChannel);
    }

    private void reportAmountEvent() {
        MapScriptable eventSendAmount = new MapScriptable();
        eventSendAmount.put("operate_name", "onEventValue");
        eventSendAmount.put("operate_param", "wallet_coin_charge_event");
        Map<String, String> chargeMap = new HashMap<>();
        chargeMap.put("action", "充值-充值金额");
        // charge_num joins the package's num and real price with a dash. selectedGood is non-null
        // here, because orders are only created when it is set and it is never reset to null.
        chargeMap.put("charge_num", selectedGood.getNum() + "-" + selectedGood.getPrice_real());
        eventSendAmount.put("operate_param_map", chargeMap);
        eventSendAmount.put("operate_param_value", selectedGood);
        AppFactory.instance().triggerEvent(this, "appfactory_data_analytics_event", eventSendAmount);
    }

    private void showPayWaiting() {
        // The waiting, cancel and fail handlers each show a toast and re-enable confirm without
        // touching the balance.
        ToastUtil.show(R.string.module_wallet_pay_waiting);
        confirmButton.setEnabled(true);
    }

    private void showPayCancel() {
        ToastUtil.show(R.string.module_wallet_pay_cancel);
        confirmButton.setEnabled(true);
    }

    private void showPayFail() {
        ToastUtil.show(R.string.module_wallet_pay_fail);
        confirmButton.setEnabled(true);
    }

    private void handlePaySuccess() {
        // Adds the ordered package's num and repeats the first check. Example: balance 20,
        // selectedNum 60 and payAmount 50 give 80, so the request is sent for consumption and the
        // screen closes; with payAmount 100, the packages reload for the new shortfall of 20.
        balance += selectedNum;
        updateBalanceText();
        if (this.balance >= this.payAmount) {
            if (NdWalletSDK.getInstance().isAppfactory()) {
                // The consume event is raised with the application context rather than the
                // activity.
                AppFactory.instance().triggerEvent(WalletShortcutRechargeActivity.this.getApplicationContext(), "payment_event_consume_pay_order", param);
            } else {
                NdWalletSDK.getInstance().triggerEventToPayment(WalletShortcutRechargeActivity.this.getApplicationContext(), "payConsumeOrderWithouUiPage", param);
            }
            finish();
        } else {
            loadVirtualMoneyGoods();
        }
    }

    private void updateBalanceText() {
        String balanceStr = "";

        // Example: a balance of 12.4 shows as 12.40 with decimals and as 12 without; String.format
        // uses the default locale for the separator.
        if (showDecimal) {
            balanceStr = String.format("%.2f", balance);
        } else {
            balanceStr = String.format("%.0f", balance);
        }

        leftMoneyView.setText(balanceStr);
    }

    /**
     * Holds the shown packages and the checked position. A tap updates checkedIndex and the
     * activity's selectedGood together, then rebinds every row.
     */
    class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<ModuleWalletGoodInfo> goodsList;
        private Context context;
        private boolean hasIcon = false;
        /**
         * Starts at 0, but showGoods immediately replaces it with the suggestion's position.
         */
        private int checkedIndex = 0;

        public GoodsAdapter(Context ctx, ArrayList<ModuleWalletGoodInfo> goodsList, boolean hasIcon) {
            this.context = ctx;
            this.goodsList = goodsList;
            this.hasIcon = hasIcon;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // hasIcon is fixed at construction, so every row of one adapter uses the same layout.
            if (hasIcon) {
                return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.module_wallet_recharge_icon_item, parent, false));
            } else {
                return new NoIconViewHolder(LayoutInflater.from(context).inflate(R.layout.module_wallet_recharge_no_icon_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ModuleWalletGoodInfo data = goodsList.get(position);

            if (holder instanceof IconViewHolder) {
                final IconViewHolder iconViewHolder = (IconViewHolder) holder;

                // Missing or failed icons fall back to the two placeholder drawables.
                ImageLoader.getInstance().displayImage(data.getIcon(), iconViewHolder.iconView,
                        new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.moudle_wallet_recharge_pic_normal)
                                .showImageOnFail(R.drawable.module_wallet_recharge_pic_fail)
                                .build());

                // For name N, price 6 and unit U the text is N(6.00U). The row displays getPrice,
                // while confirm orders with getPrice_real.
                iconViewHolder.priceView.setText(String.format("%s(%.2f%s)", data.getName(), data.getPrice(), data.getUnit()));
                // The icon layout marks the checked row only with a visible check image.
                iconViewHolder.checkedView.setVisibility(checkedIndex == position ? View.VISIBLE : View.GONE);

                iconViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's click handler captures its own bound position and good.
                        checkedIndex = position;
                        GoodsAdapter.this.notifyDataSetChanged();
                        selectedGood = data;
                    }
                });
            } else {
                NoIconViewHolder noIconViewHolder = (NoIconViewHolder) holder;
                noIconViewHolder.valueView.setText(data.getName());
                noIconViewHolder.priceView.setText(String.format("%.2f%s", data.getPrice(), data.getUnit()));

                // The no-icon layout marks the checked row with the selected state, which the
                // accessibility delegate reads, and with highlight colors.
                noIconViewHolder.itemView.setSelected(checkedIndex == position);
                if (checkedIndex == position) {
                    noIconViewHolder.lineView.setBackgroundColor(getResources().getColor(R.color.module_wallet_recharge_item_line_selected_color));
                    noIconViewHolder.priceView.setTextColor(getResources().getColor(R.color.module_wallet_text_color7));
                    noIconViewHolder.valueView.setTextColor(getResources().getColor(R.color.module_wallet_text_color7));
                } else {
                    noIconViewHolder.lineView.setBackgroundColor(getResources().getColor(R.color.module_wallet_recharge_item_line_normal_color));
                    noIconViewHolder.priceView.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
                    noIconViewHolder.valueView.setTextColor(getResources().getColor(R.color.module_wallet_text_color1));
                }

                noIconViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedIndex = position;
                        GoodsAdapter.this.notifyDataSetChanged();
                        selectedGood = data;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return goodsList == null ? 0 : goodsList.size();
        }

        public void setCheckedIndex(int checkedIndex) {
            // Called by showGoods after setAdapter so that the suggested package appears checked.
            this.checkedIndex = checkedIndex;
            this.notifyDataSetChanged();
        }
    }

    private class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView priceView;
        public ImageView checkedView;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.module_wallet_iv_icon);
            priceView = (TextView) itemView.findViewById(R.id.module_wallet_tv_price);
            checkedView = (ImageView) itemView.findViewById(R.id.module_wallet_iv_checked);
            // Each holder installs the shared delegate so that rows are announced as radio
            // buttons.
            itemView.setAccessibilityDelegate(radioAccessibilityDelegate);
        }
    }

    private class NoIconViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView priceView;
        public View lineView;

        public NoIconViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.module_wallet_tv_price);
            valueView = (TextView) itemView.findViewById(R.id.module_wallet_tv_value);
            lineView = itemView.findViewById(R.id.module_wallet_view_line);
            itemView.setAccessibilityDelegate(radioAccessibilityDelegate);

        }
    }

    /**
     * While the activity is registered, EventBus calls this on the main thread for each posted
     * WalletAliPayEvent.
     */
    public void onEventMainThread(WalletAliPayEvent event) {
        switch (event.getResultCode()) {
            case 0:
                // Code 0 alone is not treated as success: the charge order is queried, and only a
                // true result counts.
                WalletPaymentApi.queryChargeOrderResult(chargeOrderId, new WalletPaymentHttpCallback<HashMap>() {
                    @Override
                    public void onHttpSuccess(HashMap result) {
                        handleAliPayResult(result);
                    }
                    private void handleAliPayResult(HashMap result) {
                        if(WalletShortcutRechargeActivity.this.isFinishing()){
                            return;
                        }
                        // The result map must hold a boolean under the key "result". When it is
                        // false, the message is shown before the fail toast.
                        boolean status = (boolean) result.get("result");
                        if (status) {
                            //充值成功，更新余额后继续扣费或重新加载套餐
                            handlePaySuccess();
                        } else {
                            String mes =  result.get("message").toString();
                            ToastUtil.show(mes);
                            showPayFail();
                        }

                    }
                    @Override
                    public void onHttpFail(Exception e) {
                        // Shows the exception with a fallback string, then applies the usual fail
                        // handling.
                        ToastUtil.show(e, R.string.module_wallet_pay_failed);
                        showPayFail();
                    }
                });

                break;
            // Codes 1, 2 and 3 map to the waiting, cancel and fail toasts; any other code is
            // treated as a failure.
            case 1:
                showPayWaiting();

                break;
            case 2:
                showPayCancel();

                break;
            case 3:
                showPayFail();

                break;
            default:
                showPayFail();

        }
    }
}
