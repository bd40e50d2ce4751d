package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.sdk.view.CoinDisplayView;

import java.util.Collections;

/** The love fund's page: the user's love fund balance. */
public class WalletLoveFoundationBillNoDetailActivity extends BaseActivity {

    static final String LOVE_FUND_CODE = "LOVE_FUND";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(CoinDisplayView.getBalanceView(this, Collections.singletonList(LOVE_FUND_CODE), null));
        setContentView(root);
        setTitle(R.string.module_wallet_love_fund);
    }
}
