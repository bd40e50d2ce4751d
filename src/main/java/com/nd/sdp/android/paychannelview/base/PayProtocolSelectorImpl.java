/*
 * Shows a one-line agreement row: a radio image followed by a tip text in which each protocol name
 * is a coloured link that opens its URL. Tapping anywhere on the row toggles the checked state,
 * which starts as checked. setChecked updates the radio's selected state and tells the registered
 * listener only when the state actually changes. Strings are resolved by resource name at runtime,
 * so a missing name yields empty text rather than an error.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class PayProtocolSelectorImpl extends LinearLayout  implements PayProtocolSelector, View.OnClickListener {

    private ImageView mRadioButton;
    private TextView mTvProtocolTip;
    private PayProtocolCheckChangeListener mListener;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the row.
     */
    private boolean isChecked = true;

    public PayProtocolSelectorImpl(Context context, List<PayProtocolInfo> protocolInfos) {
        super(context);
        initView(protocolInfos);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView(List<PayProtocolInfo> protocolInfos) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // 10dp padding on each side and a fixed 44dp height, with the content centred vertically.
        this.setPadding(DisplayUtil.dip2px(getContext(), 10), 0, DisplayUtil.dip2px(getContext(), 10), 0);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 44)));
        this.setMinimumHeight(DisplayUtil.dip2px(getContext(), 44));
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.color7));
        // Inflates into this layout itself, so the radio and tip views are found as children of
        // this view.
        LayoutInflater.from(getContext()).inflate(R.layout.pay_protocol_view, this);
        mRadioButton = (ImageView) this.findViewById(R.id.pay_protocol_iv_radio);
        mTvProtocolTip = (TextView) this.findViewById(R.id.pay_protocol_tv);
        mRadioButton.setSelected(isChecked);
        initProtocolTipView(protocolInfos);
        this.setOnClickListener(this);
    }

    private void initProtocolTipView(List<PayProtocolInfo> protocolInfos) {
        mTvProtocolTip.setText(getString(getContext(), "payment_protocol_left_tip"));
        // Appends one link per protocol. The connective is inserted only before the last item, and
        // only when there are two or more items. For protocols A, B and C the text becomes tip, A,
        // B, connective, C, with nothing added between A and B; a single protocol gets no
        // connective.
        for (int i = 0; i < protocolInfos.size(); i++) {
            final PayProtocolInfo info = protocolInfos.get(i);
            String strProtocol = getString(getContext(), "payment_protocol_guillemets", info.getName());
            SpannableString spannableString = new SpannableString(strProtocol);
            // The span covers the whole formatted name, so a tap anywhere on it counts.
            spannableString.setSpan(new ClickableSpan() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // The URL is opened only when the payment helper reports the host environment;
                    // otherwise the tap does nothing.
                    if (PaySDKHelper.getInstance().isAppfactory()) {
                        AppFactory.instance().goPage(getContext(), info.getUrl());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the theme colour without an underline.
                    ds.setColor(getResources().getColor(R.color.color14));
                    ds.setUnderlineText(false);
                }
            }, 0, strProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (i != 0 && i == protocolInfos.size() - 1) {
                mTvProtocolTip.append(getString(getContext(), "payment_protocol_connective_and"));
            }
            mTvProtocolTip.append(spannableString);
        }
        // Without a link movement method, the clickable spans would not receive taps.
        mTvProtocolTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPayProtocolCheckChangeListener(PayProtocolCheckChangeListener listener) {
        this.mListener = listener;
        // Reports the current state at once, so a new listener starts in sync without waiting for
        // a change.
        if (this.mListener != null) {
            this.mListener.onPayProtocolCheckChange(isChecked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has does nothing and does not notify the listener.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            mRadioButton.setSelected(this.isChecked);
            if (this.mListener != null) {
                this.mListener.onPayProtocolCheckChange(this.isChecked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * Looks a string up by its resource name in the context's package and formats it with the
     * given arguments. An unknown name gives an empty string.
     */
    public String getString(Context context, String id, Object... formatArgs) {
        int stringId = context.getResources().getIdentifier(id, "string", context.getPackageName());
        return stringId != 0 ? context.getResources().getString(stringId, formatArgs) : "";
    }
}
