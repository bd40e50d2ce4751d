/*
 * Builds a group chat top menu with plugin items first, then notice, an optional forum entry and
 * settings. The menu is emitted as a single list each time the returned Observable is subscribed.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.presenter.impl.ChatTopMenu_GRP_SPI;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Forum;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Notice;
import com.nd.module_im.viewInterface.chat.topMenu.impl.ChatTopMenu_GRP_Setting;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

public class BurnGroupTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create(IConversation pConversation) {
        // Observable.create defers the work until subscription, so each subscriber gets a freshly
        // built list, followed by completion.
        return Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {
            @Override
            public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                List<IChatTopMenu> topMenus = new ArrayList<>();

                // Each IChatTopMenuCreatorNew_GRP from the service loader adds entries for this
                // conversation, converted by ChatTopMenu_GRP_SPI, so they come ahead of the
                // built-in items.
                for (IChatTopMenuCreatorNew_GRP iChatTopMenuCreatorNew_grp :
                        ServiceLoaderUtils.getFromServiceLoader(IChatTopMenuCreatorNew_GRP.class)) {
                    topMenus.addAll(ChatTopMenu_GRP_SPI.createByList(iChatTopMenuCreatorNew_grp.create(pConversation)));
                }
                topMenus.add(new ChatTopMenu_GRP_Notice());

                // 群论坛
                if (IMComConfig.isHasGroupForum()) {
                    topMenus.add(new ChatTopMenu_GRP_Forum());
                }
                topMenus.add(new ChatTopMenu_GRP_Setting());

                subscriber.onNext(topMenus);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<IChatTopMenu>> create() {
        // Only the conversation overload builds a menu in this class.
        return null;
    }
}
