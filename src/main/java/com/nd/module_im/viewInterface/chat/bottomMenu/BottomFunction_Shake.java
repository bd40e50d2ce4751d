/*
 * Adds a bottom-menu entry that runs a caller-supplied action on click, but only while the network
 * is available. Without a network it shows an error toast and skips the action.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.functions.Action0;

@Keep
public class BottomFunction_Shake extends BaseBottomFunction {

    /**
     * The callback passed to the constructor; the click runs it, and this class holds no other
     * state.
     */
    @NonNull
    private Action0 mAction0;

    public BottomFunction_Shake(@NonNull Action0 action0) {
        mAction0 = action0;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_shake);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_shake;
    }

    @Override
    public void onClick(Context context) {
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_shake_network_error);
            return;
        }

        mAction0.call();
    }

    @Override
    public String getServerConfigCode() {
        return "shakewindow";
    }

    /**
     * Every instance equals every other and hashes by class name, so two shake entries built with
     * different actions still count as the same function.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof BottomFunction_Shake) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
