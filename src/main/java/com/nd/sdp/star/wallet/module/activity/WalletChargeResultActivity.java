/*
 * Shows the result of a charge by reading the amount and currency from the launching intent,
 * rendering them side by side in one text view, and wiring the complete button to pass
 * WalletConfigAbleMainActivity to AppManager's finishExcept.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.utils.AppManager;

public class WalletChargeResultActivity extends BaseActivity{

    private TextView chargeNumView = null;
    private Button completeButton = null;
    private Intent intent = null;
    /**
     * 充值的99U个数
     */
    private String chargeNdNum = "";
    private String currencyType = "";

    public WalletChargeResultActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_charge_result);
        intent = getIntent();
        // getStringExtra returns null for an absent key, so the empty-string defaults only survive
        // when there is no intent at all.
        if (intent != null) {
            chargeNdNum = intent.getStringExtra("charge_nd_num");
            currencyType = intent.getStringExtra("currency_type");
        }
        // initViews must run after setContentView, because it looks up views, and after the extras
        // are read, because it renders chargeNdNum straight away.
        initViews();
        setupNavigation();
    }

    private void initViews() {
        chargeNumView = (TextView) findView(R.id.module_wallet_charge_result_charge_num_tv);
        // The two values are joined with no separator; for example "100" and "X" are shown as
        // "100X".
        chargeNumView.setText(chargeNdNum + currencyType);
        completeButton = (Button) findView(R.id.wallet_charge_complete_btn);
        completeButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishExcept(WalletConfigAbleMainActivity.class);
            }
        });
    setToolbarTitle(R.string.module_wallet_billno_item_detail);

    }

}
