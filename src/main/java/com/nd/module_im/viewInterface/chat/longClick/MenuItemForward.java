/*
 * Forward menu item. After the permission and group-share pre-checks pass, it offers the message
 * to every IForwardChecker found through service loading, in order. Only if none of them takes the
 * message does it open the contact picker in forward mode; with no checkers loaded it opens the
 * picker at once. Each checker gets this item as its ICheckResult: onSuccess opens the picker, and
 * onFail shows the error text as a toast. Any two instances compare equal.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.module_im.im.presenter.forwardChecker.IForwardChecker;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转发
 */
public class MenuItemForward extends MenuItemFileForwardBase implements ICheckResult {

    /**
     * Static and filled once when the class loads, so every instance shares the same checkers in
     * service-loader order.
     */
    private static final List<IForwardChecker> mCheckers = new ArrayList<>();

    static {
        mCheckers.addAll(ServiceLoaderUtils.getFromServiceLoader(IForwardChecker.class));
    }

    public MenuItemForward() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_forward);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        if (context == null || message == null) {
            return;
        }

        // The first checker returning true stops the loop and skips the direct forward; the
        // remaining checkers are not asked.
        for (IForwardChecker checker : mCheckers) {
            if (checker.check(context, message, this)) {
                return;
            }
        }

        sendMessage(context, message);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_forward;
    }

    @Override
    public boolean equals(Object o) {
        // Any two MenuItemForward instances are equal, so equality-based lookups in menu
        // collections treat them as one item; other types fall back to the parent's equals.
        if (o == null || !(o instanceof MenuItemForward)) {
            return super.equals(o);
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The same hash for every instance keeps hashCode consistent with the class-wide equality
        // above.
        return this.getClass().getName().hashCode();
    }

    private void sendMessage(Context context, ISDPMessage message) {
        EventAspect.triggerEvent("IM_talk_news", "转发");
        // The context is unwrapped to an Activity because the picker is launched from one.
        SelectContactManager.startSelectContactActivityByForward(
                StyleUtils.contextThemeWrapperToActivity(context), message);
    }

    @Override
    public void onSuccess(Context context, ISDPMessage message) {
        sendMessage(context, message);
    }

    @Override
    public void onFail(Context context, String errorString) {
        ToastUtils.display(context, errorString);
    }

    @Override
    protected int getShareClosedString() {
        // Forward-specific wording for the closed-share toast raised by the base class.
        return R.string.im_chat_group_share_closed_transfer;
    }
}
