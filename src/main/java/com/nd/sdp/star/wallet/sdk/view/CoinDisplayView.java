package com.nd.sdp.star.wallet.sdk.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;

import java.util.List;

/**
 * The balance view other components show (the wallet's "wallet_event_balance_view" event): one
 * line per currency of the given codes (all when none are given), "name: balance", filled from
 * the wallet server.
 */
public class CoinDisplayView extends LinearLayout {

    public CoinDisplayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The view (the given one, else a new one) asked to show the balances of the codes.
     */
    public static CoinDisplayView getBalanceView(Context context, List codes, CoinDisplayView view) {
        final CoinDisplayView display = view != null ? view : new CoinDisplayView(context);
        display.load(codes);
        return display;
    }

    private void load(final List codes) {
        WalletPaymentApi.queryEmoneyBalance(new WalletPaymentHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo result) {
                show(result == null ? null : result.getItems(), codes);
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
            }
        }, "CHANNEL_EMONEY");
    }

    private void show(EmoneyBalanceItem[] items, List codes) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (EmoneyBalanceItem item : items) {
            if (codes != null && !codes.isEmpty() && !codes.contains(item.getCode())) {
                continue;
            }
            TextView line = new TextView(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setText(getContext().getString(R.string.module_wallet_balance_line, item.getName(), item.getBalance()));
            addView(line);
        }
    }
}
