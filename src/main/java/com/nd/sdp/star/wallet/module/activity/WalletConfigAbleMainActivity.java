package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.sdk.view.CoinDisplayView;
import com.nd.sdp.star.wallet.utils.GlobalVariables;

/** The wallet's home page: the user's balances and the way to recharge. */
public class WalletConfigAbleMainActivity extends BaseActivity {

    private CoinDisplayView mBalances;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(R.string.module_wallet_my_balance);
        root.addView(title);
        mBalances = new CoinDisplayView(this);
        mBalances.setId(R.id.module_wallet_home_balances);
        root.addView(mBalances);
        Button recharge = new Button(this);
        recharge.setId(R.id.module_wallet_home_recharge);
        recharge.setText(getString(R.string.module_wallet_recharge_coin, GlobalVariables.getInstance().getWallet_emoney_name()));
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletConfigAbleMainActivity.this, WalletChargeActivity.class));
            }
        });
        root.addView(recharge);
        setContentView(root);
        setTitle(R.string.module_wallet_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CoinDisplayView.getBalanceView(this, null, mBalances);
    }
}
