/*
 * Shows a transparent prompt that offers to turn on password-free payment, with a cancel choice
 * and a go-to-settings choice. onCreate inflates the layout, binds both text views, attaches their
 * click handlers and then slides the page in from the bottom. Both handlers close this page
 * through AppManager; the settings one first starts WalletPaymentSettingActivity.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.utils.AppManager;

/**
 * 开通免密支付页面
 */
public class WalletOpenExemptActivity extends BaseTransparentActivity {
    private TextView cancelView = null;
    private TextView settingView = null;

    public WalletOpenExemptActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_open_exempt);
        // Views must be bound before setListeners runs, because the listeners are attached to
        // these fields.
        initViews();
        setListeners();
        // Only an enter animation is given; passing 0 as the second argument leaves the outgoing
        // page without an animation.
        overridePendingTransition(R.anim.module_wallet_push_up_in, 0);
    }


    private void initViews() {
        cancelView = (TextView) findView(R.id.open_exempt_cancel);
        settingView = (TextView) findView(R.id.open_exempt_setting);
    }


    private void setListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Closing through AppManager rather than calling finish() directly lets the shared
                // activity manager handle this page.
                AppManager.getInstance().finishActivity(WalletOpenExemptActivity.this);
            }
        });

        settingView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Settings is started before this page closes, so pressing back from settings
                // returns to the previous screen and not to this prompt.
                openPaymentSetting();
                AppManager.getInstance().finishActivity(WalletOpenExemptActivity.this);
            }
        });
    }



    private void openPaymentSetting() {
        Intent intent = new Intent(WalletOpenExemptActivity.this, WalletPaymentSettingActivity.class);
        startActivity(intent);
    }
}
