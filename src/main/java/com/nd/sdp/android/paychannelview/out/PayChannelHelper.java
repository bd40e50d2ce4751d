/*
 * Builds pay channel selector views and looks up string resources by name. The shorter
 * createSelector overloads fill in defaults and pass them on to the three-argument one, which
 * configures a PayChannelSelectorImpl for the view type.
 */
package com.nd.sdp.android.paychannelview.out;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.nd.sdp.android.paychannelview.base.PayChannelSelectorImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PayChannelHelper {

    public PayChannelHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Defaults to the radio view, which then gets the payment protocol code from the two-argument
     * overload.
     */
    @UiThread
    public static PayChannelSelector createSelector(Context context) {
        return createSelector(context, PayChannelSelector.VIEW_TYPE_RADIO);
    }

    /**
     * create radiogroup/imgbutton for user select paychannel
     * this method can only be called by main thread
     *
     * @param context the context
     * @param type    the type of pay channel selector
     * @return payChannelSelector
     */
    @UiThread
    public static PayChannelSelector createSelector(Context context, int type) {
        // The one default code is the same value as PayProtocolHelper.PROTOCOL_CODE_PAYMENT.
        return createSelector(context, type, "paymentProtocol");
    }

    @UiThread
    public static PayChannelSelector createSelector(Context context, int type, String... protocolCodes) {
        PayChannelSelector payChannelView = null;
        // Radio and pop views keep the caller's protocol codes. The cashier view always gets an
        // empty array, so codes passed with type 2 are ignored. Any other type, such as 3, returns
        // null.
        switch (type) {
            case PayChannelSelector.VIEW_TYPE_RADIO:
            case PayChannelSelector.VIEW_TYPE_POP:
                payChannelView = new PayChannelSelectorImpl(context, protocolCodes);
                ((PayChannelSelectorImpl) payChannelView).setViewType(type);
                break;
            case PayChannelSelector.VIEW_TYPE_CASHIER:
                payChannelView = new PayChannelSelectorImpl(context, new String[0]);
                ((PayChannelSelectorImpl) payChannelView).setViewType(type);
                break;
            default:
                break;
        }
        return payChannelView;
    }

    @Nullable
    public static String getString(Context context,String stringName) {
        // getIdentifier returns 0 when the package has no string of that name, which becomes null
        // here.
        int stringId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        return stringId != 0 ? context.getResources().getString(stringId) : null;
    }

}
