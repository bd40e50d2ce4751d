package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;

import rx.functions.Action0;

/**
 * 阅后即焚: switches the chat's burn-after-reading mode on or off (the chat's switch action); the
 * label tells which way it goes.
 */
@Keep
public class BottomFunction_Burn extends BaseBottomFunction {

    private final Action0 mSwitchAction;
    private final boolean mBurnOn;

    public BottomFunction_Burn(@NonNull Action0 switchAction, boolean burnOn) {
        mSwitchAction = switchAction;
        mBurnOn = burnOn;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(mBurnOn ? R.string.im_chat_attach_burn_exit : R.string.im_chat_attach_burn);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_burn;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_talk_input", "阅后即焚");
        mSwitchAction.call();
    }

    @Override
    public String getServerConfigCode() {
        return "burn";
    }
}
