package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.store.util.PriceFormatter;
import com.nd.app.factory.goodquestion.R;

/**
 * Confirms the channel an order is paid in (the currency of its prices), with the amount of
 * tokens it spends; on confirm the listener is told the channel.
 */
public class PayChannelSelectDialog extends BasePopupDialog implements View.OnClickListener {

    public interface PayChannelListener {
        void onPayChannelChange(String oldChannel, String newChannel);
    }

    private final PayChannelListener mListener;
    private final TextView mChannel;
    private String mPriceCurrency;
    private String mOldChannel;

    public PayChannelSelectDialog(Activity activity, PayChannelListener listener) {
        super(activity);
        mListener = listener;
        mChannel = (TextView) container.findViewById(R.id.tv_pay_channel);
        container.findViewById(R.id.tv_pay_channel_confirm).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_dialog_pay_channel;
    }

    public void setPriceCurrency(String priceCurrency) {
        mPriceCurrency = priceCurrency;
    }

    /**
     * @param oldChannel the channel chosen before ("" none)
     * @param currency   the order's currency
     * @param tokenMoney the tokens the order spends
     */
    public void show(String oldChannel, String currency, int tokenMoney) {
        mOldChannel = oldChannel;
        mPriceCurrency = currency;
        String text = currency;
        if (tokenMoney > 0) {
            text = currency + " " + PriceFormatter.format(activity, tokenMoney, "CHANNEL_EMONEY");
        }
        mChannel.setText(text);
        show();
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        mListener.onPayChannelChange(mOldChannel, mPriceCurrency);
    }
}
