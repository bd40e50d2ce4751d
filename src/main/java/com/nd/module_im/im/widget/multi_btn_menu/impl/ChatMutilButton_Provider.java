/*
 * Menu button defined by a plugin's MultiMenuItem, which supplies the icon, title, dialog text, an
 * event name and a support check for each message. On a tap it sends the supported checked
 * messages as a JSON array string under the key "msgs" through the app factory event bus, then
 * ends multi-select on the view. A confirmation dialog comes first only when some checked message
 * is unsupported and the item gives dialog content.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.forward.ForwardMessageHelper;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>classDesc: 提供给第三方插件使用 </p>
 */

public class ChatMutilButton_Provider extends ChatMutilButtonBase {

    /**
     * Source of the icon, title, dialog texts and event name, and of the support test for each
     * message.
     */
    private MultiMenuItem mMultiMenuItem;
    /**
     * View used to close multi-select mode after the event is sent.
     */
    private IChatFragmentPresenter.IView mIView;

    public ChatMutilButton_Provider(Context context, IChatFragmentPresenter presenter, IChatFragmentPresenter.IView view, MultiMenuItem item) {
        super(context, presenter);
        this.mMultiMenuItem = item;
        this.mIView = view;
    }

    @Override
    protected int getIconId() {
        return mMultiMenuItem.getIconResId();
    }

    @Override
    protected int getDescriptionText() {
        return mMultiMenuItem.getTitleResId();
    }

    private void doClick() {
        List<ISDPMessage> list = mPresenter.getMultiCheckList();
        MapScriptable scriptable = new MapScriptable();
        JSONArray jSONArray = new JSONArray();
        // Unsupported messages are skipped, e.g. 3 checked with 1 unsupported sends 2.
        for (ISDPMessage message : list) {
            if (!mMultiMenuItem.isSupport(message)) {
                continue;
            }
            JSONObject jsonObject = ForwardMessageHelper.getInstance().toJson(message);
            // If any supported message cannot be turned into JSON, the method stops: no event is
            // fired and multi-select stays open.
            if (jsonObject == null) {
                return;
            }
            jSONArray.put(jsonObject);
        }

        scriptable.put("msgs", jSONArray.toString());
        // The event name comes from the menu item; the context is the one given at construction.
        AppFactory.instance().getIApfEvent().triggerEvent(mContext, mMultiMenuItem.getEventName(), scriptable);
        mIView.cancelMultiCheckView();
    }


    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter == null || ParamUtils.isListEmpty(mPresenter.getMultiCheckList())
                    || mPresenter.getConversation() == null) {
                    return;
                }

                boolean check = false;
                // check becomes true as soon as one checked message is not supported by this item.
                for (ISDPMessage item : mPresenter.getMultiCheckList()) {
                    if (!mMultiMenuItem.isSupport(item)) {
                        check = true;
                        break;
                    }
                }

                // When every message is supported, or the item has no dialog content, the event
                // fires at once without asking.
                if (!check || TextUtils.isEmpty(mMultiMenuItem.getDialogContent())) {
                    doClick();
                    return;
                }

                String title = mMultiMenuItem.getDialogTitle();
                // Falls back to the generic prompt title when the item gives none.
                if (TextUtils.isEmpty(title)) {
                    title = mView.getContext().getString(R.string.im_chat_prompt);
                }

                new MaterialDialog.Builder(mView.getContext())
                    .title(title)
                    .content(mMultiMenuItem.getDialogContent())
                    .negativeText(R.string.im_chat_cancel)
                    .negativeColorRes(R.color.im_chat_gray)
                    .positiveText(R.string.im_chat_ok)
                    .positiveColorRes(R.color.im_chat_light_green)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Runs the same send path only after the user confirms; cancel sends
                            // nothing.
                            doClick();
                        }
                    })
                    .show();
            }
        };
    }
}
