package com.nd.android.im.tmalarm.ui.business.message;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.android.im.tmalarm.ui.business.NotifyFilter;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

@Keep
@Service(IChatListLongClickMenusCreator.class)
public class ChatLongClickMenuCreator_Notify implements IChatListLongClickMenusCreator{
    @NonNull
    @Override
    public List<IChatListLongClickMenu> createMenus(@NonNull Context context, @NonNull ISDPMessage message) {
        List<IChatListLongClickMenu> menus = new ArrayList<>();
        if ((message instanceof ITextMessage || message instanceof IRichMessage || message instanceof IPictureMessage)
                && !message.isBurn()
                && NotifyFilter.isSupportNotify(message.getConversationId())) {
            // Picture messages are checked further because a reminder needs a real image to
            // attach.
            if (message instanceof IPictureMessage) {
                IPictureFile picture = ((IPictureMessage) message).getOriPicture();
                if (picture == null) {
                    // An empty list means the menu item is simply not shown, with no error.
                    return menus;
                }
                String url = picture.getUrl();
                if (TextUtils.isEmpty(url) || url.startsWith("smiley://")) { //小图不能提醒
                    return menus;
                }
            }
            menus.add(new ChatLongClickMenu_Notify());
        }
        return menus;
    }

}
