package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * The payment password page ("page_type_key"): "consume" pays the order ("order_id") with
 * e-money once the password is entered, and reports the result to the order's component;
 * "first_set_password" and "find_password" set the password (entered twice).
 */
public class WalletSetPasswordConfirmActivity extends BaseActivity {

    static final String TYPE_CONSUME = "consume";

    private String mType;
    private EditText mPassword;
    private EditText mConfirm;
    private Button mOk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getStringExtra("page_type_key");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPassword = password(R.id.module_wallet_password_input, R.string.module_wallet_input_password);
        root.addView(mPassword);
        if (!TYPE_CONSUME.equals(mType)) {
            mConfirm = password(R.id.module_wallet_password_confirm, R.string.module_wallet_input_password_again);
            root.addView(mConfirm);
        }
        mOk = new Button(this);
        mOk.setId(R.id.module_wallet_btn_confirm);
        mOk.setText(TYPE_CONSUME.equals(mType) ? R.string.module_wallet_pay : R.string.module_wallet_confirm);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(mOk);
        setContentView(root);
        setTitle(TYPE_CONSUME.equals(mType) ? R.string.module_wallet_pay : R.string.module_wallet_set_password);
    }

    private EditText password(int id, int hint) {
        EditText edit = new EditText(this);
        edit.setId(id);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return edit;
    }

    private void confirm() {
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.module_wallet_input_password);
            return;
        }
        if (TYPE_CONSUME.equals(mType)) {
            pay(password);
        } else if (!password.equals(mConfirm.getText().toString())) {
            ToastUtil.show(R.string.module_wallet_password_not_same);
        } else {
            mOk.setEnabled(false);
            WalletPaymentApi.setPaymentPassword(password, new WalletPaymentHttpCallback<Void>() {
                @Override
                public void onHttpSuccess(Void result) {
                    ToastUtil.show(R.string.module_wallet_set_password_success);
                    AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.this);
                }

                @Override
                public void onHttpFail(Exception e) {
                    mOk.setEnabled(true);
                    WalletUtils.showExceptionMessage(e);
                }
            });
        }
    }

    private void pay(final String password) {
        mOk.setEnabled(false);
        final String orderId = getIntent().getStringExtra("order_id");
        final PayOrderParam order = new PayOrderParam();
        order.setUid(String.valueOf(AccountApi.getCurrentUserId()));
        order.setOrder_id(orderId);
        order.setPassword(MD5.getMD5(password));
        WalletPaymentApi.getDynamicKey(new WalletPaymentHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo key) {
                order.setSign(order.getMd5str(key.getKey()));
                WalletPaymentApi.payOrder(order, new WalletPaymentHttpCallback<PayOrderResultInfo>() {
                    @Override
                    public void onHttpSuccess(PayOrderResultInfo result) {
                        finishWith(result != null && result.isResult(), orderId);
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        WalletUtils.showExceptionMessage(e);
                        finishWith(false, orderId);
                    }
                });
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
                finishWith(false, orderId);
            }
        });
    }

    private void finishWith(boolean paid, String orderId) {
        MapScriptable<String, Object> payResult = new MapScriptable<>();
        payResult.put("result", paid);
        payResult.put("code", paid ? "PAYMENT/PAY_SUCCESS" : "PAYMENT/PAY_FAIL");
        payResult.put("name", getString(paid ? R.string.module_wallet_pay_success : R.string.module_wallet_pay_fail));
        payResult.put("source_component_id", getIntent().getStringExtra("order_source_component_id"));
        payResult.put("order_id", orderId);
        AppFactory.instance().triggerEvent(getApplicationContext(), "payment_event_pay_result", payResult);
        AppManager.getInstance().finishActivity(this);
    }
}
