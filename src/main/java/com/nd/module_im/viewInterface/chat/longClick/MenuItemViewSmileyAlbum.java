/*
 * Adds a menu item that opens the smiley album for a smiley picture message.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CommonUtils;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemViewSmileyAlbum implements IChatListLongClickMenu {

    @Override
    @NonNull
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_view_smiley_ablum);
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull ISDPMessage message) {
        CommonUtils.gotoViewSmileyAlbum(context, ((IPictureMessage) message).getOriPicture().getUrl().replace("smiley://", ""));
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_viewalbum;
    }
}
