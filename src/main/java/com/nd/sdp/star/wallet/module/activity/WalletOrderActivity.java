/*
 * Shows a consumption order for the user to confirm and hands it on to password confirmation.
 * onCreate fills the subject and amount from the launching intent, then asks AccountApi.getMobile2
 * for a value to show in the name view. Confirming reuses that same intent, so every extra the
 * caller supplied reaches the next page. The back key and the back view both open an exit dialog;
 * choosing yes there can raise a cancel event in app-factory mode and then closes the page.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.dialogs.DialogUtils;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 消费下单页面
 */
public class WalletOrderActivity extends BaseActivity {
    // 详细信息
    private TextView detailInfoView = null;
    // 实名
    private TextView nameView = null;
    // 实付金额
    private TextView payMoneyNumView = null;
    // 确定按钮
    private Button confirmButton = null;
    // intent
    private Intent intent = null;
    //返回按钮
    private ImageView backView = null;

    public WalletOrderActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_order);
        initViews();
        setListeners();
        // The launching intent is kept in a field because the confirm handler later retargets and
        // resends this same object.
        intent = getIntent();
        if (intent != null) {
            // Missing extras give null, and setText(null) shows an empty field.
            detailInfoView.setText(intent.getStringExtra("order_subject"));
            payMoneyNumView.setText(intent.getStringExtra("order_amount"));
        }
        // The reply comes back through a callback, so the name view can stay at its layout text
        // until onSuccess runs.
        AccountApi.getMobile2(new StarCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Object result) {
                showName((String) result);
            }

            // An empty or null result leaves the view unchanged, keeping the layout's default
            // text.
            public void showName(String result) {
                if (!TextUtils.isEmpty(result)) {
                    nameView.setText(result);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    private void initViews() {
        detailInfoView = (TextView) findView(R.id.module_wallet_order_detail_info);
        payMoneyNumView = (TextView) findView(R.id.module_wallet_order_paymoneynum);
        nameView = (TextView) findView(R.id.module_wallet_order_name);
        confirmButton = (Button) findView(R.id.module_wallet_order_info_confirm_but);
    }


    private void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // setClass changes only the target, so extras such as order_subject and
                // order_amount travel on; for example, an amount of "12.00" reaches the confirm
                // page unchanged.
                intent.setClass(WalletOrderActivity.this, WalletSetPasswordConfirmActivity.class);
                // page_type_key "consume" is added to the original extras before the intent is
                // sent on.
                intent.putExtra("page_type_key", "consume");
                startActivity(intent);
            }
        });

        // 返回按钮未绑定视图时跳过
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showExitDialog();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed (returns true) so the page never closes directly; the user must
        // confirm in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Builds a two-button confirm dialog with the wallet main colour on both buttons; "no" keeps
     * the order page open and "yes" abandons the payment.
     */
    private void showExitDialog() {
        new DialogUtils(WalletOrderActivity.this, DialogUtils.DialogEnum.MATERIAL)
                .title(R.string.module_wallet_genttle_tip)
                .content(R.string.module_wallet_exit_confirm_without_payment_complete)
                .negativeText(R.string.module_wallet_no)
                .negativeColorRes(R.color.wallet_module_main_bg)
                .positiveText(R.string.module_wallet_yes)
                .positiveColorRes(R.color.wallet_module_main_bg)
                .onNegative(new DialogUtils.SingleClickCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(DialogUtils dialog) {
                        // Only the dialog closes; the order page stays so the user can still
                        // confirm.
                        dialog.dismiss();
                    }
                })
                .onPositive(new DialogUtils.SingleClickCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(DialogUtils dialog) {
                        dialog.dismiss();
                        //通知取消支付
                        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
                        // The cancel event carries an empty map and is only sent when the SDK runs
                        // inside the app factory; otherwise nothing is reported.
                        if (NdWalletSDK.getInstance().isAppfactory()) {
                            AppFactory.instance().triggerEvent(WalletOrderActivity.this, "wallet_pay_result_cancel", data);
                        }
                        // The page closes in both modes, after the optional cancel event.
                        AppManager.getInstance().finishActivity(WalletOrderActivity.this);
                    }
                })
                .show();

    }

}
