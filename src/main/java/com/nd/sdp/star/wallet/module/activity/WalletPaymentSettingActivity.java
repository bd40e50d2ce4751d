package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.BaseActivity;

/** The wallet's payment settings: the payment password, set again after the phone's SMS check. */
public class WalletPaymentSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button password = new Button(this);
        password.setText(R.string.module_wallet_find_password);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletPaymentSettingActivity.this, WalletCheckCurrentMobileActivity.class);
                intent.putExtra("reg_page_type_key", "find_password");
                startActivity(intent);
            }
        });
        root.addView(password);
        setContentView(root);
        setTitle(R.string.module_wallet_payment_setting);
    }
}
