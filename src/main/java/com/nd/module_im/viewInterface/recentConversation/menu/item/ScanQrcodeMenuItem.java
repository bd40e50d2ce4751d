/*
 * Menu entry that opens QR code scanning by raising the app-wide "qrcode_scan" event, rather than
 * starting a screen itself.
 */
package com.nd.module_im.viewInterface.recentConversation.menu.item;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentConversationMenuItem;
import com.nd.smartcan.appfactory.AppFactory;

public class ScanQrcodeMenuItem extends RecentConversationMenuItem {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_qrcode);
    }

    @Override
    public void onItemClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "扫一扫");
        // After the "IM_home_more" event, hands the context to whichever handler is registered for
        // "qrcode_scan", with null parameters.
        AppFactory.instance().triggerEvent(context, "qrcode_scan", null);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTag() {
        return "qrcode";
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_list_icon_scanning;
    }
}
